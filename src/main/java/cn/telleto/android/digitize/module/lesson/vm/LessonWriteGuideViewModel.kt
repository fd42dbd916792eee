/*
 * Builds the write guides for every character of a string on the IO dispatcher and posts them
 * together as one list to writeGuides.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WriteGuideEntity
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LessonWriteGuideViewModel : BaseViewModel() {
    val writeGuides = MutableLiveData<ArrayList<WriteGuideEntity>>()

    fun loadDatas(wordData: String) {
        // The work runs off the main thread, so the result is published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val localDict = ResourceBuilder.findDict(".write")
            val datas = ArrayList<WriteGuideEntity>()
            // Each character is its own key, so "ab" gives up to two guides in input order.
            // Characters without a guide are skipped, and a missing dictionary gives an empty list
            // because Gson returns null for null input.
            for (w in wordData) {
                val guideStr = localDict?.searchByKey2(w.toString())
                val writeGuide = AppResourceBuilder.getInstance().let {
                    Gson().fromJson(guideStr, WriteGuideEntity::class.java)
                }
                if (writeGuide != null) {
                    datas.add(writeGuide)
                }
            }

            writeGuides.postValue(datas)
        }
    }
}
