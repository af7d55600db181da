/*
 * Gives each module a name; onInit logs it at info level, and overrides may extend it.
 */
package app.lib.basic.module

import app.logging.Logger

/**
 * A part of the app that is set up once at start.
 */
abstract class BaseModule {

    open fun onInit() {
        Logger.log("Module", "init:" + getName())
    }

    abstract fun getName(): String
}
