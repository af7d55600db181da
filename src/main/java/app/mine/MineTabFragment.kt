package app.mine

import app.circle.CircleBaseFragment
import app.circle.contract.CircleContractPresenter
import base.annotation.AutoLayoutAnnotation

/**
 * All behaviour comes from CircleBaseFragment; the annotation names CircleContractPresenter.
 */
@AutoLayoutAnnotation(CircleContractPresenter::class)
class MineTabFragment:CircleBaseFragment() {

}
