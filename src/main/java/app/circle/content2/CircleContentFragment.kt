/*
 * Shows a horizontal topic bar above a paged list of circle posts filtered by the chosen topic,
 * forwarding likes, deletes and reports to the presenter. loadData fetches the topic list once,
 * and the topic adapter selects a topic when it first binds position 0 with nothing chosen; its
 * selection callback resets paging and reloads. firstPage and page are shared across loadContent,
 * resetState, onError and showEmptyState, so every refresh path (swipe, user change, retry,
 * refresh) resets them before loading. RxBus events keep like state and deletions in step with
 * other screens.
 */
package app.circle.content2

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mine.community.CircleContentAdapter
import app.circle.contract.CircleActionView
import app.circle.contract.CircleCommentView
import app.circle.contract.CirclePresenter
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
import base.adapter.CommonAdapter
import app.common.adapter.RecyclerHolder
import core.autolayout.AutoLayoutAnnotation
import lib.basic.presenter.lazyPresenter
import lib.basic.fragment.BaseFragment
import app.common.util.LazyFactory
import app.common.util.ListUtils
import base.util.showToast
import lib.report.createReportDialog
import lib.refresh.bindRefreshListener
import app.view.binding.bindView

@AutoLayoutAnnotation(
    CirclePresenter::class,
)
open class CircleContentFragment : BaseFragment(R.layout.fragment_circle_content), CircleCommentView {

    val presenter: CircleActionView by lazyPresenter(this)

    val topicList by bindView<RecyclerView>(R.id.rv_topic)

    val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.srl)

    val statusLayout by bindView<StatusLayout>(R.id.sl)

    val contentList by bindView<BaseRecyclerView>(R.id.rv_list)

    /**
     * While true, the next response replaces the list instead of appending and the request asks
     * for page 1.
     */
    var firstPage = true
    /**
     * The next page to request once the first page has arrived; loadContent advances it after each
     * page that is not the last.
     */
    var page = 1
    /**
     * Set once the topic list arrives; showEmptyState clears it so the next loadData fetches
     * topics again.
     */
    private var topicsLoaded = false
    private val topicAdapter = CircleTopicAdapter()
    /**
     * -1 means no topic chosen yet; while it stays -1, the topic-list callback does not load
     * content.
     */
    var selectedTopicId: Int = -1
    private var selectedTopicName: String = ""

    /**
     * Null arguments also reach the else branch, so a fragment created without newInstance gets
     * type 1, as does a stored value of 5.
     */
    val contentType: Int by LazyFactory.create {
        // 页面类型 0 对应 1，1 对应 2，其余为 1
        when (arguments?.getInt("extra_circle_content_type", 0)) {
            0 -> 1
            1 -> 2
            else -> 1
        }
    }

    val contentAdapter = CircleContentAdapter(this)

    companion object {
        // The stored value is read lazily by contentType, so it must be in the arguments before
        // that property is first read.
        fun newInstance(extraCircleContentType: Int): CircleContentFragment {
            val fragment = CircleContentFragment()
            val bundle = Bundle()
            bundle.putInt("extra_circle_content_type", extraCircleContentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLoadStart() {
        statusLayout.showLoading()
    }

    fun onLoadCompleted(isLoaded: Boolean) {

    }

    override fun initView() {
        topicList.adapter = topicAdapter
        // Fires both on a user click and on the first automatic selection made while binding
        // position 0, so the first content load starts here.
        topicAdapter.setOnTopicSelected {
            selectedTopicId = it.id
            selectedTopicName = it.name ?: ""
            contentAdapter.topicName = selectedTopicName
            resetState()
            loadData()
        }

        contentList.adapter = contentAdapter
        bindRefreshListener(swipeRefresh) {
            resetState()
            loadData()
        }

        // A change of the global user restarts paging from page 1, so the list reflects the new
        // account.
        observeGlobal(User::class.java) { _, _ ->
            resetState()
            loadData()
        }

        contentAdapter.likeListener = {
            presenter.likeContent(it.id, it.likeStatus)
        }
        // A successful delete is broadcast on the same tag removeItemData subscribes to, so this
        // list, and any other subscriber, drops the post through the bus rather than directly.
        contentAdapter.deleteListener = {
            presenter.deletePost(it.id) {
                RxBus.get().post("delete_circle_page_list", it)
            }
        }
        contentAdapter.moreListener = {
            showReportDialog(it.id)
        }
        contentAdapter.setOnLoadMoreListener {
            loadData()
        }
        statusLayout.setRetryOnClickListener {
            loadData()
        }

        RxBus.get().bindSubscriber(this)
    }

    private fun showReportDialog(contentId: Int) {
        val dialog = createReportDialog(context)
        // The chosen item's value is passed as the report reason; the dialog closes right after
        // the request is sent, before the callback reports success.
        dialog.setOnItemClickListener { v, item ->
            presenter.reportPost(
                contentId, item.value
            ) {
                context.showToast("举报成功")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    fun refresh() {
        resetState()
        loadData()
    }

    // 话题未加载时先加载话题，选中话题后再加载内容
    override fun loadData() {
        // topicsLoaded is set inside the callback, so calls made before the topic response arrives
        // each start another topic request.
        if (!topicsLoaded) {
            presenter.loadTopicList("desc", 0) { result ->
                topicsLoaded = true
                val list = result?.list ?: emptyList()
                topicAdapter.replaceData(list)
                // A topic chosen before a reload stays chosen and fires no selection again.
                if (selectedTopicId != -1) loadContent()
            }
        } else {
            loadContent()
        }
    }

    fun loadContent() {
        // This local shadows the field; on the first page it is forced to 1, otherwise the field's
        // current value is used.
        val page = if (firstPage) 1 else page
        presenter.loadFollowedCircles(contentType, selectedTopicId, page, 30) { result ->
            statusLayout.showContent()
            val list = result.list
            if (firstPage) {
                firstPage = false
                // Starting from 1 here and adding one below means that after the first non-final
                // page the field is 2, so the next call asks for page 2, then 3.
                this.page = 1
                contentAdapter.replaceData(list)
            } else {
                contentAdapter.addData(list)
            }
            // On the last page, an adapter still empty after the replace or append shows the empty
            // state; otherwise the footer shows no more.
            if (result.isEnd) {
                if (contentAdapter.isEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    contentAdapter.loadMoreView.noMore()
                    onLoadCompleted(true)
                }
            } else {
                contentAdapter.loadMoreView.complete()
                this.page++
            }
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Only paging and footer state are reset; the adapter's items stay until the next first-page
     * response replaces them.
     */
    private fun resetState() {
        firstPage = true
        page = 1
        swipeRefresh.isRefreshing = false
        contentAdapter.loadMoreView.reset()
    }

    /**
     * Paging goes back to page 1, so retrying reloads from the start; the full error screen is
     * shown only when nothing is listed yet.
     */
    override fun onError(t: Throwable?, unused: Any?) {
        firstPage = true
        page = 1
        swipeRefresh.isRefreshing = false
        if (contentAdapter.isEmpty()) {
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreView.fail()
        }
    }

    override fun showEmptyState() {
        // Unlike onError, this also forces the topic list to be fetched again on the next
        // loadData.
        topicsLoaded = false
        firstPage = true
        page = 1
        swipeRefresh.isRefreshing = false
        if (contentAdapter.isEmpty()) {
            statusLayout.showError()
        } else {
            contentAdapter.loadMoreView.fail()
        }
    }

    @Subscribe(tags = [Tag("refresh_circle_page_list_status")])
    fun refreshLikeStatus(item: CircleContentBean) {
        val list =
            contentAdapter.data.filter { it.id == item.id }
        for (data in list) {
            data.likeStatus = item.likeStatus
            data.likeCount = item.likeCount
            data.status = item.status
        }
        contentAdapter.notifyDataSetChanged()
    }

    @Subscribe(tags = [Tag("delete_circle_page_list")])
    fun removeItemData(item: CircleContentBean) {
        val itemId = item.id
        val list = contentAdapter.data.filter { it.id == itemId }
        ListUtils.getOrNull(list, 0)?.let {
            contentAdapter.remove(it)
        }
    }

    /**
     * Keeps the selected topic itself and compares items by equality to style the selected chip.
     */
    class CircleTopicAdapter : CommonAdapter<CircleTopic>(),
        View.OnClickListener {

        // 当前选中的话题
        private var selectedTopic: CircleTopic? = null
        private var onTopicSelected: ((CircleTopic) -> Unit)? = null

        override fun bindItem(holder: RecyclerHolder, position: Int, item: CircleTopic) {
            // Auto-selects only when nothing is selected, so rebinding after replaceData keeps an
            // earlier choice.
            if (selectedTopic == null && position == 0) {
                selectedTopic = item
                onTopicSelected?.invoke(item)
            }
            holder.setText(R.id.tv_content, item.name)
            // The bound topic is stored as the view tag so onClick can recover it without a
            // position lookup.
            holder.setTag(R.id.tv_content, item)
            holder.setOnClickListener(R.id.tv_content, this)
            holder.setSelected(R.id.tv_content, item == selectedTopic)
            holder.setVisibility(R.id.iv_bookmark, if (item == selectedTopic) View.VISIBLE else View.GONE)
            holder.setVisibility(R.id.tv_bookmark, if (item == selectedTopic) View.GONE else View.VISIBLE)
            holder.findView<TextView>(R.id.tv_content).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (item == selectedTopic) 14f else 14f
            )
        }

        fun setOnTopicSelected(listener: (CircleTopic) -> Unit) {
            onTopicSelected = listener
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {
            val topic = v.tag as CircleTopic
            selectedTopic = topic
            onTopicSelected?.invoke(topic)
            // A full redraw is needed because both the old and the new selection change their
            // bookmark visibility.
            notifyDataSetChanged()
        }

        override fun getLayoutId(position: Int): Int = R.layout.item_comic_circle_topic_title
    }
}
