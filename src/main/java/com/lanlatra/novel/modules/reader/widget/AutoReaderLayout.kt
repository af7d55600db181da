/*
 * Provides the bottom menu for automatic page turning in the reader, and is inflated from its own
 * layout when constructed. It offers two page modes, chosen either from a spacing adapter list or
 * from two mode buttons. It also changes the font size in steps of one between 10 and 18. Choices
 * go to the externally assigned mPageLoader and to ReaderSettings; while mPageLoader is null, mode
 * clicks change no page mode but still refresh the buttons from the settings. The exit button
 * turns auto switching off and sends "stop" to otherListener.
 */
package com.lanlatra.novel.modules.reader.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.RecyclerHolder
import app.common.util.AdConfigUtils
import app.reader.adapter.SpacingAdapter
import app.core.novel.module.reader.config.preference.store.ReaderSettings
import app.core.novel.module.reader.page.BottomAdvHelper
import app.core.novel.module.reader.page.PageLoader
import app.core.novel.module.reader.page.setting.ReaderSettingManager
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.pagewidget.PageStyle
import com.lanlatra.novel.R
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

class AutoReaderLayout(
    context: Context, attrs: AttributeSet?
) : CardView(context, attrs), View.OnClickListener {
    private val pageModeList: RecyclerView
    internal val mClContainer: View
    private val textSize: TextView
    private val smallButton: View
    private val bigButton: View
    private val mode1Button: View
    private val mode2Button: View

    var bottomAdvHelper: BottomAdvHelper? = null
    var dialog: Dialog? = null

    private val pageModeAdapter: SpacingAdapter<String>

    private val readerSettingManager: ReaderSettingManager
    /**
     * Receives page mode changes; null until a caller assigns it, and mode selection is skipped
     * while it is null.
     */
    var mPageLoader: PageLoader? = null

    var switchScreenOrientationListener: (() -> Unit)? = null

    var otherListener: ((Any) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reader_buttom_menu_auto, this, true)
        pageModeList = findViewById(R.id.rv_page_mode)
        mClContainer = findViewById(R.id.cl_container)
        textSize = findViewById(R.id.tv_textsize)
        smallButton = findViewById(R.id.tv_small)
        bigButton = findViewById(R.id.tv_big)
        mode1Button = findViewById(R.id.tv_mode1)
        mode2Button = findViewById(R.id.tv_mode2)
        pageModeAdapter =
            object : SpacingAdapter<String>(3, AdConfigUtils.dpToPx(this, 20f)) {
                override fun onSelectionChanged(position: Int) {
                    // Any position other than 0 selects page mode 2
                    mPageLoader?.setPageMode(PageMode.values()[if (position != 0) 2 else position])
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_reader_page_mode
                }

                override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
                    super.onBindViewHolder(holder, position)
                    holder.setText(R.id.tv_page_mode, getItemText(position))
                    // The selected look comes from selectedPosition, and the position is stored as
                    // the view's tag alongside the shared clickListener.
                    holder.setSelected(R.id.tv_page_mode, position == selectedPosition)
                    holder.setTag(R.id.tv_page_mode, position)
                    holder.setOnClickListener(R.id.tv_page_mode, clickListener)
                }
            }

        readerSettingManager = ReaderSettingManager.getInstance()

        // The string array supplies the labels shown in the mode list.
        Arrays.asList(*resources.getStringArray(R.array.reader_page_model_arr2)).apply {
            pageModeAdapter.replaceData(this)
        }
        pageModeList.adapter = pageModeAdapter
        PageStyle.values().toMutableList().apply {
            remove(PageStyle.NIGHT)
        }

        // The font scale is shown times ten as an integer, e.g. scale 1.2 shows 12, and the size
        // buttons parse this text back.
        textSize.text = (ReaderSettings.getFontScale() * 10).toInt().toString()
        // The list holds the two auto page modes: position 0 is mode 0 and position 1 any other
        // mode, as onSelectionChanged maps them.
        pageModeAdapter.selectedPosition = if (readerSettingManager.getPageMode().ordinal != 0) 1 else 0

        smallButton.setOnClickListener(this)
        bigButton.setOnClickListener(this)

        findViewById<View>(R.id.tv_exit_auto_switch_page).setOnClickListener(this)
        mode1Button.setOnClickListener(this)
        mode2Button.setOnClickListener(this)
        // Syncs the two mode buttons with the stored page mode at construction.
        updatePageModeSelection()
    }

    fun updatePageModeSelection() {
        // Only ordinals 0 and 2 have buttons, so any other stored mode leaves both unselected.
        val ordinal = readerSettingManager.getPageMode().ordinal
        mode1Button.isSelected = ordinal == 0
        mode2Button.isSelected = ordinal == 2
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_mode1 -> {
                // Ordinals 0 and 2 here are the same pair the mode list maps its positions to.
                mPageLoader?.setPageMode(PageMode.values()[0])
                // Button state is read back from readerSettingManager, not taken from the click.
                updatePageModeSelection()
            }
            R.id.tv_mode2 -> {
                mPageLoader?.setPageMode(PageMode.values()[2])
                updatePageModeSelection()
            }

            R.id.tv_small -> {
                // The current size is parsed from the label, so the label is the only record
                // between clicks; floored at 10, e.g. 12 becomes 11 and 10 stays 10.
                val newSize = max(textSize.text.toString().toInt() - 1, 10)
                textSize.text = newSize.toString()
                ReaderSettings.setFontSize(newSize)
            }
            R.id.tv_big -> {
                // Capped at 18, e.g. 15 becomes 16 and 18 stays 18.
                val newSize = min(textSize.text.toString().toInt() + 1, 18)
                textSize.text = newSize.toString()
                ReaderSettings.setFontSize(newSize)
            }
            R.id.tv_exit_auto_switch_page->{
                // Auto switching is disabled in settings before the listener is told to stop.
                ReaderSettings.setAutoSwitchEnabled(false)
                otherListener?.invoke("stop")
            }

        }
    }
}
