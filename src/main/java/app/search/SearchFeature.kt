/*
 * Names this feature "search" and leaves reset to the base class behaviour.
 */
package app.search

import app.common.feature.BaseFeature

class SearchFeature : BaseFeature() {

    override val name: String
        get() = "search"

    override fun reset() {
        super.reset()
    }
}
