/*
 * Holds one chip's text, whether it needs a line, its position, an optional answer and a style
 * code taken from the companion constants.
 */
package cn.telleto.android.digitize.pojo

data class InputChipInfo
constructor(var text: String,
            var needLine: Boolean,
            var chipPos : Int,
            var answerChar : String? = null,
            var textStyle : Int = TEXT_STYLE_NORMAL, )   {
    companion object {
        const val TEXT_STYLE_NORMAL = 0
        const val TEXT_STYLE_SUPERSCRIPT = 1
        const val TEXT_STYLE_SUBSCRIPT = 2
    }
}
