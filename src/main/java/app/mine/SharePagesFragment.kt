/*
 * An index of share pages whose tab titles come from a string array resource. Each tab is built as
 * a CircleTopicFragment for its index.
 */
package app.mine

import app.circle.content.CircleContentFragment
import app.circle.content.CircleIndexFragment
import app.circle.content.CircleTopicFragment
import app.community.publish.CommunityPublisher
import core.autolayout.AutoLayoutAnnotation
import app.common.util.LazyFactory
import com.lanlatra.novel.R

@AutoLayoutAnnotation(CommunityPublisher::class)
class SharePagesFragment:CircleIndexFragment() {
	/**
	 * context!! throws if this block runs while the fragment is detached.
	 */
	private val sharePages by LazyFactory.create { context!!.resources.getStringArray(R.array.index_share_page)}
	override val tabTitles: Array<String> get() = sharePages

	override fun createPage(position: Int): CircleContentFragment {
		return CircleTopicFragment.newInstance(position)
	}


}
