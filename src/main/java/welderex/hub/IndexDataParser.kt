/*
 * Turns one entry of json/index.json into a flat list of header rows and section rows for the
 * index fragment. parse loads the whole JSON once and caches it on the fragment's jsonData, reads
 * the text stored under the type key, then uses the view model's gson to tell array from object
 * shapes. A top-level array gives one section per string, and an object gives a header row plus
 * section rows for each key. Errors are logged rather than thrown, so callers get an empty or
 * partly filled list.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment
import com.google.gson.JsonElement
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import java.util.TreeMap
import cn.telleto.android.digitize.repo.io.FileStorageApi

/** 读取 json/index.json 中指定类型的索引数据并转换为列表项 */
internal class IndexDataParser(
    private val fragment: IndexFirstLevelFragment,
    private val type: String
) {
    fun parse(): ArrayList<IndexListItem> {
        // 解析JSON数据
        var linkedKey = type
        var rawLinkedDict: String?
        try {
            // jsonData is cached on the fragment, so the asset is read only while it is still
            // null; empty asset text leaves it null and the next call tries again.
            if (fragment.jsonData == null) {
                val jsonDataStr = FileStorageApi.readAssetText(fragment.requireContext(), "json/index.json")
                if (!jsonDataStr.isNullOrEmpty()) {
                    fragment.jsonData = JSONObject(jsonDataStr!!)
                }
            }
            // optString returns "" for a missing key and a nested object's JSON text for an object
            // value, so an unknown type ends up as an empty list.
            rawLinkedDict = if (fragment.jsonData != null) fragment.jsonData!!.optString(linkedKey) else null
        } catch (e: Exception) {
            // Any read or parse failure leaves rawLinkedDict null, which skips the second block
            // and returns an empty list.
            WelderexLogApi.exception(fragment.logTag, e)
            rawLinkedDict = null
        }

        val viewModel = fragment.viewModel
        val items = ArrayList<IndexListItem>()
        try {
            if (!TextUtils.isEmpty(rawLinkedDict)) {
                val start = System.currentTimeMillis()
                WelderexLogApi.error(DictIndexViewModel.getLogTag(), "loadBookIndexFirstLevelData start: $start")
                // The text is parsed twice: first to a JsonElement to learn its shape, then into a
                // concrete type. Objects go into a TreeMap, so keys are visited in string order;
                // for example, "10", "2", "3" come out in that order, not numerically. A primitive
                // value gives null and no rows.
                var parsed: Any?
                val je = viewModel.gson.fromJson(rawLinkedDict, JsonElement::class.java)
                if (je.isJsonArray) parsed = viewModel.gson.fromJson<ArrayList<String>>(
                    rawLinkedDict, object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type)
                else if (je.isJsonObject) parsed = viewModel.gson.fromJson<TreeMap<String, JsonElement>>(
                    rawLinkedDict, object : com.google.gson.reflect.TypeToken<TreeMap<String, JsonElement>>() {}.type)
                else parsed = null
                if (parsed != null) {
                    if (parsed is Map<*, *>) {
                        val map = parsed
                        // 两个结果变量在各个 key 之间共用，每个 key 开始时清空
                        var strList: ArrayList<String>? = null
                        var obj: TreeMap<String, ArrayList<String>>? = null
                        for (key in map.keys) {
                            strList = null
                            obj = null
                            val value = map[key]
                            val jsonObject = value as? JsonElement
                            // A value that is not a JsonElement stops the loop for all remaining
                            // keys, not just this one.
                            if (jsonObject == null) break
                            // An array value fills strList, an object value fills obj, and any
                            // other value leaves both null, so that key adds no rows.
                            if (jsonObject.isJsonArray) strList = viewModel.gson.fromJson<ArrayList<String>>(
                                jsonObject.toString(), object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type)
                            else if (jsonObject.isJsonObject) obj = viewModel.gson.fromJson<TreeMap<String, ArrayList<String>>>(
                                jsonObject.toString(), object : com.google.gson.reflect.TypeToken<TreeMap<String, ArrayList<String>>>() {}.type)
                            
                            // The header title comes from a lookup by key name, and headerText is
                            // that title with every "画" removed. For example, type "x", key "3"
                            // and value ["a","b"] give a header with count 2 and then two
                            // sections, each subtitled "x_3", whose examples hold only their own
                            // string.
                            if (!strList.isNullOrEmpty()) {
                                val headerTitle = DictLexiconUtils.InstanceHolder.getInstance().getStringByName(key.toString())
                                var headerSubtitle = headerTitle?.replace("画", "")
                                val item = IndexListItem(true, headerTitle)
                                item.headerText = headerSubtitle
                                item.count = strList.size
                                items.add(item)
                                
                                for (str in strList) {
                                    val section = DictSection()
                                    section.title = str
                                    section.subtitle = "${linkedKey}_$key"
                                    section.examples = arrayListOf(str)
                                    items.add(IndexListItem(false, null as String?, section))
                                }
                            }
                            
                            // Here count is the number of sub-keys. For type "bh" a single section
                            // carries the whole map as groupedExamples; for other types each
                            // sub-key, in sorted order, becomes its own section with its list as
                            // examples.
                            if (obj != null) {
                                val headerTitle2 = DictLexiconUtils.InstanceHolder.getInstance().getStringByName(key.toString())
                                var headerSubtitle2 = headerTitle2?.replace("画", "")
                                val item = IndexListItem(true, headerTitle2)
                                item.headerText = headerSubtitle2
                                item.count = obj.size
                                items.add(item)
                                
                                if (linkedKey == "bh") {
                                    val section = DictSection()
                                    section.title = key.toString()
                                    section.subtitle = "${linkedKey}_$key"
                                    section.groupedExamples = obj
                                    items.add(IndexListItem(false, null as String?, section))
                                } else {
                                    for (subKey in obj.keys) {
                                        val section = DictSection()
                                        section.title = subKey
                                        section.subtitle = "${linkedKey}_$key"
                                        section.examples = obj[subKey]
                                        items.add(IndexListItem(false, null as String?, section))
                                    }
                                }
                            }
                        }
                    } else if (parsed is ArrayList<*>) {
                        // A top-level array adds no header rows, and each element's subtitle is
                        // just the type.
                        val list = parsed.map { it.toString() }
                        for (item in list) {
                            val section = DictSection()
                            section.title = item
                            section.subtitle = linkedKey
                            section.examples = arrayListOf(item)
                            items.add(IndexListItem(false, null as String?, section))
                        }
                    }
                }
                val end = System.currentTimeMillis()
                WelderexLogApi.error(DictIndexViewModel.getLogTag(), "loadBookIndexFirstLevelData end: $end")
            }
        } catch (e: Exception) {
            // Rows added before the failure stay in items and are still returned.
            WelderexLogApi.exception(DictIndexViewModel.getLogTag(), e)
        }
        return items
    }

}
