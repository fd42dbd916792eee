package cn.telleto.android.digitize.module.index.vm

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.util.TreeMap

/**
 * loadBookIndexFirstLevelData 中 dataTreeMap 解析用的类型：键到 JsonElement 的映射
 */
class DataTreeMapNullableJsonTypeToken : TypeToken<TreeMap<String?, JsonElement?>?>()
