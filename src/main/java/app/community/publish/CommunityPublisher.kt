/*
 * Handles the community circle screen: loading followed content and topic lists, uploading post
 * images, and publishing posts. All of this goes through the CommunityRepository service.
 * uploadImages resets the per-batch state and starts uploadPendingImages. That function uploads
 * one file at a time, calling itself again after each success until every file has a URL. It
 * reports progress to the stored publishView each round. cachedUrls is keyed by absolute path and
 * outlives batches, so a file uploaded earlier is not sent again. publish then sends the picture
 * string with the content.
 */
package app.community.publish

import android.content.Context
import app.circle.contract.CirclePresenter
import app.circle.contract.CircleService
import app.ui.callback.ResultCallback
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import cn.a.comic.community.bean.CommunityUploadBean
import lib.core.common.error.ErrorUtils
import lib.core.common.net.ApiRequests
import app.common.util.ListUtils
import lib.core.common.util.ToastUtils
import app.logging.Logger
import java.io.File
import kotlin.math.min

class CommunityPublisher(context: Context) : CirclePresenter(context) {
    override fun createService(): CircleService {
        return CommunityRepository()
    }

    /**
     * Errors go to the view's onError, and the callback then never runs.
     */
    override fun loadContentList(circleId: Int, page: Int, pageSize: Int, callback: (CircleContentListBean) -> Unit) {
        circleService.loadFollowedContents(circleId, page, pageSize, ApiRequests.request(
            success = { _, response ->
                callback?.invoke(response.data)
            },
            error = { _, error -> view.onError(error, null) }
        ))
    }

    /**
     * On failure, the view shows its empty state and the callback is not called.
     */
    override fun loadTopics(sortOrder: String, page: Int, callback: ((CircleTopicList) -> Unit)?) {
        circleService.loadTopics(
            sortOrder,
            page,
            ApiRequests.request(
                success = { _, response ->
                    callback?.invoke(response.data)
                },
                error = { _, _ ->
                    view.showEmptyState()
                }
            )
        )
    }


    /**
     * Set by uploadImages and kept afterwards; until then, showProgress reports nothing.
     */
    private var publishView: ResultCallback? = null

    override fun uploadImages(avatar: List<File>, publish: ResultCallback, res: (List<String>) -> Unit) {
        publishView = publish
        // Only per-batch state is cleared; cachedUrls keeps URLs from earlier batches.
        uploadedUrls.clear()
        pendingFiles.clear()
        pendingFiles.addAll(avatar)
        uploadPendingImages(res)
    }

    private var pendingFiles = mutableListOf<File>()
    private val uploadedUrls = mutableMapOf<String, String>()
    private val cachedUrls = mutableMapOf<String, String>()

    // Uploads the pending images one by one, reusing cached URLs, and reports the URLs once all are done.
    private fun uploadPendingImages(callback: (List<String>) -> Unit) {
        // The filter has a side effect: it copies cached URLs into uploadedUrls, so those files
        // count as done, and it keeps only files that still have no URL.
        val noneUpload = pendingFiles.filter {
            val cachedUrl = cachedUrls[it.absolutePath]
            if (cachedUrl != null) {
                uploadedUrls[it.absolutePath] = cachedUrl
            }
            uploadedUrls[it.absolutePath] == null
        }

        // Only the first remaining file is sent. Its success callback calls this function again,
        // so uploads run one after another, and nothing is sent once none remain.
        ListUtils.getOrNull(noneUpload, 0)?.apply {
            Logger.warn("Component", "上传: ${absolutePath}")
            uploadImage(this) {
                Logger.warn("Component", "上传: ${absolutePath} -> ${it?.path}")
                // A failed upload stops the batch; the next publish uploads this file again.
                val path = it?.path ?: return@uploadImage
                cachedUrls[absolutePath] = path
                uploadedUrls[absolutePath] = path
                uploadPendingImages(callback)
            }
        }

        // For example, with 3 files of which 1 is cached, this reads 2/3. When all are done,
        // min(4, 3) gives 3/3. An empty list gives 0/0 and counts as finished, so the callback
        // gets an empty list.
        val progress = "正在上传第${min(uploadedUrls.size + 1, pendingFiles.size)}/${pendingFiles.size}张图片"
        val allUploaded = pendingFiles.size == uploadedUrls.size
        showProgress(progress, allUploaded)

        if (allUploaded) {
            // In the order of the files, whichever of them came from the cache.
            callback(pendingFiles.map { uploadedUrls.getValue(it.absolutePath) })
        }
    }

    /**
     * Tells the publish view the progress text and whether the batch is finished.
     */
    fun showProgress(progress: String, allUploaded: Boolean) {
        publishView?.onResult(allUploaded, progress)
    }


    /**
     * The caller's onSuccess runs only on success; a failure is shown only as a toast.
     */
    override fun publish(pictures: String, content: String, topicIds: String, onSuccess: (() -> Unit)?) {
        circleService.publishPost(pictures, content, topicIds, ApiRequests.request(
            success = { _, _ ->
                onSuccess?.invoke()
            }, error = { _, error ->
                ToastUtils.show(appContext, ErrorUtils.message(error))
            }
        ))
    }

    override fun reply(commentId: Int, content: String, topicIds: String, onSuccess: (() -> Unit)?) {
    }



    /**
     * On error the callback gets null, after the error is shown.
     */
    private fun uploadImage(file: File, callback: (CommunityUploadBean?) -> Unit) {
        circleService.uploadImage(file, ApiRequests.request(
            success = { _, response ->
                callback(response.data)
            },
            error = { _, error ->
                ToastUtils.show(appContext, error?.run { ErrorUtils.message(this) })
                error?.printStackTrace()
                callback(null)
            }
        ))
    }
}
