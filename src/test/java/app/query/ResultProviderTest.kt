/*
 * Checks that ResultProvider.DEFAULT finds the properties an object holds, including inherited
 * ones, keyed by property name. ResultDetail values become details, and ResultRelation values,
 * single or in a list, become relations.
 */
package app.query

import app.model.ResultDetail
import app.model.ResultKey
import app.model.ResultRelation
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultProviderTest {

    private class Detail : ResultDetail
    private class Relation : ResultRelation
    private open class Base {
        val owner = Relation()
    }
    private class Holder : Base() {
        val info = Detail()
        val links = listOf(Relation(), Relation())
        /**
         * A plain String is neither a detail nor a relation, so it is ignored.
         */
        val title = "not a result"
    }

    @Test
    fun findsTheDetailsAndRelationsAnObjectHolds() {
        val holder = Holder()
        assertEquals(mapOf(ResultKey("info") to holder.info), ResultProvider.DEFAULT.getDetails(holder))
        assertEquals(
            mapOf(ResultKey("links") to holder.links.toSet(), ResultKey("owner") to setOf(holder.owner)),
            ResultProvider.DEFAULT.getRelations(holder)
        )
    }
}
