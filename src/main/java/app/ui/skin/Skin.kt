/*
 * A named colour array; getColor returns colors[index] and throws on an index outside the array.
 */
package app.ui.skin

/**
 * A colour scheme: index 1 is the theme colour, 2 the secondary one.
 */
class Skin(val name: String, private val colors: IntArray) {

    fun getColor(index: Int): Int = colors[index]
}
