/*
 * Holds a nullable selected phase plus six Boolean LiveData flags for observers; the first three
 * start false, the last three true.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

/**
 * 通用阶段状态VM
 */
class PhaseViewModel : BaseRepository() {

    var selectedPhase: String? = null

    val pendingFlag = MutableLiveData(false)

    val retryFlag = MutableLiveData(false)

    val cancelFlag = MutableLiveData(false)

    val visibleFlag = MutableLiveData(true)

    val readyFlag = MutableLiveData(true)

    val doneFlag = MutableLiveData(true)
}
