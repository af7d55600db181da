package app.model

/**
 * Names one result of an object: the field that holds it.
 */
data class ResultKey(val name: String)
