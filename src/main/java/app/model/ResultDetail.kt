package app.model

/**
 * A detail of a result, found by app.query.ResultScanner in the fields of an object.
 */
interface ResultDetail
