/*
 * Gson-mapped scene layout: overall width and height plus named regions, each bounded by left-top
 * and right-bottom points and carrying words with uwids.
 */
package cn.telleto.android.digitize.pojo

import com.google.gson.annotations.SerializedName

class SceneImageRectInfo {

    var width: Float = 0f
    var height: Float = 0f
    var data: List<SceneImageDataInfo>? = null


    class SceneImageDataInfo {
        var name: String? = null
        var key: String? = null
        var def: String? = null
        var type:String? = null
        /**
         * Gson maps the hyphenated JSON keys onto these underscore properties.
         */
        @SerializedName("left-top")
        var left_top: RectInfo? = null

        @SerializedName("right-bottom")
        var right_bottom: RectInfo? = null
        var word:String? = null
        @Deprecated("外层的uwid全部丢弃了不用了")
        var uwid:String? = null
        /**
         * Per-word uwids are read from these sub-items rather than from the region's own uwid.
         */
        var list: List<WordSubItem>? = null
    }


    class WordSubItem{
        var word:String? = null
        var uwid:String? = null
    }


    inner class RectInfo {
        var x: Float = 0f
        var y: Float = 0f
    }
}
