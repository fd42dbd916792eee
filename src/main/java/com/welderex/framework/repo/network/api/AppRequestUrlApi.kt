/*
 * Builds the shared request fields and URLs for the app's network calls. putCommonParams fills a
 * JSON object with environment, device and membership fields, and getLoginByOpenid adds the login
 * fields. URLs are built as https + task prefix + an environment segment read from preference 0009
 * + a host from resolveHost, which prefers a DNS-provided host over a fixed default. Collectors of
 * type (JSONObject) -> Unit, like the request classes here, can be passed to appendParams to turn
 * their keys into query pairs.
 */
package com.welderex.framework.repo.network.api

import android.os.Build
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import welderex.callback.HubUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONObject

class AppRequestUrlApi {

    companion object {
        @JvmStatic
        fun putCommonParams(params: JSONObject) {
            params.put("grant", WelderexAppEnvApi.appGrant)
            params.put("ver", WelderexAppEnvApi.version)
            params.put("chn", WelderexAppEnvApi.channel)
            val atypeId = WelderexAppEnvApi.atypeId
            // A dtype already in params is kept, while atype is always overwritten with atypeId.
            if (!params.has("dtype")) {
                params.put("dtype", atypeId)
            }
            params.put("atype", atypeId)
            params.put("mod", Build.MODEL)
            params.put("platform", "android")
            params.put("deviceType", WelderexAppUiApi.getDeviceType())
            // oaid is added only when non-null and non-empty, and ey only when positive.
            WelderexAppEnvApi.getAppOaid()?.takeIf { !it.isNullOrEmpty() }?.also {
                params.put("oaid", it)
            }
            WelderexAppEnvApi.getAppEntryYear().let {
                if (it > 0) {
                    params.put("ey", it)
                }
            }
            // The release string is URL-encoded; if UTF-8 encoding is refused, the failure is
            // logged and the raw release is sent.
            val `as`: String = try {
                URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception("", e)
                Build.VERSION.RELEASE
            }
            params.put("os", `as`)
            params.put(
                "app_type",
                if ("teacher" == WelderexAppEnvApi.getAppUserType()) "t" else "s"
            )
            WelderexAppEnvApi.getAppLanguage()?.let {
                if (!it.isNullOrEmpty()) {
                    params.put("lang", it)
                }
            }
            //  vip_status  0表示非VIP，1表示VIP
            if (WelderexAppEnvApi.atypeId == 21003) {
                if (WelderexAppAuthApi.isAuthorize("5410816", false)) {
                    params.put("vip_status", "21136_1")
                } else if (WelderexAppAuthApi.isAuthorize("5376768", false)) {
                    params.put("vip_status", "21003_1")
                } else {
                    params.put("vip_status", "21003_0")
                }
            } else {
                val grant = WelderexAppEnvApi.appMembershipGrant
                if (WelderexAppAuthApi.isAuthorize(grant, false)) {
                    params.put("vip_status", """${grant}_1""")
                } else {
                    params.put("vip_status", """${grant}_0""")
                }
            }
        }

        /**
         * Puts the login fields into the request data: the account (mobile or email), the password
         * (encrypted), the code, the third-party ids and the ticket; empty values are left out.
         */
        @JvmStatic
        fun getLoginByOpenid(password: String?, mobile: String?, vcode: String?, accountType: Int, openid: String?, unionid: String?, email: String?, ticket: String?, ticketSource: String?, honorAuthCode: String?, params: JSONObject) {
            params.put("type", accountType)
            // Null or empty values are skipped, so a password whose encryptPassword result is null
            // is left out; type is always set.
            mapOf("mob" to mobile, "email" to email, "pwd" to password?.let { encryptPassword(it) }, "vcode" to vcode, "openid" to openid,
                "unionid" to unionid, "ticket" to ticket, "ticket_source" to ticketSource, "authCode" to honorAuthCode)
                .forEach { (key, value) -> if (!value.isNullOrEmpty()) params.put(key, value) }
        }

        @JvmStatic
        fun encryptPassword(pwd: String): String? {
            val string = WelderexAppStringApi.getMD5String(pwd + "PWD_SALT_PLACEHOLDER")
            return if (!string.isNullOrEmpty() && string.length >= 22) {
                string.substring(11, 23)
            } else null
        }

        @JvmStatic
        public fun buildHostUrl(task: String, env: String): String {
            val uri = when (task) {
                "svideo.", "about.", "audio.", "grant.", "pkgdl.",
                "passport.", "suimg.", "dl.", "uc.", "asr.",
                "cdn.", "cms.", "img.", "log.", "pay.",
                "ccms.", "hduc.", "link.",
                "mall.", "simg.",
                "coupon.", "devices.", "datacenter.",
                "saudio."-> {
                    "https://${task}${env}${resolveHost(task, env)}"
                }
                else -> {
                    "https://${task}${env}${resolveHost(task, env)}"
                }
            }
            return uri
        }

        @JvmStatic
        fun buildApiUrl(task: String, api: String, ts: String): String {
            // The env segment comes from preference 0009, empty by default; api is joined directly
            // before dzip=2, so it must already end with ? or &.
            val uc by AppSharedPreferenceApi("0009", "")
            val base = buildHostUrl(task, uc)
            val dict = WelderexAppEnvApi.isDict
            // Dict builds send atypeName as dtype and no ver; others send the numeric id, e.g.
            // atypeId 5 gives ...dtype=5&ver=<version>&ts=<ts>.
            val atype = if (dict) WelderexAppEnvApi.atypeName else WelderexAppEnvApi.atypeId.toString()
            val ver = if (!dict) "&ver=${WelderexAppEnvApi.version}" else ""
            return "${base}${api}dzip=2&atype=${WelderexAppEnvApi.atypeId}&dtype=$atype$ver&ts=${ts}"
        }

        /**
         * Adds the keys the collector puts to url as query parameters (an upload's body is the file).
         */
        @JvmStatic
        fun appendParams(url: String, dataCollector: ((JSONObject) -> Unit)?): String {
            val params = JSONObject().also { dataCollector?.invoke(it) }
            // Each key becomes &key=value with its value URL-encoded as a string; a null collector
            // returns url unchanged, and url must already hold a query start.
            return url + params.keys().asSequence().joinToString("") { "&$it=" + URLEncoder.encode(params.optString(it), "UTF-8") }
        }

        @JvmStatic
        fun buildAboutUrl(path: String, cid: String?): String {
            val uc by AppSharedPreferenceApi("0009", "")
            // path is joined straight to f=10010, and a null cid is sent as an empty value.
            return buildHostUrl("about.", uc) + path + "f=10010&ver=${WelderexAppEnvApi.version}&cid=${cid ?: ""}&chn=${WelderexAppEnvApi.channel}"
        }

        @JvmStatic
        fun resolveHost(task: String, env: String): String {
            // All dots are stripped to form the DNS lookup key, e.g. pay. becomes pay.
            val api = task.replace(".", "")
            val resolvedHost =
                WelderexRequestDns.getInstance().getHostByApi(api)
            // The fallback is partner.example/ only when env is empty and isShangdi is set; a
            // DNS-resolved host is logged and used instead.
            val default = if (env.isEmpty() && WelderexAppEnvApi.isShangdi) "partner.example/" else "vendor.example/"
            val site = if (resolvedHost.isNullOrEmpty()) {
                default
            } else {
                HubUtils.logAppendedMessage(StringBuilder("[dns] $task$default" + "->" + task), resolvedHost, WelderexLogApi)
                resolvedHost
            }
            // A trailing slash is ensured so the path joins cleanly after the host.
            return if (site.endsWith("/")) site else "$site/"
        }

    }
}
