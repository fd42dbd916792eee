package cn.telleto.android.digitize.pojo

/**
 * json/fulu_ckxx.json 中的一个分类：分类名及其词条。
 */
class FuluCkxxCategoryInfo {
    var key: String = ""
    var list: List<FuluCkxxInfo> = emptyList()
}
