/*
 * Loads a lesson module's info from the database by id and exposes a local dictionary named from
 * that module's intro id plus ".game". Call loadModuleInfo before anything else reads
 * gameLocalADict, because the dictionary name is taken from lessonModuleInfo when it is first
 * read.
 */
package cn.telleto.android.digitize.module.lesson.vm

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

class FallibilityGameViewModel:BaseViewModel() {

    //本地字典
    val gameLocalADict = lazy { WelderexAppLexiconApi.getADict("${lessonModuleInfo?.introInfo?.id}.game") }

    var lessonModuleInfo: HomeModuleInfo? = null
        set(value) {
            field = value
        }

    fun loadModuleInfo(moduleId: String){
        lessonModuleInfo = DBHomeModuleApi.loadModuleInfo(moduleId, gson)
        WelderexLogApi.error(TAG,"lessonModuleInfo?.introInfo?.id = ${lessonModuleInfo?.introInfo?.id} gameLocalADict=${gameLocalADict.value}")
    }

    override fun onCleared() {
        super.onCleared()
        lessonModuleInfo = null
    }

    companion object {
        private val TAG by lazy { "LessonIntroductionViewModel"}
        val tag10: Lazy<String> = lazy { TAG }
    }
}
