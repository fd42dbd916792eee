/*
 * Reports a failed audio request by showing msg as a toast. It then calls the page's
 * onRequestAudioUrlFailed function with the error code, type, message, uwid and extra arguments in
 * one JSON object.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.api.WelderexAppUiApi

import org.json.JSONObject

/**
 * 请求语音文件失败后回调
 */
private suspend inline fun WordPageJsInterface.onAudioPlayFailed(
    msg: String,
    errCode: String,
    type: String,
    uwid: String,
    extArgu: JSONObject
) {
    //显示toast信息
    WelderexAppUiApi.showToast(msg)
    //写入错误码和错误信息至JSONObject，发送给H5
    val json = JSONObject()
    json.put("errCode",errCode)
    json.put("type",type)
    json.put("message",msg)
    json.put("uwid",uwid)
    json.put("extArgu",extArgu)
    callJsMethod("onRequestAudioUrlFailed",json)
}
