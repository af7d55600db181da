/*
 * Builds a dialog whose content is one vertical column of text rows: an Item only records settings
 * through its setters, and addItem turns it into a centered, padded TextView at that moment.
 * Values are read once, so changing an Item after adding it leaves the shown row as it was.
 */
package app.lib.basic.dialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog listing its items one under another.
 */
class MenuDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Rows are appended here in the order addItem is called.
     */
    private val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(layout)
    }

    fun addItem(item: Item) {
        // 16 dp in pixels; at a density of 2.0 this is 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        layout.addView(TextView(context).apply {
            if (item.itemId != 0) id = item.itemId
            // A string resource wins over plain text; with neither, the text is null and the row
            // shows empty.
            text = if (item.itemTextRes != 0) context.getString(item.itemTextRes) else item.itemText
            if (item.itemTextColorRes != 0) setTextColor(context.getColor(item.itemTextColorRes))
            // Taken as raw pixels, not sp; 0 keeps the theme's size.
            if (item.itemTextSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, item.itemTextSize)
            item.itemClickListener?.let { setOnClickListener(it) }
            // Set after the listener because setOnClickListener makes the view clickable; this
            // lets setClickable(false) still take effect.
            isClickable = item.itemClickable
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    class Item {
        internal var itemId = 0
        internal var itemText: String? = null
        internal var itemTextRes = 0
        internal var itemTextColorRes = 0
        internal var itemTextSize = 0f
        internal var itemClickable = true
        internal var itemClickListener: View.OnClickListener? = null

        fun setId(id: Int) {
            itemId = id
        }

        fun setText(text: String) {
            itemText = text
        }

        fun setTextRes(textRes: Int) {
            itemTextRes = textRes
        }

        fun setTextColorRes(textColorRes: Int) {
            itemTextColorRes = textColorRes
        }

        /** textSize in pixels. */
        fun setTextSize(textSize: Float) {
            itemTextSize = textSize
        }

        fun setClickable(clickable: Boolean) {
            itemClickable = clickable
        }

        fun setOnClickListener(listener: View.OnClickListener) {
            itemClickListener = listener
        }
    }
}
