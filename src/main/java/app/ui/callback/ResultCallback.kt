package app.ui.callback

/**
 *Describe: 处理结果回调
 */
interface ResultCallback {
    /**
     * 处理结果回调
     * @param success 是否处理成功
     * @param message 结果信息
     */
    fun onResult(success: Boolean, message: String)
}
