package app.model

/**
 * A relation of a result, found by app.query.ResultScanner in the fields of an object.
 */
interface ResultRelation
