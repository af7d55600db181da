/*
 * Declares the two calls the reader makes to the ad layer: reporting an ad error and sharing a
 * book.
 */
package provider.ad

import android.content.Context
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * What the reader asks of the ad side: report an ad error, share a book.
 */
interface ShareEventCallback {
    fun reportError(adPosition: Int, type: String, adErrMessage: String?)

    fun share(context: Context, collBookBean: CollBookBean)
}
