/*
 * Collects the app's server URLs, each built by AppRequestUrlApi. The API builders pass a host
 * prefix, the API path and a timestamp, so names sharing a prefix build identical URLs; buildUrl
 * and buildDatacenterUrl, for example, both use "datacenter.". The page URLs are getters, rebuilt
 * on every read with the current client id. Image and audio URLs sit on the host for the current
 * server tag.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

/**
 * The app's request URLs, built by the framework's AppRequestUrlApi (host from the server tag and
 * the DNS table).
 */
object RequestUrlFactory {
    val aboutAppUrl get() = AppRequestUrlApi.buildAboutUrl("more/10010/?", WelderexAppRequestApi.getCid())
    val autopayAgreementUrl get() = AppRequestUrlApi.buildAboutUrl("autopay?", WelderexAppRequestApi.getCid())
    val AUTO_RENEWAL_URL get() = AppRequestUrlApi.buildAboutUrl("autorenewal?", WelderexAppRequestApi.getCid())
    val MEMBER_SERVICE_URL get() = AppRequestUrlApi.buildAboutUrl("memberservice?", WelderexAppRequestApi.getCid())

    /**
     * Adds the framework's common request fields to params.
     */
    fun addCommonParams(params: JSONObject) = AppRequestUrlApi.putCommonParams(params)

    fun buildUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("datacenter.", api, ts)
    fun buildDatacenterUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("datacenter.", api, ts)
    fun buildCmsUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("cms.", api, ts)
    fun buildRequestUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("cms.", api, ts)
    fun getItemUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("cms.", api, ts)
    fun buildCcmsUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("ccms.", api, ts)
    fun getCgiUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("ccms.", api, ts)
    fun buildPayUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("pay.", api, ts)
    fun buildPricePageUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("pay.", api, ts)
    fun getGrantUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("grant.", api, ts)
    fun buildGrantUrl(api: String, ts: String) = AppRequestUrlApi.buildApiUrl("grant.", api, ts)
    fun getUcUrl(ts: String) = AppRequestUrlApi.buildApiUrl("uc.", "user.php?", ts)

    /**
     * A null server tag is passed as "", and a null name is appended as the text "null".
     */
    fun getImageUrl(name: String?) = AppRequestUrlApi.buildHostUrl("img.", WelderexAppEnvApi.getServerTag() ?: "") + name

    /**
     * lang adds a path segment only when it is non-empty: "en" with "cat" gives
     * <host>audio/en/cat, while a null lang gives <host>audio/cat.
     */
    fun getAudioUrl(lang: String?, word: String) =
        AppRequestUrlApi.buildHostUrl("audio.", WelderexAppEnvApi.getServerTag() ?: "") + "audio/" + (if (lang.isNullOrEmpty()) "" else "$lang/") + word
}
