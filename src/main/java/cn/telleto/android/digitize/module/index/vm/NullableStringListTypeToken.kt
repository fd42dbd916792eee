package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * loadBookIndexFirstLevelData 中 Gson 解析用的类型：字符串列表
 */
class NullableStringListTypeToken : TypeToken<ArrayList<String?>?>()
