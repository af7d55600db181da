/*
 * Reuses one root view for the life of the fragment. onCreateView inflates only the first time and
 * detaches the kept view from any old parent before returning it. onViewCreated runs the setup
 * hooks once, guarded by rootView, and postDelayed schedules its work on that view.
 */
package lib.basic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A page made from one layout. Its view is inflated once and kept, so the views looked up in it
 * stay valid when a pager makes the page's view again; on the first view initView, onLoadStart
 * and loadData run, in that order. onFragmentShown runs each time the page is resumed.
 */
open class BaseFragment(@LayoutRes private val layoutId: Int) : Fragment() {

    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A reused view may still sit in its old container, so it is removed first; a view that
        // has a parent cannot be added again.
        val view = rootView ?: inflater.inflate(layoutId, container, false)
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rootView == null) {
            rootView = view
            initView()
            onLoadStart()
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        onFragmentShown()
    }

    open fun initView() {
    }

    open fun onLoadStart() {
    }

    open fun loadData() {
    }

    open fun onFragmentShown() {
    }

    /**
     * Ends the page's loading indicator; this base shows none.
     */
    fun finishLoading() {
    }

    /**
     * Runs action on the main thread after delayMillis, while the page's view is there.
     */
    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        // view is null once the page's view is destroyed, so a late callback is dropped; rootView
        // itself is never cleared.
        rootView?.postDelayed({ if (view != null) action() }, delayMillis)
    }
}
