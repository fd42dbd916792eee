package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.google.gson.reflect.TypeToken

/**
 * 个性化学习Json配置数据类型
 */
class HomeModelViewModelStudyColumnJsonInfoV5Temp1 : TypeToken<HomeModuleInfo.HomeModuleIntroInfo>()
