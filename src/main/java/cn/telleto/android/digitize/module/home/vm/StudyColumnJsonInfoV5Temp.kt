/*
 * Captures the HomeModuleIntroInfo type for Gson through a TypeToken subclass's generic
 * superclass.
 */
package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.reflect.TypeToken

private class StudyColumnJsonInfoV5Temp : TypeToken<HomeModuleInfo.HomeModuleIntroInfo>() {}
