package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.TreeMap

/**
 * loadBookIndexFirstLevelData 中 Gson 解析用的类型：键到字符串列表的映射
 */
class NullableStringListTreeMapTypeToken : TypeToken<TreeMap<String?, ArrayList<String?>?>?>()
