/*
 * Lets a row holder expose a flag that can be read and set.
 */
package app.common.adapter

/**
 * A row that can be marked selectable.
 */
interface SelectableHolder {
    var isSelectable: Boolean
}
