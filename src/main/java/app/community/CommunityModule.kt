/*
 * Registers a module named "community" that does nothing at init beyond its base class.
 */
package app.community

import app.lib.basic.module.BaseModule

class CommunityModule : BaseModule() {

    override fun onInit() {
        super.onInit()
    }

    override fun getName(): String {
        return "community"
    }
}
