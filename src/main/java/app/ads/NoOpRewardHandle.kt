/*
 * Shared AdController whose destroy does nothing, returned by loaders that have no handle.
 */
package app.ads

import app.common.util.AdController

/**
 * 占位符
 */
class NoOpRewardHandle : AdController {

    override fun destroy() {
    }

    companion object {
        val instance = NoOpRewardHandle()
    }


}
