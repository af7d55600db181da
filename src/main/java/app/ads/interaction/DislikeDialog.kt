/*
 * Builds a dialog whose content is a vertical column with one tappable text row for each filter
 * word of the given DislikeInfo. Callers register a FilterWordCallback before showing it. A tap
 * hands that row's word to the callback, then dismisses the dialog.
 */
package app.ads.interaction

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * The app's own dislike dialog for an express ad: lists the ad's filter words; tapping one reports
 * it and closes the dialog.
 */
class DislikeDialog(context: Context, private val dislikeInfo: DislikeInfo) : TTDislikeDialogAbstract(context) {
    private var filterWordCallback: FilterWordCallback? = null
    private var promptCallback: PromptCallback? = null

    /**
     * Replaces any earlier callback; only the latest one hears taps.
     */
    fun setFilterWordCallback(callback: FilterWordCallback) {
        filterWordCallback = callback
    }

    fun setPromptCallback(callback: PromptCallback) {
        promptCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // 16 dp of padding in pixels, truncated; at density 2.75 that is 44.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        dislikeInfo.filterWords.forEach { word ->
            list.addView(TextView(context).apply {
                text = word.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The callback is optional: with none set, a tap only closes the dialog.
                    filterWordCallback?.onSelected(word)
                    dismiss()
                }
            })
        }
        // An empty filter word list gives an empty column.
        setContentView(list)
    }

    interface FilterWordCallback {
        fun onSelected(filterWord: FilterWord)
    }

    interface PromptCallback {
        fun onPrompt(prompt: PersonalizationPrompt)
    }
}
