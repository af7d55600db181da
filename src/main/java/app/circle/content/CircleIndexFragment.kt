/*
 * Hosts a tab strip over a ViewPager of circle content pages, plus a publish button. initView
 * installs a MagicIndicator navigator whose titles come from tabTitles and whose line indicator
 * takes its color from the current skin, ties the indicator to the pager, and sets a lazily built
 * adapter whose pages come from createPage. Each page the adapter creates is also recorded in
 * publishables. A click on the publish button asks the page at the current pager position to
 * publish and then routes to the publish screen, or starts login when no user is logged in.
 * Subclasses can replace tabTitles, pagerAdapter or createPage.
 */
package app.circle.content

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.circle.index.CircleIndexContract
import app.index.circle.action.Publishable
import app.ui.skin.Skin
import app.skin.SkinBinder
import app.skin.SkinManager
import app.skin.SkinTarget
import app.ui.skin.applySkin
import app.view.binding.bindView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R
import core.adapter.BaseFragmentPagerAdapter
import common.app.AppContext
import core.autolayout.AutoLayoutAnnotation
import core.autolayout.bindAutoLayout
import lib.basic.fragment.BaseFragment
import app.common.util.LazyFactory
import app.common.util.ListUtils
import core.util.bind
import core.util.color
import core.util.dpToPx
import base.util.startLogin
import core.util.spToPx
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import widget.scroll.OnScrollOffsetListener
import widget.text.SelectableTextView

@AutoLayoutAnnotation(CircleIndexContract::class)
open class CircleIndexFragment : BaseFragment(R.layout.fragment_index_comic_circle),
    OnScrollOffsetListener,
    View.OnClickListener {

    /**
     * Pages are appended in the order the adapter creates them and are never removed; onClick
     * looks one up by the current pager position, and the ?. call skips publishing when nothing is
     * found at that index.
     */
    private val publishables = ArrayList<Publishable>()

    private val viewPager by bindView<ViewPager>(R.id.viewpager)

    private val indicator by bindView<MagicIndicator>(R.id.indicator)

    private val publishButton by bindView<View>(R.id.tv_publish)

    /**
     * Read from a string array resource on first access, so that access must happen while the
     * fragment has a context, or context!! throws. Both the page count and the tab titles come
     * from this array, which keeps them in step.
     */
    open val tabTitles: Array<String> by LazyFactory.create {
        context!!.resources.getStringArray(R.array.index_community_page)
    }

    init {
        bindAutoLayout(this)
    }

    /**
     * Registered in initView; its callbacks are empty, so page changes trigger nothing here.
     */
    private class EmptyPageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }
    }

    override fun onScrollOffset(offset: Float) {

    }

    override fun onFragmentShown() {
        finishLoading()
    }


    override fun initView() {
        super.initView()
        // The navigator is installed before the indicator is bound to the pager and before the
        // adapter is set.
        setupIndicator()
        indicator.bind(viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 0
        publishButton.setOnClickListener(this)
        viewPager.addOnPageChangeListener(EmptyPageListener())
        onSetupFinished()
    }

    // Hook called once the views are set up; nothing to do here.
    private fun onSetupFinished() {

    }

    /**
     * Built on first access, in initView. pageCount follows tabTitles, and every fragment it
     * creates is also added to publishables so onClick can reach it.
     */
    open val pagerAdapter: BaseFragmentPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        object : BaseFragmentPagerAdapter(this@CircleIndexFragment) {
            override val pageCount: Int
                get() = tabTitles.size

            override fun createFragment(position: Int): Fragment {
                val page = createPage(position)
                publishables.add(page)
                return page
            }
        }
    }

    /**
     * By default the tab position is passed to newInstance; the result must be Publishable because
     * the adapter adds it to publishables.
     */
    open fun createPage(position: Int): CircleContentFragment {
        return CircleContentFragment.newInstance(position)
    }

    private fun setupIndicator() {
        this.indicator.navigator = CommonNavigator(context).apply {
            // With adjust mode off, each title keeps its own width instead of the bar being split
            // evenly across the tabs.
            isAdjustMode = false
            adapter = TabTitleAdapter(navigator = this, owner = this@CircleIndexFragment)
            applySkin(binders = mutableListOf(CircleNavigatorBinder()), recursive = true)
        }
    }

    /**
     * On a skin change, notifyDataSetChanged makes the navigator rebuild its title and indicator
     * views, so getIndicator reads the new skin's color.
     */
    class CircleNavigatorBinder : SkinBinder<CommonNavigator> {

        override fun bindNavigator(target: SkinTarget?, navigator: CommonNavigator, skin: Skin?) {
            navigator.notifyDataSetChanged()
        }
    }

    private class TabTitleAdapter(
        private val navigator: CommonNavigator,
        private val owner: CircleIndexFragment
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return owner.tabTitles.size
        }

        /**
         * Titles are 17sp when unselected and 20sp and bold when selected. Tapping a title moves
         * the pager to that tab.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return SelectableTextView(context).apply {
                normalTextSize = context.spToPx(17f)
                selectedTextSize = context.spToPx(20f)
                setNormalColor(context.color(R.color.colorSubText2))
                setSelectedColor(context.color(R.color.colorDefaultText))
                selectedBold = true
                text = owner.tabTitles[index]
                setOnClickListener { owner.viewPager.currentItem = index }
            }
        }

        /**
         * MODE_EXACTLY draws the line at the fixed 20dp lineWidth rather than at the title's
         * width. The line is 4dp high with 1.5dp rounded corners.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                lineWidth = navigator.dpToPx(20f)
                lineHeight = navigator.dpToPx(4f)
                roundRadius = navigator.dpToPx(1.5f)
                setColors(SkinManager.getInstance().currentSkin.getColor(1))
                mode = LinePagerIndicator.MODE_EXACTLY
            }
        }
    }

    /**
     * Only the publish button is handled. When logged in, the current page publishes first and
     * then ARouter opens "/index/communityPublish" with the application context; otherwise login
     * is started from this fragment's context.
     */
    override fun onClick(v: View) {
        if (v.id != R.id.tv_publish) return
        val context = this.context
        if (User.isLogin()) {
            ListUtils.safeGet(publishables, viewPager.currentItem)?.publish()
            ARouter.getInstance().build("/index/communityPublish").navigation(AppContext.getContext())
        } else {
            context.startLogin()
        }
    }

}
