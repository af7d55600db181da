package app.mine

import app.circle.content.CircleContentFragment
import app.circle.content.CircleIndexFragment
import app.circle.content.CircleTopicFragment
import app.community.publish.CommunityPublisher
import base.annotation.AutoLayoutAnnotation
import base.util.LazyFactory
import com.lanlatra.novel.modules_index.R

@AutoLayoutAnnotation(CommunityPublisher::class)
class SharePagesFragment:CircleIndexFragment() {
	/**
	 * This is read lazily because context is only set once the fragment is attached; the !! throws
	 * if titles are asked for while detached.
	 */
	private val sharePages by LazyFactory.create { context!!.resources.getStringArray(R.array.index_share_page)}
	override fun getTabTitles(): Array<String> = sharePages

	/**
	 * The tab position is passed through unchanged, so page indices match the order of
	 * index_share_page.
	 */
	override fun createPage(position: Int): CircleContentFragment {
		return CircleTopicFragment.newInstance(position)
	}


}
