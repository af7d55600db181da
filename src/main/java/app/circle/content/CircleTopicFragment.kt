/*
 * A content page that keeps contentType in its arguments, reports it as its topic type, and
 * selects the first topic as soon as topics load. Items are shown through a share-content adapter,
 * and the like-status and delete RxBus subscribers are declared again here so that this class
 * receives those events.
 */
package app.circle.content

import android.os.Bundle
import app.base.ListViewHelper
import app.circle.index.CircleIndexContract
import app.mine.community.CircleShareContentAdapter
import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.api.circle.bean.CircleTopic
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import core.autolayout.AutoLayoutAnnotation
import app.common.util.ListUtils

@AutoLayoutAnnotation(CircleIndexContract::class)
class CircleTopicFragment : CircleContentFragment() {

    companion object {
        /**
         * The type is stored under "extra_circle_content_type" in the fragment arguments.
         */
        fun newInstance(contentType: Int): CircleTopicFragment {
            return CircleTopicFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_circle_content_type", contentType)
                }
            }
        }
    }

    /**
     * One adapter per fragment instance, created at construction and returned by contentAdapter.
     */
    private val shareContentAdapter = CircleShareContentAdapter(this)

    override fun initView() {
        super.initView()
        ListViewHelper.configure(topicList, false)
    }

    override val topicType: Int get() {
        return contentType
    }

    override fun onTopicsLoaded(list: List<CircleTopic>) {
        // The first topic is selected through safeGet rather than list[0], so an empty list does
        // not throw here.
        selectTopic(ListUtils.safeGet(list, 0))
    }

    override val contentAdapter: CircleShareContentAdapter get() {
        return shareContentAdapter
    }

    // RxBus finds only the subscribers a listener's own class declares.
    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    override fun refreshLikeStatus(content: CircleContentBean) = super.refreshLikeStatus(content)

    @Subscribe(tags = [Tag("delete_circle_page_list")])
    override fun removeItemData(content: CircleContentBean) = super.removeItemData(content)
}
