/*
 * Holds the state of a reading exercise in LiveData: the material, status text, progress starting
 * at "0", loading and submitted flags starting false, the questions and the current index. Answers
 * sit in a plain list outside LiveData. Status strings go out as events through a shared flow
 * without replay, and serverTime is read once when the object is built.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.ReadStatusEvent

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ReadMaterialViewModel : BaseRepository() {
    var selectedId: String? = null

    val materialInfo = MutableLiveData<ReadMaterialInfo>()
    val statusText = MutableLiveData<String>()

    val progress: MutableLiveData<String> = MutableLiveData("0")

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    val answers: ArrayList<Any?> = ArrayList<Any?>()
    val questions: MutableLiveData<List<ReadMaterialInfo.ReadQuestion>> =
        MutableLiveData<List<ReadMaterialInfo.ReadQuestion>>()
    val currentIndex: MutableLiveData<Int> = MutableLiveData<Int>()
    val submitted: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * With no replay and three buffered slots that drop the oldest, tryEmit never fails or
     * suspends, but late subscribers miss earlier events.
     */
    val statusEvents = MutableSharedFlow<ReadStatusEvent>(
        replay = 0,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val serverTime: Long = WelderexAppEnvApi.getServertime()

    fun emitEvent(status: String) {
        val back = statusEvents.tryEmit(ReadStatusEvent(status))
        WelderexLogApi.info(BaseRepository.tag, "emitEvent:" + back)
    }
}
