/*
 * An abstract BaseAdapter subtype that adds nothing to it.
 */
package app.common.adapter

abstract class SimpleAdapter<T> : BaseAdapter<T>()
