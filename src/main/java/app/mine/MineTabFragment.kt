package app.mine

import app.circle.content.CircleContentFragment
import app.circle.contract.CircleContractPresenter
import cn.a.comic.api.circle.bean.CircleContentBean
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import core.autolayout.AutoLayoutAnnotation

/**
 * All behaviour comes from CircleContentFragment; the annotation names CircleContractPresenter.
 */
@AutoLayoutAnnotation(CircleContractPresenter::class)
class MineTabFragment:CircleContentFragment() {

    // RxBus finds only the subscribers a listener's own class declares.
    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    override fun refreshLikeStatus(content: CircleContentBean) = super.refreshLikeStatus(content)

    @Subscribe(tags = [Tag("delete_circle_page_list")])
    override fun removeItemData(content: CircleContentBean) = super.removeItemData(content)
}
