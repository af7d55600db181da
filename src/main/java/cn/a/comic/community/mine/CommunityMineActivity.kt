/*
 * Puts a MagicIndicator tab strip over a ViewPager. Titles come from the index_circle_page string
 * array, and each page is a CircleTopicListFragment given its tab index as
 * extra_circle_content_type. The indicator and the pager take their counts from the same array, so
 * adding a title adds a page. Tapping a title moves the pager.
 */
package cn.a.comic.community.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.circle.list.CircleTopicListFragment
import app.core.common.base.BaseActivity
import app.skin.SkinManager
import app.view.binding.bindView
import com.lanlatra.novel.R
import core.util.bind
import core.util.color
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Route /index/community_mine_publish: the member's own posts (tab 0) and reviews (tab 1), opening
 * at the tab of the extra "position".
 */
class CommunityMineActivity : BaseActivity(R.layout.activity_community_mine) {

    private val viewPager by bindView<ViewPager>(R.id.viewpager)
    private val indicator by bindView<MagicIndicator>(R.id.indicator)
    private val titles by lazy { resources.getStringArray(R.array.index_circle_page) }

    override fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        indicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        // Unselected titles use colorSubText2 and the selected title uses
                        // colorDefaultText, and the colours blend while the page scrolls.
                        setNormalColor(context.color(R.color.colorSubText2))
                        setSelectedColor(context.color(R.color.colorDefaultText))
                        text = titles[index]
                        setOnClickListener { viewPager.currentItem = index }
                    }

                // The line colour is skin colour 1, read once when the navigator creates the
                // indicator, so a later skin change does not recolour it here.
                override fun getIndicator(context: Context?): IPagerIndicator =
                    LinePagerIndicator(context).apply { setColors(SkinManager.getInstance().currentSkin.getColor(1)) }
            }
        }
        indicator.bind(viewPager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is RESUMED and the
        // others stay at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
            // position yet, so each page's type is fixed when the page is created.
            override fun getItem(position: Int): Fragment = CircleTopicListFragment().apply {
                arguments = Bundle().apply { putInt("extra_circle_content_type", position) }
            }
        }
        // Set after the adapter so there are pages to select; ViewPager clamps an index past the
        // last page, and a missing extra opens tab 0.
        viewPager.currentItem = intent.getIntExtra("position", 0)
    }
}
