/*
 * Builds one ChinesePinyinEntity per character of the text, each with an empty pinyin string and
 * an SVG path from charToSvg, and posts the list to pinyinEntities. Null text posts an empty list.
 * Any Throwable is logged, and then nothing is posted.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import com.welderex.log.api.WelderexLogApi

suspend fun convertToPinyin(viewModel: WordDetailViewModel, text: String?) {
    try {
        val pinyinList = ArrayList<ChinesePinyinEntity>()
        if (text != null) {
            // The text is split into UTF-16 chars, so a character outside the basic plane gives
            // two entries.
            for (c in text.toCharArray()) {
                val pinyin = ChinesePinyinEntity(c.toString(), "")
                val svgPath = WordDetailViewModel.charToSvg(c.toString())
                pinyin.setSvgFileString(svgPath)
                pinyinList.add(pinyin)
            }
        }
        viewModel.pinyinEntities.postValue(pinyinList)
    } catch (e: Throwable) {
        WelderexLogApi.error(BaseRepository.Companion.logTag, e.message)
    }
}
