package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * loadBookIndexFirstLevelData 中 dataTreeMap 解析用的类型：字符串列表
 */
class DataTreeMapNullableStringListTypeToken : TypeToken<ArrayList<String?>?>()
