package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * loadBookIndexFirstLevelData 中 dataTreeMap 解析用的类型：字符串列表
 */
class IndexViewModelLoadBookIndexFirstLevelDataTreeMap1 : TypeToken<ArrayList<String?>?>()
