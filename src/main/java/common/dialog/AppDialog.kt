/*
 * Builds a dialog from dialog_app and keeps its four text views, found once in init, so the
 * setters only change text or listeners. setTitle is overridden to write into the layout's title
 * view instead of the window title. The click listeners do not close the dialog by themselves.
 */
package common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatra.novel.R

/**
 * The app's plain dialog: a title, a subtitle and two buttons.
 */
open class AppDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private val titleView: TextView
    private val subtitleView: TextView
    private val confirmView: TextView
    private val cancelView: TextView

    init {
        // The content must be set before the lookups, or findViewById finds nothing. The fields
        // are non-null, so the layout must contain all four ids.
        setContentView(R.layout.dialog_app)
        titleView = findViewById(R.id.tv_dialog_title)
        subtitleView = findViewById(R.id.tv_dialog_subtitle)
        confirmView = findViewById(R.id.tv_dialog_confirm)
        cancelView = findViewById(R.id.tv_dialog_cancel)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setConfirmText(text: String) {
        confirmView.text = text
    }

    fun setCancelText(text: String) {
        cancelView.text = text
    }

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        confirmView.setOnClickListener(listener)
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        cancelView.setOnClickListener(listener)
    }
}
