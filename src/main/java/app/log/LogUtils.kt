package app.log

/**
 * The log under the name some files use.
 */
typealias LogUtils = app.logging.Logger
