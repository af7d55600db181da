/*
 * Wraps the children declared for it in XML and adds one full-size state panel above them after
 * inflation. show makes every declared child invisible, keeping its layout space, unless content
 * is asked for. It then reveals the panel with the loading spinner, a message or the retry button
 * as requested. Children added in code after inflation are not in contentViews, so they are never
 * hidden.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatra.novel.R

/**
 * Shows its content, or over it a loading, empty or error state; the error state has a retry
 * button.
 */
class StatusLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val loadingView = ProgressBar(context)
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context).apply { setText(R.string.status_retry) }
    private val stateView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Being clickable makes the panel consume taps that land on it.
        isClickable = true
        addView(loadingView)
        addView(messageView)
        addView(retryButton)
    }
    private val contentViews = ArrayList<View>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are captured before stateView is added, so the panel is never counted as
        // content; adding it last also draws it above them.
        for (i in 0 until childCount) contentViews += getChildAt(i)
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showContent()
    }

    fun showLoading() = show(loading = true)

    fun showContent() = show(content = true)

    fun showEmpty() = show(message = R.string.status_empty)

    fun showError() = show(message = R.string.status_error, retry = true)

    fun setRetryOnClickListener(listener: (View) -> Unit) {
        retryButton.setOnClickListener { listener(it) }
    }

    private fun show(content: Boolean = false, loading: Boolean = false, message: Int = 0, retry: Boolean = false) {
        contentViews.forEach { it.visibility = if (content) VISIBLE else INVISIBLE }
        stateView.visibility = if (content) GONE else VISIBLE
        loadingView.visibility = if (loading) VISIBLE else GONE
        messageView.visibility = if (message != 0) VISIBLE else GONE
        // A message of 0 means none: showLoading and showContent pass 0, so messageView is hidden
        // and keeps its old text.
        if (message != 0) messageView.setText(message)
        retryButton.visibility = if (retry) VISIBLE else GONE
    }
}
