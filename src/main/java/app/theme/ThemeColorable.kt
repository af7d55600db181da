/*
 * Implementers supply the two setters; the light and night helpers both call them, selected first,
 * so each pair sets the same two colours.
 */
package app.theme

/**
 * A title whose normal and selected colours follow the theme: the light or the night pair.
 */
interface ThemeColorable {
    fun setSelectedColor(selectedColor: Int)

    fun setNormalColor(normalColor: Int)

    fun setLightColors(selectedColor: Int, normalColor: Int) {
        setSelectedColor(selectedColor)
        setNormalColor(normalColor)
    }

    fun setNightColors(selectedColor: Int, normalColor: Int) {
        setSelectedColor(selectedColor)
        setNormalColor(normalColor)
    }
}
