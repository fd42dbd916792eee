/*
 * Fetches the dictionary string stored under "b_" plus the dialog's extra key, reading it on the
 * IO dispatcher, and passes the result to the dialog's JavaScript interface; nothing is passed
 * when that interface is null.
 */
package cn.telleto.android.digitize.widgets.dialog

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welderex.framework.repo.io.api.AppResourceBuilder
import cn.telleto.android.digitize.module.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BianxiPageDataLoader(private val bianxiDialog: DialogBianxiShow) {

    suspend fun load() {
        val urlMapKey = "b_${bianxiDialog.extraKey}"
        val boostPath = withContext(Dispatchers.IO) {
            BaseViewModel.getDictString(bianxiDialog.viewModel, urlMapKey, ".robot")
        }

        AppResourceBuilder.getInstance()

        // A JSON object sends only its "h" member, or the text "null" when that member is absent;
        // any other parse result sends the raw string.
        val jsonElement = Gson().fromJson(boostPath, JsonElement::class.java)
        if (jsonElement?.isJsonObject == true) {
            val jsonObject: JsonObject? = jsonElement.asJsonObject
            val bianxiDatas = jsonObject?.get("h")
            bianxiDialog.jsInterface?.onGetBianxiPageDataSuccess(bianxiDatas.toString())
        } else {
            bianxiDialog.jsInterface?.onGetBianxiPageDataSuccess(boostPath.toString())
        }
    }

}
