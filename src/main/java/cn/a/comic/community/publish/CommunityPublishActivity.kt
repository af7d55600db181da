/*
 * Collects text, an optional topic and picked images, then publishes them through the presenter.
 * With no images the post goes out at once with an empty picture string. Otherwise the images are
 * compressed and uploaded with this activity as the progress ResultCallback, and the returned
 * URLs, joined by commas, become the picture field. The topic list is read from MMKV and uses the
 * feed fragment's TopicAdapter, and picking a topic sets topic.
 */
package cn.a.comic.community.publish

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.circle.content.CircleContentFragment
import app.circle.contract.CircleActionView
import app.community.publish.CommunityPublisher
import app.core.common.base.BaseActivity
import app.publish.images.ImageSelectHelper
import app.publish.images.PublishFragment
import app.ui.callback.ResultCallback
import app.view.binding.bindView
import base.util.showToast
import cn.a.comic.api.circle.bean.CircleTopic
import com.lanlatra.novel.R
import com.tencent.mmkv.MMKV
import core.autolayout.AutoLayoutAnnotation
import lib.basic.presenter.lazyPresenter
import lib.basic.util.decodeList

/**
 * Route /index/communityPublish: a text, one of the topics the feed saved under "community_topic",
 * and images. Publishing compresses the images, uploads them (showing the progress), publishes
 * the post and closes.
 */
@AutoLayoutAnnotation(CommunityPublisher::class)
class CommunityPublishActivity : BaseActivity(R.layout.activity_community_publish), ResultCallback {

    private val presenter: CircleActionView by lazyPresenter(this)
    private val contentText by bindView<EditText>(R.id.et_content)
    private val progressText by bindView<TextView>(R.id.tv_progress)
    private val topicList by bindView<RecyclerView>(R.id.rv_topic)
    private val topicAdapter = CircleContentFragment.TopicAdapter()
    /**
     * Null until a topic is picked; its id is then sent as text, and an empty string is sent
     * otherwise.
     */
    private var topic: CircleTopic? = null
    private lateinit var publishFragment: PublishFragment

    override fun initView() {
        // Reuses the fragment already in fl_images after a recreation instead of adding a second
        // one, and commitNow makes it ready before getItems can be called.
        publishFragment = supportFragmentManager.findFragmentById(R.id.fl_images) as PublishFragment?
            ?: PublishFragment().also { supportFragmentManager.beginTransaction().add(R.id.fl_images, it).commitNow() }
        topicList.adapter = topicAdapter
        topicAdapter.setTopicSelectedListener { topic = it }
        topicAdapter.replaceData(MMKV.defaultMMKV().decodeList("community_topic", CircleTopic::class.java))
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_publish).setOnClickListener { publish() }
    }

    private fun publish() {
        val paths = publishFragment.getItems()
        if (paths.isEmpty()) {
            publishPost("")
            return
        }
        ImageSelectHelper.compressImages(paths) { files ->
            presenter.uploadImages(files, this) { urls -> publishPost(urls.joinToString(",")) }
        }
    }

    private fun publishPost(pictures: String) {
        // On success: show a toast, clear the shared image selection so the next publish starts
        // empty, then close.
        presenter.publishPost(pictures, contentText.text.toString(), topic?.id?.toString().orEmpty()) {
            showToast(R.string.publish_success)
            ImageSelectHelper.clearSelection()
            finish()
        }
    }

    override fun onResult(success: Boolean, message: String) {
        // Each progress message replaces the previous one in tv_progress.
        progressText.text = message
    }
}
