/*
 * Holds one stroke-order guide entry and turns its text into styled display text.
 * getFixedFontString inserts marker pairs after selected full-width punctuation, strips them while
 * recording where each pair sat, and spans those ranges with a named font at size 15.
 */
package cn.telleto.android.digitize.pojo

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppResApi

class WriteGuideEntity {
    var wordKey: String? = null
    var uwid: String?=null
    var info: String?=null
    var content: String?=null
    var img: String?=null

    fun getFixedFontString(context: Context?):SpannableString
    {
        //这是一个汉字作笔顺笔画部分文字
        content=content!!.replace(Regex("。"), "。<bu> </bu>")
                .replace(Regex("，"), "，<bu> </bu>")
                .replace(Regex("；"), "；<bu> </bu>")
                .replace(Regex("”"), "”<bu> </bu>")  // bu 后面应该带有一个空格 空格后是下一段文字的第一个字
        val content : String? = content
        content ?: return SpannableString("")

        val temp = HashMap<Int, Int>()
        var indexBu:Int=-1
        var indexBuSuffix:Int=0
        var t=content
        while (t!!.contains("<bu>")){
            indexBu =t.indexOf("<bu>")
            // Subtracting 4, the length of the open tag, gives the close tag's position after the
            // open tag is removed; for 甲。<bu> </bu>乙 this gives 2 and 7-4=3, so the span covers
            // the inserted space.
            indexBuSuffix=t.indexOf("</bu>")-4
            // Each pass removes only the first pair, so the next pair's indices are measured in
            // text that has the earlier tags stripped.
            t=t.replaceFirst(Regex("<bu>"),"");
            t=t.replaceFirst(Regex("</bu>"),"");
            temp[indexBu] = indexBuSuffix

        }
        val spannableString = SpannableString(t)
        val weavingTypeFace: Typeface? = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        if (temp.isNotEmpty()) {
            for (key in temp.keys) {
                spannableString.setSpan(
                    CustomTypefaceSpan("kai", weavingTypeFace, 15f),
                    key, temp[key] ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (indexBu >= 0 && indexBuSuffix >= 0) spannableString.setSpan(
            CustomTypefaceSpan("kai", weavingTypeFace, 15f),
            indexBu, indexBuSuffix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
    companion object{

        private  val TAG=WriteGuideEntity::class.java.simpleName;
    }
}
