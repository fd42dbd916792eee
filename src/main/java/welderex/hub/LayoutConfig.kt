package welderex.hub

/**
 * 布局配置类
 * @property enableAnimation 是否启用动画
 * @property enableCache 是否启用缓存
 * @property enableRetry 是否启用重试
 * @property maxRetries 最大重试次数
 * @property columnCount 列数
 */
class LayoutConfig {
    /**
     * Every property is a constant val, so all instances hold identical settings.
     */
    val enableAnimation: Boolean = true
    val enableCache: Boolean = true
    val enableRetry: Boolean = true
    val maxRetries: Int = 4
    val columnCount: Int = 2
}
