/*
 * Builds a horizontal bar of equally weighted tab views, each made from a NavItem that holds a
 * title, icons and an optional click listener. addItem adds a tab view and links it back to the
 * bar. refreshTabs must then run to inflate each tab and show the current selection, because tabs
 * draw nothing until bound. selectTab stores the index, notifies onSelectedChangedListener and
 * updates every tab, while a tab's own select calls back into selectTab with its child index.
 */
package com.lanlatra.novel.modules.community.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.util.AdConfigUtils
import app.ui.skin.Skin
import app.view.binding.bindView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.R
import core.skin.support.SkinAttr
import core.skin.support.SkinHelper
import core.skin.support.SkinUtils
import core.skin.support.SkinView

class CommunityBottomNavBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val tabs = mutableListOf<NavItemView>()

    /**
     * Starts at 0, so the first tab is shown as selected when refreshTabs first runs.
     */
    internal var mSelectedIndex = 0
    private var titleColor: ColorStateList
    /**
     * Gets the new index as its receiver, and is called only when the index actually changes.
     */
    var onSelectedChangedListener: (Int.() -> Unit)? = null

    init {
        orientation = HORIZONTAL

        // One colour list shared by all tab titles, which each tab reads through parentBar in
        // refresh.
        titleColor = AdConfigUtils.getColorStateList(this, R.color.color_bottom_nav_bar_title)
    }

    fun addItem(item: NavItem): CommunityBottomNavBar {
        val view = NavItemView(context, item)
        view.setParentBar(this)
        tabs.add(view)
        this.addView(view)
        return this
    }

    fun refreshTabs() {
        // Binds each tab, which inflates it on the first call, then marks it selected or not from
        // mSelectedIndex.
        tabs.forEachIndexed { index, item ->
            item.bind()
            if (index == mSelectedIndex) {
                item.select()
            } else {
                item.deselect()
            }
        }
    }
    fun selectTab(index: Int) {
        // This guard also ends the loop between a tab and the bar: select marks the tab before
        // calling selectTab, so the select call below is a no-op for that tab.
        if (mSelectedIndex == index) {
            return
        }

        mSelectedIndex = index
        // The listener runs before the tabs update their look.
        this.onSelectedChangedListener?.invoke(mSelectedIndex)

        tabs.forEachIndexed { tabIndex, item ->
            if (tabIndex == mSelectedIndex) {
                item.select()
            } else {
                item.deselect()
            }
        }
    }

    class NavItemView(context: Context?, item: NavItem) : LinearLayout(context), SkinView {
        private var item: NavItem = item
            set(value) {
                field = value
                refresh()
            }
        val titleView: SimpleTextView by bindView(R.id.tv_title)
        val iconView: ImageView by bindView(R.id.iv_icon)
        private var selected = false
        private val redPointView: View by bindView(R.id.view_red_point)
        private var parentBar: CommunityBottomNavBar? = null
        private var inflated = false
        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            // Weight 1 with MATCH_PARENT gives each tab an equal share of the bar's width.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1F
            )
            // Going through the setter calls refresh, which returns at once because nothing is
            // inflated yet.
            this.item = item//初始化item
        }

        fun bind() {
            if (!inflated) {
                inflated = true
                LayoutInflater.from(context).inflate(R.layout.item_community_main_nav_bar, this, true)
                // An item listener replaces the default, so clicking such a tab does not select it
                // by itself.
                if (item.clickListener != null) {
                    this.setOnClickListener(item.clickListener)
                } else {
                    this.setOnClickListener { select() }
                }
            }
            this.refresh()
        }

        fun select() {
            if (!selected) {
                selected = true
                // The index is this view's position among the bar's children, which matches its
                // place in tabs as long as the bar holds no other children.
                parentBar?.selectTab(parentBar?.indexOfChild(this) ?: return)
                // Before bind only the flag changes; refresh later draws from that flag.
                if (inflated) {
                    iconView.setImageDrawable(item.selectedIcon)
                    titleView.isSelected = true
                }
            }
        }

        fun deselect() {
            if (selected) {
                selected = false
                if (inflated) {
                    iconView.setImageDrawable(item.normalIcon)
                    titleView.isSelected = false
                }
            }
        }

        // Tints a mutated copy of the selected icon with the skin's color
        override fun applySkin(skin: Skin) {
            item.selectedIcon = item.selectedIcon?.mutate()
            SkinUtils.setTint(item.selectedIcon, skin.getColor(1))
        }

        fun setParentBar(bar: CommunityBottomNavBar?) {
            parentBar = bar
        }

        fun refresh() {
            if (!inflated) {
                return
            }
            titleView.text = item.title
            // Needs setParentBar to have run first, which addItem does before any bind.
            titleView.setTextColor(parentBar!!.titleColor)
            titleView.isSelected = selected
            iconView.setImageDrawable(if (selected) item.selectedIcon else item.normalIcon)

            // Registers this tab with the skin helper and applies the current skin to the title.
            val skinHelper = SkinHelper.get()
            skinHelper.setAttr(SkinAttr.create(this, null, null, true))
            skinHelper.applyTo(titleView)
        }
    }

    /**
     * Setters return the item for chaining, and resources are resolved through AdConfigUtils with
     * the given context.
     */
    class NavItem(private val context: Context) {
        var title: String? = null

        var normalIcon: Drawable? = null

        var selectedIcon: Drawable? = null

        var clickListener: View.OnClickListener? = null


        fun setIcons(normalIconRes: Int, selectedIconRes: Int): NavItem {
            this.normalIcon = AdConfigUtils.getDrawable(context, normalIconRes)
            this.selectedIcon = AdConfigUtils.getDrawable(context, selectedIconRes)
            return this
        }

        fun setClickListener(clickListener: View.OnClickListener): NavItem {
            this.clickListener = clickListener
            return this
        }

        fun setTitle(titleRes: Int): NavItem {
            this.title = AdConfigUtils.getString(context, titleRes)
            return this
        }
    }


}
