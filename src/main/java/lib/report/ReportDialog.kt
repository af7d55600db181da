/*
 * Wraps a comment report menu so that each of its four rows reports a numbered reason to one
 * listener.
 */
package lib.report

import android.content.Context
import android.view.View
import app.bookcomment.like.buildCommentReportDialog
import app.lib.basic.dialog.MenuDialog

/**
 * A reason for a report, as the server takes it: 1 广告诈骗, 2 政治敏感, 3 色情暴力, 4 其他.
 */
class ReportReason(val value: Int)

/**
 * The report menu: one row per reason.
 */
class ReportDialog(private val dialog: MenuDialog) {

    fun setOnItemClickListener(listener: (View?, ReportReason) -> Unit) {
        for (value in 1..4) {
            // Rows are found by view id equal to the reason value, so the menu must hold views
            // with ids 1 to 4. The listener gets the clicked view and the reason, and the menu
            // stays open.
            dialog.findViewById<View>(value).setOnClickListener { listener(it, ReportReason(value)) }
        }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}

fun createReportDialog(context: Context?): ReportDialog = ReportDialog(context!!.buildCommentReportDialog())
