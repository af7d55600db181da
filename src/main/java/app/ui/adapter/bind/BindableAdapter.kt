package app.ui.adapter.bind

/**
 * An adapter whose rows are bound by binders; the binders are handed it with each row.
 */
interface BindableAdapter<T>
