/*
 * Subclasses supply the adapter and may change the layout manager, the decoration and the refresh
 * setup. initView applies them to the views bound from the layout's srl and rv_list ids.
 */
package app.base.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter
import app.view.binding.bindView
import com.lanlatra.novel.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import lib.basic.fragment.BaseFragment

/**
 * A page showing one list inside a refresh layout: the refresh layout is set up, then the list
 * (layout manager, adapter, decoration), then initData runs.
 */
abstract class BaseListFragment : BaseFragment(R.layout.fragment_base_list) {

    private val refreshLayout by bindView<SmartRefreshLayout>(R.id.srl)
    private val recyclerView by bindView<RecyclerView>(R.id.rv_list)

    abstract val adapter: BaseListAdapter

    /**
     * A getter, so each read makes a new LinearLayoutManager; setupRecyclerView reads it once.
     */
    open val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun initData() {
    }

    open fun setupRefreshLayout(refreshLayout: SmartRefreshLayout) {
    }

    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With null no decoration is added; otherwise it is added on top of any the list already
        // has.
        getItemDecoration()?.let { recyclerView.addItemDecoration(it) }
    }

    /**
     * requireView throws IllegalStateException while the fragment has no view.
     */
    fun getContentView(): View = requireView()

    override fun initView() {
        setupRefreshLayout(refreshLayout)
        setupRecyclerView(recyclerView)
        initData()
    }
}
