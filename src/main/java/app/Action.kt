package app

/**
 * An event handed to an [app.executor.ActionListener].
 */
interface Action
