/*
 * One entry in the confusable-word list, used as a leaf node under the header nodes. word and def
 * pass through StringTool.normalizeHtmlTags on every read, and Gson fills def from the JSON key
 * "title". Identity is uwid plus modifyTime, so the same uwid with a new modifyTime counts as a
 * different item.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.repo.tool.StringTool

import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class WordDiscriminationInfo(var uwid: String, var modifyTime: Long) : BaseNode() {
    var word: String? = null
        get() {
            return StringTool.normalizeHtmlTags(field)

        }
    @SerializedName("title")
    var def: String? = null
        get() {
            return StringTool.normalizeHtmlTags(field)

        }
    var defSpannable: String? = null
    var typeName:String? = null
    var imageName: String? = null// 图片名称
    var img: DictWord.DictImageInfo? = null// 图片路径
    var und: String? = null // 音频 uuid

    var studyState:Boolean = false

    /**
     * 词性
     */
    var type:Int = 0

    /**
     * 收藏归类信息
     */
    private var unbox: String? = null

    /**
     * Removes the closing </ch> tags, then splits on <ch> and returns the parts only when there
     * are exactly two. For example, "<ch>A</ch>" becomes "<ch>A", which splits into ["", "A"] and
     * is returned. A null unbox or any other part count gives an empty list.
     */
    fun getUnboxStrArr(): List<String> {
        return if(unbox==null){
            ArrayList()
        }else{
            val unboxArr = unbox!!.replace("</ch>", "").split("<ch>")
            if (unboxArr.size == 2) {
                unboxArr
            } else {
                ArrayList()
            }
        }
    }

    /**
     * Always null, so this node never has children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null



    override fun hashCode(): Int {
        var result = uwid.hashCode()
        result = 31 * result + modifyTime.hashCode()
        return result
    }
    /**
     * Compares the same two fields that hashCode combines, keeping equal objects in the same hash
     * bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordDiscriminationInfo) return false
        return if(uwid != other.uwid ){
            false
        }else{
            modifyTime == other.modifyTime
        }
    }
    companion object{
        /**
         * These item types are shared with WordDiscriminationHeaderInfo so an adapter can tell
         * header rows from content rows.
         */
        const val VIEW_TYPE_HEADER = 101
        const val VIEW_TYPE_CONTENT = 102
    }
}
