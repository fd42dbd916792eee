/*
 * Keeps the module info decoded by ModuleDbCache from a data string with the inherited gson, and
 * lazily resolves a dictionary named after that module's intro id plus ".game". Clearing the view
 * model drops the module info.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

class LessonModuleViewModel : DictHubViewModel() {

    /**
     * Lazy, so the name is built from moduleInfo on first access. In loadModule that access
     * happens in the log call, after moduleInfo is set. A null id yields "null.game".
     */
    private val gameDict by lazy {
        WelderexAppLexiconApi.getADict("${moduleInfo?.introInfo?.id}.game")
    }

    private var moduleInfo: HomeModuleInfo? = null

    fun loadModule(data: String?) {
        moduleInfo = ModuleDbCache.loadModuleInfo(data, gson)
        WelderexLogApi.error(tag, "lessonModuleInfo?.introInfo?.id = ${moduleInfo?.introInfo?.id} gameLocalADict=${gameDict}")
    }

    override fun onCleared() {
        super.onCleared()
        moduleInfo = null
    }

    companion object {
        /**
         * Log tag taken from PurchaseStore's simple class name, computed on first use.
         */
        private val tag by lazy(ClassNameProvider)
    }

    private object ClassNameProvider: () -> String {
        override fun invoke(): String {
            return PurchaseStore::class.java.simpleName
        }
    }

}
