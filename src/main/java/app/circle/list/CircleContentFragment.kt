/*
 * A content page that loads one topic's items in pages of 30 from the presenter. It replaces the
 * list on a reload and appends otherwise, then shows either the content or the empty state.
 */
package app.circle.list

import app.base.ListViewHelper
import app.circle.content.CircleContentFragment as CircleBaseFragment
import app.circle.contract.CircleContract
import core.autolayout.AutoLayoutAnnotation

@AutoLayoutAnnotation(CircleContract::class)
class CircleContentFragment : CircleBaseFragment() {

	override fun onFragmentShown() {
		super.onFragmentShown()
		ListViewHelper.configure(contentList, false)
		// Marks the page visible each time it is shown, after contentList has been configured.
		userVisibleHint = true
	}

	override fun loadData() {
		loadContent()
	}

	private fun loadContent() {
		val page = if (firstPage) 1 else this.page
		presenter.loadContentList(topicId, page, 30) {
			statusLayout.showContent()
			val list = it.list
			// A reload replaces the data and resets to page 1, so a full first page leaves
			// page at 2.
			if (firstPage) {
				firstPage = false
				this.page = 1
				contentAdapter.replaceData(list)
			} else {
				contentAdapter.addData(list)
			}
			// On the last page, page is not advanced. If the adapter holds nothing, the empty
			// state is shown instead of the no-more footer.
			if (it.isLastPage) {
				if (contentAdapter.isEmpty()) {
					statusLayout.showEmpty()
				} else {
					contentAdapter.loadMoreView.noMore()
					onRefreshStateChanged(true)
				}
			} else {
				contentAdapter.loadMoreView.complete()
				this.page = this.page + 1
			}
			// The refresh spinner stops after every response, whichever branch ran.
			refreshLayout.isRefreshing = false
		}
	}
}
