package app.index.circle.action

/**
 * 发布
 */
interface Publishable {

    /**
     * 发布
     */
    fun publish()
}
