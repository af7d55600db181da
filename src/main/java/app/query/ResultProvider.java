/*
 * Supplies relation and detail maps, keyed by ResultKey, for a given object. DEFAULT passes the
 * object straight to the matching static ResultScanner method and returns that method's map.
 */
package app.query;

import app.model.ResultDetail;
import app.model.ResultKey;
import app.model.ResultRelation;

import java.util.Map;
import java.util.Set;

public interface ResultProvider {
    ResultProvider DEFAULT = new ResultProvider() {

        @Override
        public Map<ResultKey, Set<ResultRelation>> getRelations(Object obj) {
            return ResultScanner.findRelations(obj);
        }

        @Override
        public Map<ResultKey, ResultDetail> getDetails(Object obj) {
            return ResultScanner.findDetails(obj);
        }
    };

    Map<ResultKey, Set<ResultRelation>> getRelations(Object obj);

    Map<ResultKey, ResultDetail> getDetails(Object obj);
}
