package app.ui.callback

/**
 *Describe: 选中数据回调
 */
interface ItemsCallback {
    /**
     * 选中数据
     * @param list 选中数据集合
     */
    fun onSelected(list: List<String>)
}
