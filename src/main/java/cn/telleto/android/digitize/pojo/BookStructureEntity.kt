/*
 * Describes one book category with its id, name, display type, string list and modify time, plus
 * optional primary and middle sub-entries that each hold a name and a list.
 */
package cn.telleto.android.digitize.pojo

class BookStructureEntity(
    var cateId: String,         //初一年级下
    var category: String,       //初一上册/初一/教材
    var type: Int,              //  1:列表显示教科书 2:列表显示标准外词汇
    var list: ArrayList<String>?,
    var modifyTime: Long
) {
    inner class SchoolBookSubEntity {
        var name: String? = null
        var list:ArrayList<String>? =null
    }

    var primary: SchoolBookSubEntity? = null
    var middle: SchoolBookSubEntity? = null
}
