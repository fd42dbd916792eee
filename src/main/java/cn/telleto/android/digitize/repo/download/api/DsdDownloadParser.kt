/*
 * Turns a JSON download description string into a DsdBean. Top-level fields are copied with
 * optLong and optString, then the "slices" and "mirrors" objects are walked by parseSlices and
 * parseServers, which tag every entry with the caller's package name and type. An entry is kept
 * only if its own check() passes, and the finished bean is returned only if DsdBean.check()
 * passes. Each method catches its own exceptions, logs them and returns null, so bad input reaches
 * callers as null rather than as a throw.
 */
package cn.telleto.android.digitize.repo.download.api

import cn.telleto.android.digitize.pojo.DsdBean
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class DsdDownloadParser {

    companion object {

        private val TAG by lazy { DsdDownloadParser::class.java.simpleName }

        /**
         * A null or empty result or packageName returns null before any JSON work. Missing keys do
         * not fail the parse: optLong gives 0 and optString gives an empty string, so validity
         * rests on check().
         */
        fun parse(packageType: Int, result: String?, packageName: String?): DsdBean? {
            if (result.isNullOrEmpty() || packageName.isNullOrEmpty()) {
                return null
            }
            var dsdBean: DsdBean? = null
            try {
                val data = JSONObject(result)
                dsdBean = DsdBean()

                dsdBean.length = data.optLong("length")
                dsdBean.fileName = data.optString("filename")
                dsdBean.ver = data.optString("ver")
                dsdBean.url = data.optString("url")
                dsdBean.crc = data.optString("crc")
                dsdBean.md5 = data.optString("md5")
                // parseSlices and parseServers catch their own errors, so a bad slices or mirrors
                // block arrives here as a null list instead of aborting the parse.
                dsdBean.sliceList = parseSlices(packageType, data.optJSONObject("slices"), packageName)
                dsdBean.serverList = parseServers(packageType, data.optJSONObject("mirrors"), packageName)

                if (!dsdBean.check()) return null
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                return null
            }
            return dsdBean
        }

        fun parseServers(packageType: Int, mirrors: JSONObject?, packageName: String?): ArrayList<ServerInfo>? {
            if (null == mirrors) return null
            var serverList: ArrayList<ServerInfo>? = null
            try {
                var serverInfo: ServerInfo?
                for (key in mirrors.keys()) {
                    val data = mirrors.optJSONObject(key)
                    serverInfo = ServerInfo()
                    serverInfo.package_name = packageName
                    serverInfo.package_type = packageType
                    // If an entry is not a JSON object, data is null and server_url stays null for
                    // check() to judge.
                    serverInfo.server_url = data?.optString("url")
                    if (serverInfo.check()) {
                        // The list is created lazily, so the result is null both when mirrors is
                        // empty and when no entry passes check().
                        if (serverList == null) serverList = ArrayList()
                        serverList.add(serverInfo)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // One throwing entry discards every server already collected.
                return null
            }
            return serverList
        }

        fun parseSlices(packageType: Int, slices: JSONObject?, packageName: String?): ArrayList<SliceInfo>? {
            if (null == slices) return null
            var sliceList: ArrayList<SliceInfo>? = null
            try {
                var sliceInfo: SliceInfo?
                for (key in slices.keys()) {
                    val data = slices.optJSONObject(key)
                    sliceInfo = SliceInfo()
                    sliceInfo.package_name = packageName
                    sliceInfo.package_type = packageType
                    sliceInfo.slice_name = data?.optString("name")
                    sliceInfo.slice_crc = data?.optString("crc")
                    sliceInfo.slice_md5 = data?.optString("md5")
                    // Missing numeric fields become 0 through optLong, and a non-object entry also
                    // yields 0 through the elvis fallback.
                    sliceInfo.slice_size = data?.optLong("length") ?: 0L
                    sliceInfo.slice_ppos = data?.optLong("ppos") ?: 0L
                    sliceInfo.slice_pos = data?.optLong("pos") ?: 0L
                    if (sliceInfo.check()) {
                        if (sliceList == null) sliceList = ArrayList()
                        sliceList.add(sliceInfo)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // As in parseServers, one failure drops the whole slice list.
                return null
            }
            return sliceList
        }
    }
}
