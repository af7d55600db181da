/*
 * Reads every instance field of an object by reflection, from its class up through each
 * superclass; fields that cannot be made accessible are skipped. Both finders share that list and
 * differ only in which values they keep.
 */
package app.query

import app.model.ResultDetail
import app.model.ResultKey
import app.model.ResultRelation
import java.lang.reflect.Modifier

/**
 * Finds the results an object holds in its fields, its superclasses' included: a field holding a
 * [ResultDetail] gives a detail, one holding a [ResultRelation] or a collection of them gives
 * relations. Each is keyed by the field's name.
 */
object ResultScanner {

    @JvmStatic
    fun findRelations(obj: Any): Map<ResultKey, Set<ResultRelation>> =
        fieldValues(obj).mapNotNull { (key, value) ->
            val relations = when (value) {
                is ResultRelation -> setOf(value)
                is Collection<*> -> value.filterIsInstance<ResultRelation>().toSet()
                else -> emptySet()
            }
            // Fields with no relations, such as null or an empty collection, get no entry.
            if (relations.isEmpty()) null else key to relations
        }.toMap()

    @JvmStatic
    fun findDetails(obj: Any): Map<ResultKey, ResultDetail> =
        fieldValues(obj).mapNotNull { (key, value) -> (value as? ResultDetail)?.let { key to it } }.toMap()

    /**
     * A superclass field named like a subclass one gives an equal key and comes later, so toMap
     * keeps the superclass value.
     */
    private fun fieldValues(obj: Any): List<Pair<ResultKey, Any?>> =
        generateSequence<Class<*>>(obj.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && it.trySetAccessible() }
            .map { ResultKey(it.name) to it.get(obj) }
            .toList()
}
