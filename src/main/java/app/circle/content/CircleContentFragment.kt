/*
 * Shows a circle feed: a topic strip on top and, below it, a paged list of posts for the selected
 * topic, all fetched through the presenter. Every reload goes through loadTopics. It fetches the
 * topics once and loads posts on later calls. Binding the first topic row selects that topic
 * automatically, and this selection starts the first post load. Paging state lives in firstPage
 * and page, which refresh, user changes and topic changes reset. Like and delete updates arrive
 * over RxBus tags and change the adapter's rows in place.
 */
package app.circle.content

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.circle.contract.CircleActionView
import app.circle.contract.CircleCommentView
import app.community.publish.CommunityPublisher
import app.index.circle.action.Publishable
import app.mine.community.CircleContentAdapter
import app.view.binding.bindView
import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.api.circle.bean.CircleTopic
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.observeGlobal
import com.lanlatra.basic.util.bindSubscriber
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.R
import com.tencent.mmkv.MMKV
import base.adapter.CommonAdapter
import app.common.adapter.RecyclerHolder
import lib.basic.fragment.BaseFragment
import core.autolayout.AutoLayoutAnnotation
import lib.basic.presenter.lazyPresenter
import lib.basic.util.encodeList
import app.common.util.LazyFactory
import base.util.showToast
import lib.refresh.bindRefreshListener
import lib.report.createReportDialog

/**
 * 漫画圈子动态列表
 */
@AutoLayoutAnnotation(CommunityPublisher::class)
open class CircleContentFragment :
    BaseFragment(R.layout.fragment_circle_content), CircleCommentView, Publishable {

    /**
     * Passed to loadTopicList as the topic list type; it is 0 here and subclasses may override it.
     */
    open val topicType: Int
        get() = 0

    val presenter: CircleActionView by lazyPresenter(this)
    /**
     * False until a topic list has arrived. While it is false, loadTopics fetches topics; once it
     * is true, loadTopics loads posts. showEmptyState clears it, so the next load fetches the
     * topics again.
     */
    private var topicsLoaded = false

    val topicList by bindView<RecyclerView>(R.id.rv_topic)
    val refreshLayout by bindView<SwipeRefreshLayout>(R.id.srl)
    val statusLayout by bindView<StatusLayout>(R.id.sl)
    val contentList by bindView<BaseRecyclerView>(R.id.rv_list)

    /**
     * While firstPage is true, loadContent requests page 1 and replaces the list. page holds the
     * next page to request for load more and only matters once firstPage is false.
     */
    var firstPage = true
    var page = 1
    private val topicAdapter = TopicAdapter()

    // 参数类型 1 对应内容类型 2，其余对应 1
    val contentType by LazyFactory.create {
        // A missing argument reads as 0. Example: newInstance(1) gives contentType 2, while
        // newInstance(0) or any other value gives 1.
        when (arguments?.getInt("extra_circle_content_type", 0)) {
            0 -> 1
            1 -> 2
            else -> 1
        }
    }
    /**
     * -1 means no topic is selected yet; onTopicsLoaded checks it to decide whether to load posts
     * at once.
     */
    var topicId = -1
    private var topicName = ""
    open val contentAdapter: CircleContentAdapter = CircleContentAdapter(this)

    override fun loadData() {
        statusLayout.showLoading()
    }

    override fun initView() {
        topicList.adapter = topicAdapter
        topicAdapter.setTopicSelectedListener { selectTopic(it) }

        contentList.adapter = contentAdapter
        // Pull to refresh, a user change and load more all lead into loadTopics. The first two
        // reset paging first, so page 1 replaces the list.
        bindRefreshListener(refreshLayout) {
            resetPagingState()
            loadTopics()
        }

        observeGlobal(User::class.java, { _, _ ->
            resetPagingState()
            loadTopics()
        })
        contentAdapter.likeListener = {
            presenter.likeContent(it.id, it.likeStatus)
        }
        contentAdapter.deleteListener = {
            presenter.deletePost(it.id) {
                // Runs in the presenter's delete callback and broadcasts on the delete tag;
                // removeItemData in this fragment receives it and drops the row.
                RxBus.get().post("delete_circle_page_list", it)
            }
        }
        contentAdapter.moreListener = {
            showReportDialog(it.id)
        }
        contentAdapter.setOnLoadMoreListener {
            loadTopics()
        }
        statusLayout.setRetryOnClickListener {
            loadTopics()
        }

        // Registers the @Subscribe methods below; without this call the like and delete broadcasts
        // never arrive here.
        RxBus.get().bindSubscriber(this)
    }

    // 内容类型为 2 时延迟 100ms 执行
    fun runWhenReady(action: () -> Unit) {
        // When contentType is 2, postDelayed runs the action 100 ms later; otherwise the action
        // runs at once, inside this call.
        if (contentType == 2) {
            postDelayed({ action() }, 100L)
        } else {
            action()
        }
    }

    private fun loadContent() {
        // Requests 30 posts per page for the current topic. Trace: the first call asks for page 1
        // and replaces the data, and if more pages remain, page ends at 2. The next load more asks
        // for page 2, appends the posts and leaves page at 3.
        presenter.loadFollowedCircles(contentType, topicId, if (firstPage) 1 else page, 30) {
            statusLayout.showContent()
            val contentList = it.list
            if (firstPage) {
                firstPage = false
                page = 1
                contentAdapter.replaceData(contentList)
            } else {
                contentAdapter.addData(contentList)
            }
            // On the last page, an empty adapter shows the empty state; otherwise the footer
            // switches to no more.
            if (it.isLastPage) {
                if (contentAdapter.isEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    contentAdapter.loadMoreView.noMore()
                    onRefreshStateChanged(true)
                }
            } else {
                contentAdapter.loadMoreView.complete()
                page++
            }
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * Resets paging so the next attempt starts again from page 1. The error screen appears only
     * when the list is empty; otherwise only the load more footer shows a failure.
     */
    override fun onError(e: Throwable?, tag: Any?) {
        firstPage = true
        page = 1
        refreshLayout.isRefreshing = false
        if (contentAdapter.isEmpty()) {
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreView.fail()
        }
    }

    open fun loadTopics() {
        runWhenReady {
            if (!topicsLoaded) {
                // Topics are fetched with "desc" and topicType, and a null result becomes an empty
                // list. Replacing the adapter data binds row 0. Its automatic selection calls
                // selectTopic, which now loads posts because topicsLoaded is true.
                presenter.loadTopicList("desc", topicType) {
                    topicsLoaded = true
                    topicAdapter.replaceData(it?.list ?: emptyList())
                    onTopicsLoaded(it?.list ?: arrayListOf())
                }
            } else {
                loadContent()
            }
        }
    }

    fun selectTopic(topic: CircleTopic?) {
        // A null topic is ignored. The topic name is passed to the content adapter before paging
        // is reset and the new topic's posts are loaded.
        topic ?: return
        topicId = topic.id
        topicName = topic.name.orEmpty()
        contentAdapter.topicName = topicName
        resetPagingState()
        loadTopics()
    }

    /**
     * Shared by refresh, user change and topic change: it goes back to page 1, stops the spinner
     * and resets the load more footer.
     */
    private fun resetPagingState() {
        firstPage = true
        page = 1
        refreshLayout.isRefreshing = false
        contentAdapter.loadMoreView.reset()
    }

    fun onRefreshStateChanged(enabled: Boolean) {

    }

    override fun publish() {
        val data = topicAdapter.data
        val kv = MMKV.defaultMMKV()
        // Saves the current topic list in the default MMKV store under "community_topic".
        kv.encodeList("community_topic", data.toMutableList(), CircleTopic::class.java)
    }

    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    open fun refreshLikeStatus(content: CircleContentBean) {
        // Copies the like state and the like and comment counts onto every listed post with the
        // same id, then redraws the whole list.
        contentAdapter.data.filter { it.id == content.id }.forEach {
            it.likeStatus = content.likeStatus
            it.likeCount = content.likeCount
            it.commentCount = content.commentCount
        }
        contentAdapter.notifyDataSetChanged()
    }

    @Subscribe(tags = [Tag("delete_circle_page_list")])
    open fun removeItemData(content: CircleContentBean) {
        val id = content.id
        // Removes only the first post with a matching id; if nothing matches, the list stays as it
        // is.
        val item = contentAdapter.data.filter { it.id == id }.getOrNull(0)
        item?.let {
            contentAdapter.remove(it)
        }
    }

    private fun showReportDialog(id: Int) {
        val dialog = createReportDialog(context)
        // Reports with the chosen reason's value and closes the dialog at once; the toast shows
        // only when the report callback runs.
        dialog.setOnItemClickListener { _, reason ->
            presenter.reportPost(id, reason.value) {
                context.showToast("举报成功")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showEmptyState() {
        // Resets paging as onError does and also clears topicsLoaded, so the next loadTopics
        // fetches the topics again before any posts.
        topicsLoaded = false
        firstPage = true
        page = 1
        refreshLayout.isRefreshing = false
        if (contentAdapter.isEmpty()) {
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreView.fail()
        }
    }

    /**
     * If a topic is already selected, posts load here right after the topics arrive. If none is,
     * loading waits for the adapter to select the first row on its own.
     */
    open fun onTopicsLoaded(list: List<CircleTopic>) {
        // A topic chosen before a reload stays chosen and fires no selection again.
        if (topicId != -1) loadContent()
    }

    /**
     * Adapter for the topic strip that holds one selected topic. A click selects a topic, and so
     * does the first bind of row 0 while nothing is selected; both report through the listener.
     */
    class TopicAdapter : CommonAdapter<CircleTopic>(), View.OnClickListener {

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {
            // The tag is set in bindItem, so the clicked view must already be bound.
            val topic = v.tag as CircleTopic
            // Selects the tapped topic, tells the fragment and then rebinds every row, so the
            // highlight and the bookmark icons move to the new topic.
            selectedTopic = topic
            topicSelectedListener?.invoke(topic)
            notifyDataSetChanged()
        }

        private var topicSelectedListener: ((CircleTopic) -> Unit)? = null
        private var selectedTopic: CircleTopic? = null
        override fun bindItem(holder: RecyclerHolder, position: Int, item: CircleTopic) {
            // Selects the first row only while nothing is selected, so after any selection,
            // binding row 0 again fires nothing.
            if (selectedTopic == null && position == 0) {
                selectedTopic = item
                topicSelectedListener?.invoke(item)
            }
            holder.setText(R.id.tv_content, item.name)
            holder.setTag(R.id.tv_content, item)
            holder.setOnClickListener(R.id.tv_content, this)
            // The selected row is marked selected, shows iv_bookmark and hides tv_bookmark; every
            // other row does the opposite.
            holder.setSelected(R.id.tv_content, item == selectedTopic)
            holder.setVisibility(R.id.iv_bookmark, if (item == selectedTopic) View.VISIBLE else View.GONE)
            holder.setVisibility(R.id.tv_bookmark, if (item == selectedTopic) View.GONE else View.VISIBLE)

            if (item == selectedTopic) {
                holder.findView<TextView>(R.id.tv_content).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 14f
                )
            } else {
                holder.findView<TextView>(R.id.tv_content).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 14f
                )
            }
        }

        fun setTopicSelectedListener(listener: ((CircleTopic) -> Unit)) {
            topicSelectedListener = listener
        }

        override fun getLayoutId(position: Int): Int = R.layout.item_comic_circle_topic_title
    }

    companion object Factory {

        /**
         * Stores type under the argument key that contentType reads.
         */
        fun newInstance(type: Int): CircleContentFragment {
            return CircleContentFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_circle_content_type", type)
                }
            }
        }
    }

}
