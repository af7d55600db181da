/*
 * A dialog at the bottom of the screen whose send button hands trimmed, non-empty text to the
 * listener registered through setOnSendListener.
 */
package cn.a.comic.home.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.lanlatra.novel.R

/**
 * The comment box at the bottom of the screen: a text field and a send button ("回复" when it
 * answers a comment). Send hands on the text; the parent id is not known here, so it is null.
 */
class CircleCommentDialog(context: Context, isReply: Boolean = false) : Dialog(context, R.style.AppTheme_Dialog) {

    private val input: EditText
    private var onSend: ((Int?, String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_circle_comment)
        // The window is sized to full width after setContentView and pinned to the bottom, and the
        // soft keyboard is asked to open along with it.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        input = findViewById(R.id.et_comment)
        val send = findViewById<TextView>(R.id.tv_send)
        send.text = if (isReply) "回复" else "发送"
        send.setOnClickListener {
            // Because the text is trimmed first, input of only whitespace sends nothing, and a
            // send before any listener is set is dropped.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) onSend?.invoke(null, text)
        }
    }

    fun setHintText(hint: String) {
        input.hint = hint
    }

    fun setOnSendListener(listener: (Int?, String) -> Unit) {
        onSend = listener
    }
}
