/*
 * Gson type token for reading JSON into a TreeMap from String keys to JsonElement values.
 */
package cn.telleto.android.digitize.module.index.vm

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.util.TreeMap

class DataTreeMapJsonTypeToken : TypeToken<TreeMap<String, JsonElement>>()
