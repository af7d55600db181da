package app.mine

import app.circle.content.CircleContentFragment as CircleBaseFragment
import app.circle.contract.CircleContractPresenter
import core.autolayout.AutoLayoutAnnotation

/**
 * All behaviour comes from CircleBaseFragment; the annotation names CircleContractPresenter.
 */
@AutoLayoutAnnotation(CircleContractPresenter::class)
class MineTabFragment:CircleBaseFragment() {

}
