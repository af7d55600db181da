package app.circle.list

import app.base.ListViewHelper
import app.circle.CircleBaseFragment
import app.circle.contract.CircleContract
import core.autolayout.AutoLayoutAnnotation

@AutoLayoutAnnotation(CircleContract::class)
class CircleContentFragment : CircleBaseFragment() {

	override fun onFragmentShown() {
		super.onFragmentShown()
		ListViewHelper.configure(contentList, false)
		userVisibleHint = true
	}

	override fun loadData() {
		loadContent()
	}

	private fun loadContent() {
		// A reload always asks for page 1, and pages hold 30 items.
		val page = if (isReloading) 1 else currentPage
		val selectedTopicId = selectedTopicId
		presenter.loadContentList(selectedTopicId, page, 30) {
			statusLayout.showContent()
			val list = it.list
			// A reload replaces the data and resets to page 1, so a full first page leaves
			// currentPage at 2.
			if (isReloading) {
				isReloading = false
				currentPage = 1
				adapter.setNewData(list)
			} else {
				adapter.addData(list)
			}
			// An empty result on the last page shows the empty state rather than the end-of-list
			// footer.
			if (it.isLastPage) {
				if (adapter.isDataEmpty()) {
					statusLayout.showEmpty()
				} else {
					adapter.loadMoreModule.loadMoreEnd()
					isLoadingMore = true
				}
			} else {
				adapter.loadMoreModule.loadMoreComplete()
				currentPage = currentPage + 1
			}
			swipeRefresh.isRefreshing = false
		}
	}
}
