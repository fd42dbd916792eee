package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

/**
 * 更新弹窗背景暗度。
 *
 * @param cdata JS 参数
 * @param jsInterface 宿主接口
 */
internal fun updateDialogDimAmount(cdata: String, jsInterface: BaseJsInterface) {
    // optString yields "" when the key is missing.
    val dimAmount = JSONObject(cdata).optString("dimAmount")
    // A missing or non-numeric value passes null. Without a dialog fragment nothing happens.
    jsInterface.dialogFragment?.updateDimAmount(dimAmount.toFloatOrNull())
}
