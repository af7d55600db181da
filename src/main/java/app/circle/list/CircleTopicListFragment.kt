/*
 * A content page whose topic-loading step loads content pages by contentType instead. It uses the
 * same paging logic as the topic-keyed page in the list package: 30 items per request, the list
 * replaced on reload and appended otherwise, and the empty state when nothing arrives. The
 * like-status and delete RxBus subscribers are declared again so this class receives them.
 */
package app.circle.list

import app.base.ListViewHelper
import app.circle.content.CircleContentFragment
import app.circle.index.CircleIndexContract
import cn.a.comic.api.circle.bean.CircleContentBean
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import core.autolayout.AutoLayoutAnnotation

@AutoLayoutAnnotation(CircleIndexContract::class)
class CircleTopicListFragment : CircleContentFragment() {


    /**
     * The base class's topic loading is replaced by direct content paging.
     */
    override fun loadTopics() {
        loadContent()
    }


    override fun onFragmentShown() {
        super.onFragmentShown()
        ListViewHelper.configure(topicList, false)
        // Marks the page visible each time it is shown, after topicList has been configured.
        userVisibleHint = true
    }

    private fun loadContent() {
        // A reload always asks for page 1, whatever page holds.
        val page = if (firstPage) {
            1
        } else {
            this.page
        }

        // Same paging rules as the topic-based loader: page 1 on reload, 30 per page. page
        // only advances when the page is not the last one.
        presenter.loadContentList(contentType, page, 30) {
            statusLayout.showContent()
            val list = it.list
            // Trace: after a reload whose page 1 is not the last, page is set to 1 and then
            // advanced to 2. The next load requests 2 and appends it, and page becomes 3. A
            // last-page response leaves page unchanged.
            if (firstPage) {
                firstPage = false
                this.page = 1
                contentAdapter.replaceData(list)
            } else {
                contentAdapter.addData(list)
            }
            // When the last page arrives and the adapter is empty, the empty state is shown.
            // Otherwise the no-more footer is shown and onRefreshStateChanged(true) is called.
            if (it.isLastPage) {
                if (contentAdapter.isEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    contentAdapter.loadMoreView.noMore()
                    onRefreshStateChanged(true)
                }
            } else {
                contentAdapter.loadMoreView.complete()
                this.page = this.page + 1
            }
            refreshLayout.isRefreshing = false
        }
    }

    // RxBus finds only the subscribers a listener's own class declares.
    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    override fun refreshLikeStatus(content: CircleContentBean) = super.refreshLikeStatus(content)

    @Subscribe(tags = [Tag("delete_circle_page_list")])
    override fun removeItemData(content: CircleContentBean) = super.removeItemData(content)
}
