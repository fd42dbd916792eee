/*
 * Pairs a robot type number with a title and picks its background colour from a five-colour
 * palette by type.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Color
import androidx.annotation.ColorInt

class RobotTypeInfo(type: Int, title: String) {
    @ColorInt
    var bgColorInt = Color.GRAY
    var type = type
    var title: String? = title

    companion object{
        val bgColorArray = arrayOf(
            Color.parseColor("#FFCAD4C7"),
            Color.parseColor("#FFC9C085"),
            Color.parseColor("#FFEAAA63"),
            Color.parseColor("#FFF4897D"),
            Color.parseColor("#FF3C8E93")
        )
    }
    init {
        // Types share palette slots in pairs, e.g. 6 and 11 both map to index 3; 9 alone uses
        // index 4, and any unlisted type falls back to index 0.
        bgColorInt = when(type){
            3 -> bgColorArray[0]
            8 -> bgColorArray[0]
            5 -> bgColorArray[1]
            7 -> bgColorArray[1]
            2 -> bgColorArray[2]
            10 -> bgColorArray[2]
            11 -> bgColorArray[3]
            6 -> bgColorArray[3]
            9 -> bgColorArray[4]
            else -> { bgColorArray[0] }
        }
    }
}
