/*
 * Shows a full-screen book cover page by inflating a layout into this ConstraintLayout and filling
 * its labels from a CollBookBean. Callers push content in through separate calls: setCollBook for
 * the text, setCover for the image and setFont for one typeface across every label. The init block
 * comes before the view fields, and Kotlin runs initializers in declaration order, so each
 * findViewById lookup finds the children the layout has already inflated.
 */
package app.reader.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.util.formatTime
import base.util.getBookStateText
import base.util.toIntOrPx
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

class BookCoverView(context: Context) : ConstraintLayout(context) {

    init {
        layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        setPadding(0, 0, toIntOrPx(30f), 0)
        LayoutInflater.from(context).inflate(R.layout.layout_reader_cover_hor, this, true)
    }

    /**
     * If these fields were moved above the init block, the lookups would run before inflation and
     * get no views.
     */
    private val coverImage = findViewById<ImageView>(R.id.iv_cover)
    private val titleView = findViewById<SimpleTextView>(R.id.tv_title)
    private val authorView = findViewById<SimpleTextView>(R.id.tv_author)
    private val timeView = findViewById<SimpleTextView>(R.id.tv_time)

    private val chapterCountView = findViewById<SimpleTextView>(R.id.tv_chapter_count)
    private val categoryView = findViewById<SimpleTextView>(R.id.tv_category)
    private val statusView = findViewById<SimpleTextView>(R.id.tv_status)

    private val categoryLabelView = findViewById<SimpleTextView>(R.id.tv_category_label)

    fun setCollBook(collBookBean: CollBookBean) {
        titleView.text = collBookBean.title
        authorView.text = "作者/${collBookBean.author}"
        // The stored update time is multiplied by 1000 before formatTime, so a stored value of 60
        // is passed on as 60000.
        timeView.text = "更新/${collBookBean.updateTime.times(1000).formatTime("yyyy-MM-dd HH:mm")}"

        val chapterCount = "${collBookBean.chapterCount}章"
        // A null category is shown as "未知" rather than left empty.
        val category = collBookBean.category ?: "未知"


        chapterCountView.text = chapterCount
        categoryView.text = category
        statusView.text = collBookBean.status.getBookStateText()
    }

    fun setCover(drawable: Drawable) {
        coverImage.setImageDrawable(drawable)
    }

    fun setFont(font: Font) {
        val typeface = font.getTypeface(context)
        titleView.typeface = typeface
        authorView.typeface = typeface
        timeView.typeface = typeface

        chapterCountView.typeface = typeface
        categoryView.typeface = typeface
        statusView.typeface = typeface
        // The category label has no text set here but still takes the typeface, so it matches the
        // value beside it.
        categoryLabelView.typeface = typeface
    }
}
