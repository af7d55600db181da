/*
 * Opens the image picker, turns its result into PublishImageBean entries and compresses the chosen
 * paths before publishing. startSelector launches the picker with request code 100, and
 * handleSelectResult acts only on that code, refilling the caller's list in place. compressImages
 * runs CompressMapper and LogCompressMapper on an IO thread and delivers the files on the main
 * thread. selectedPaths and compressedFileCache are shared object state that last across calls
 * until clearSelection.
 */
package app.publish.images

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import common.app.AppContext
import app.log.LogUtils
import cn.a.comic.community.bean.PublishImageBean
import com.donkingliang.imageselector.utils.ImageSelector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.util.StorageUtils
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import java.io.File

internal object ImageSelectHelper {

    private val selectedPaths by lazy { mutableListOf<String>() }

    /**
     * Maps an original path to the file to upload: either the original, when it is small, or
     * Luban's output. Repeated compressImages calls reuse these entries.
     */
    private val compressedFileCache = mutableMapOf<String, File>()

    fun handleSelectResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?, selectedImages: MutableList<Any>) {
        if (requestCode == 100 && data != null) {
            val selectImages = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            // A missing or empty result leaves the caller's list as it was.
            if (selectImages.isNullOrEmpty()) return
            selectedImages.clear()
            selectedPaths.clear()
            selectedPaths.addAll(selectImages)
            selectedImages.addAll(selectedPaths.map { path ->
                PublishImageBean(path)
            })
        }
    }

    fun clearSelection() {
        compressedFileCache.clear()
        selectedPaths.clear()
    }

    fun startSelector(fragment: Fragment, maxCount: Int, selectedImages: ArrayList<String>) {
        ImageSelector.builder().apply {
            useCamera(true)
            setSingle(false)
            setMaxSelectCount(maxCount)
            setSelected(selectedImages)
            canPreview(true)
            start(fragment, 100)
        }
    }

    /**
     * Empty input gets an empty list at once. Otherwise res runs on the main thread with the
     * compressed files, or with the original files if the chain fails.
     */
    fun compressImages(list: List<String>, res: (List<File>) -> Unit) {
        if (list.isEmpty()) {
            res(ArrayList())
            return
        }
        Flowable.just(list)
            .observeOn(Schedulers.io())
            .map(CompressMapper)
            .observeOn(Schedulers.io())
            .flatMap(LogCompressMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<File>> {

                override fun onSubscribe(s: Subscription) {
                    // Flowable.just emits a single list, so one request is enough to receive it.
                    s.request(1L)
                }

                override fun onNext(t: List<File>) {
                    LogUtils.log("Component", "${t.size} 张图片压缩完成: ${t.map { it.absolutePath }}")
                    res(t)
                }

                override fun onComplete() {

                }

                // On error the images are handed on uncompressed, so publishing goes on.
                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    LogUtils.log("Component", "压缩文件出错: ${t.message}")
                    res(list.map { File(it) })
                }

            })
    }

        private object CompressMapper : Function<List<String>, List<File>> {
            override fun apply(pathList: List<String>): List<File> {
                val compressedFiles = mutableListOf<File>()

                pathList.forEachIndexed { index, imagePath ->
                    val file = File(imagePath)
                    // The size in KB is incremented by one. A 153,599-byte file gives 149 + 1 =
                    // 150 and skips compression, while 153,600 bytes gives 151 and is compressed.
                    val fileSize = (file.length() / 1024) + 1
                    // Small files are used without compression
                    when {
                        fileSize <= 150 -> compressedFileCache[imagePath] = file
                        else -> Unit
                    }
                    // This also finds paths compressed in an earlier call, as long as
                    // clearSelection has not run since.
                    val alreadyCompress = compressedFileCache[imagePath]
                    if (alreadyCompress != null) {
                        LogUtils.log("Component", "(${index + 1}).无需压缩: $imagePath -> ${fileSize}kb")
                        compressedFiles.add(alreadyCompress)
                    } else {
                        LogUtils.log("Component", "(${index + 1}).需要压缩: $imagePath -> ${fileSize}kb")
                        // get() runs synchronously on the IO thread; ignoreBy(100) and
                        // NotGifFilter decide within Luban which files it leaves as they are.
                        val compressed = Luban.with(AppContext.get())
                                .apply {
                                    load(imagePath)
                                    ignoreBy(100)
                                    setTargetDir(StorageUtils.getCacheDir())
                                    filter(NotGifFilter)
                                }
                                .get()
                        compressed?.let {
                            // Only one path is loaded, so the first result is the one cached for
                            // it.
                            compressedFileCache[imagePath] = compressed[0]
                            compressedFiles.addAll(compressed)
                        }
                    }

                }

                return compressedFiles
            }
        }

        private object NotGifFilter : CompressionPredicate {
            override fun apply(path: String?): Boolean {
                // Null or empty paths, and names ending in .gif in any letter case, yield false;
                // every other path yields true.
                return if (TextUtils.isEmpty(path)) false else {
                    val lowercaseName = path?.lowercase()
                    !(lowercaseName?.endsWith(".gif") ?: false)
                }
            }
        }

        private object LogCompressMapper : Function<List<File>, Publisher<out List<File>>> {
            override fun apply(fileList: List<File>): Publisher<out List<File>> {
                fileList.forEachIndexed { index, file ->
                    val fileSize = (file.length() / 1024) + 1
                    LogUtils.log("Component", "(${index + 1}).压缩后: $file -> ${fileSize}kb")
                }
                // Only logs sizes after compression; the list is passed on unchanged.
                return Flowable.just(fileList)
            }
        }

}
