/*
 * Parses the query of a URL with any scheme into an ordered map of decoded parameters. The scheme
 * is replaced with http so java.net.URL accepts it. A url parameter keeps everything after it as
 * one value, and the remaining pairs are split on '&' and '='. Parse errors are logged, and
 * whatever was collected so far is returned.
 */
package cn.telleto.android.digitize.utils

import com.welderex.log.api.WelderexLogApi
import java.net.URL
import java.net.URLDecoder

class UrlParse {

    companion object {

        /**
         * Returns an empty map for empty input, input without "://", or a URL with no query.
         */
        fun parseUrlParams(urlString: String): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            var url: URL? = null
            if (urlString.isNotEmpty() && urlString.contains("://")) {
                // 截取 :// 及之后的内容
                var urlPart = urlString.substring(urlString.indexOf("://"))
                // 手动拼接一个 http 协议，便于后续文字的解析
                urlPart = "http$urlPart"
                try {
                    url = URL(urlPart)
                } catch (e: Exception) {
                    WelderexLogApi.exception("UrlParse", e)
                }
            }

            try {
                if (url != null) {
                    val queryPart = url.query
                    if (queryPart != null) {
                        // 解析出参数key-value集合
                        var query = queryPart
                        // url 参数特殊处理，取其后的全部内容
                        val urlIndex = if (query.startsWith("url=")) 0 else query.indexOf("&url=").let { if (it >= 0) it + 1 else -1 }
                        // For a=1&url=x%3Fb%3D2&c=3, urlIndex is 4, so map["url"] becomes
                        // x?b=2&c=3 and the query left for splitting is "a=1&".
                        if (urlIndex >= 0) {
                            // Everything after the first "url" parameter becomes one value, including later
                            // '&' pairs, so a nested link keeps its own query.
                            val param = query.substring(urlIndex + 4)
                            val decode = URLDecoder.decode(param, "UTF-8")
                            map["url"] = decode
                            query = query.substring(0, urlIndex)
                        }
                        if (query.isNotEmpty()) {
                            val nameValuePairArray = query.split("&")
                            for (parameter in nameValuePairArray) {
                                val index = parameter.indexOf("=")
                                // A pair needs a non-empty key and value, so "=v", "k=" and "k"
                                // are skipped. A repeated key keeps its last value but stays at
                                // the first key's position in the map.
                                if (index in 1 until parameter.length - 1) {
                                    val key = parameter.substring(0, index)
                                    val decodedKey = URLDecoder.decode(key, "UTF-8")
                                    val value = parameter.substring(index + 1)
                                    val decodedValue = URLDecoder.decode(value, "UTF-8")
                                    map[decodedKey] = decodedValue
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("UrlParse", e)
            }
            return map
        }

    }

}
