package cn.telleto.android.digitize.pojo

class BookPlanSelectionInfo {
    var selected: Boolean = false //是否选择了当前条目
    var diyMode: Boolean = false  //是否DIY模式 预设模式/DIY模式

    var title: String? = null    //计划名称前的名字 日更新/小计划/自定义

    /**
     * This is the only text field with a non-null default.
     */
    var userSetting: String = "20" //计划名称
    var hint: String? = null  //计划名称后小标签
    var deadline: String? = null//计划完成期限
}
