package app.ui.callback

/**
 *Describe: 列表类数据提供对象
 */
interface ItemsProvider {
    /**
     * 获取数据
     */
    fun getItems(): List<String>
}
