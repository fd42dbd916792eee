package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.google.gson.reflect.TypeToken

/**
 * 个性化学习Json配置数据类型
 */
class HomeModuleIntroInfoTypeToken : TypeToken<HomeModuleInfo.HomeModuleIntroInfo>()
