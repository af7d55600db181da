/*
 * Keeps a RecyclerView adapter's rows in one mutable list and can append one extra footer row that
 * drives paging. Item rows use the subclass's layout id as their view type and are bound by
 * bindItem; the footer row uses item_load_more and is bound by the inner LoadMoreView. The caller
 * moves the footer with complete, noMore, fail and reset after each page request. Every data or
 * state change calls notifyDataSetChanged, so the whole list rebinds, and binding the footer while
 * it is WAITING is what fires the load-more listener.
 */
package base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.RecyclerHolder
import com.lanlatra.novel.R

/**
 * A list of items with a load-more footer. The footer shows only while the list has items and a
 * load-more listener is set, and not after reset.
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerHolder>() {

    /**
     * Public so callers can read it, but changing it directly skips the notifyDataSetChanged calls
     * that the methods below make.
     */
    val data: MutableList<T> = mutableListOf()
    val loadMoreView = LoadMoreView()
    /**
     * Set in onAttachedToRecyclerView; it stays null until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null
    private var loadMoreListener: (() -> Unit)? = null

    /**
     * The returned id doubles as the view type, and onCreateViewHolder inflates it directly, so it
     * must be an inflatable layout resource.
     */
    @LayoutRes
    abstract fun getLayoutId(position: Int): Int

    abstract fun bindItem(holder: RecyclerHolder, position: Int, item: T)

    fun getContext(): Context = requireRecyclerView().context

    /**
     * Throws NullPointerException if called before the adapter is attached, and getContext fails
     * the same way.
     */
    fun requireRecyclerView(): RecyclerView = recyclerView!!

    /**
     * A null list simply clears the rows; the whole list is redrawn either way.
     */
    fun replaceData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Appends the page at the end; null adds nothing but still triggers a redraw.
     */
    fun addData(list: List<T>?) {
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = data.isEmpty()

    fun remove(item: T) {
        // Removes only the first equal item, and when nothing matches no redraw happens.
        if (data.remove(item)) {
            notifyDataSetChanged()
        }
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        loadMoreListener = listener
    }

    /**
     * Example: with 10 items, a listener set and state WAITING, getItemCount is 11 and position 10
     * is the footer; after reset it is 10, and with no items it is 0.
     */
    private fun hasFooter(): Boolean =
        loadMoreListener != null && data.isNotEmpty() && loadMoreView.state != State.HIDDEN

    override fun getItemCount(): Int = data.size + if (hasFooter()) 1 else 0

    /**
     * Any position past the data can only be the footer, because getItemCount adds at most one
     * row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < data.size) getLayoutId(position) else R.layout.item_load_more

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        if (position < data.size) {
            bindItem(holder, position, data[position])
        } else {
            // The lambda reads loadMoreListener only when it is invoked, so a listener set later
            // is the one that gets called.
            loadMoreView.bind(holder) { loadMoreListener?.invoke() }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The footer's state. Bound while waiting for more, it asks for the next page once; after a
     * failure a tap asks again.
     */
    inner class LoadMoreView {

        /**
         * Starts HIDDEN, so no footer shows until complete, noMore or fail is called.
         */
        internal var state = State.HIDDEN

        /**
         * Means a page arrived and more may follow, so the next footer bind requests another page.
         */
        fun complete() = show(State.WAITING)

        fun noMore() = show(State.NO_MORE)

        fun fail() = show(State.FAILED)

        fun reset() = show(State.HIDDEN)

        /**
         * Each change redraws the whole list, and through getItemCount this also adds or drops the
         * footer row.
         */
        private fun show(state: State) {
            this.state = state
            notifyDataSetChanged()
        }

        internal fun bind(holder: RecyclerHolder, loadMore: () -> Unit) {
            holder.setText(
                R.id.tv_load_more, holder.itemView.context.getString(
                    when (state) {
                        State.FAILED -> R.string.load_more_failed
                        State.NO_MORE -> R.string.load_more_end
                        else -> R.string.load_more_loading
                    }
                )
            )
            // A tap acts only when the footer shows the failure text: it switches to LOADING,
            // rebinds to show the loading text, then asks for the page.
            holder.setItemClickListener {
                if (state == State.FAILED) {
                    state = State.LOADING
                    bind(holder, loadMore)
                    loadMore()
                }
            }
            // Moving to LOADING before posting stops a second bind from requesting the same page
            // again, and posting runs the request after the current bind finishes.
            if (state == State.WAITING) {
                state = State.LOADING
                holder.itemView.post(loadMore)
            }
        }
    }

    /**
     * WAITING and LOADING both show the loading text; NO_MORE and FAILED each show their own text.
     */
    enum class State { HIDDEN, WAITING, LOADING, NO_MORE, FAILED }
}
