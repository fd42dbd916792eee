/*
 * Parses OCR text JSON into an MLText and pairs each block with a translation taken from an
 * optional JSON map. Translations are keyed by block index, and the list is posted to the view
 * model's chatContents. A null mlTextJson posts nothing.
 */
package welderex.hub

import com.google.gson.reflect.TypeToken
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.huawei.hms.mlsdk.text.MLText

suspend fun convertTranslation(viewModel: OcrChatViewModel, code: Int, mlTextJson: String?, translationJson: String?) {
	mlTextJson.run {
		if (this == null) return@run
		val mlText = viewModel.gson.value.fromJson(this, MLText::class.java)
		var json = translationJson ?: ""
		val translations: Map<String, String>? = try {
			viewModel.gson.value.fromJson(json, object : TypeToken<Map<String, String?>?>() {}.type)
		} catch (e: Exception) {
			null
		}

		val list = mutableListOf<TranslationChatContentInfo>()
		var index = 0
		mlText.blocks.forEach { block ->
			index++
			val translationChatContentInfo = TranslationChatContentInfo()
			translationChatContentInfo.content = StringUtils2.replace(block.stringValue, "\n", "", false)
			// index is incremented before use, so index - 1 yields keys "0", "1", and so on. A
			// failed map parse or a missing key gives an empty translation.
			translationChatContentInfo.translation = translations?.get((index - 1).toString()) ?: ""
			list.add(translationChatContentInfo)
		}
		viewModel.chatContents.postValue(list)
	}
}
