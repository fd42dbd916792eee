package cn.telleto.android.digitize.pojo

/**
 * Names of the page's JS callbacks for one request, kept until the native side answers.
 */
class WebviewCallBack {
    var successCallback: String? = null
    var failedCallback: String? = null
    var callbackKey: String? = null
    var uwid: String? = null
}
