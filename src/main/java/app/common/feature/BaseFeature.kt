/*
 * Features carry a name, and the default reset only logs it under the tag Feature.
 */
package app.common.feature

import app.logging.Logger

/**
 * A feature of the app, known by its name.
 */
abstract class BaseFeature {

    abstract val name: String

    open fun reset() {
        Logger.log("Feature", "reset:$name")
    }
}
