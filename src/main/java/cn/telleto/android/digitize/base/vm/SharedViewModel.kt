package cn.telleto.android.digitize.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.base.UnPeekLiveData

/**
 * Being a ViewModel, these holders outlive configuration changes, and MutableLiveData hands its
 * latest value to each new observer.
 */
class SharedViewModel : ViewModel() {
    val liveDataA = MutableLiveData<Any>()
    val liveDataB = MutableLiveData<Any>()
    val liveDataC = MutableLiveData<Any>()
    val liveDataD = MutableLiveData<Any>()
    val liveDataE = MutableLiveData<Any>()
    val liveDataF = MutableLiveData<Any>()
    val unPeekLiveData = UnPeekLiveData<Any>()
    val liveDataG = MutableLiveData<Any>()
    val liveDataK = MutableLiveData<Any>()
    /**
     * Most holders carry Any, so observers must cast. Only liveDataH and liveDataI are typed.
     */
    val liveDataH = MutableLiveData<Int>()
    val liveDataI = MutableLiveData<List<Any>>()
    val liveDataJ = MutableLiveData<Any>()
    val serverDataReady = MutableLiveData<Boolean>()
    val commonDataReady = MutableLiveData<Boolean>()
    val homeDataLoaded = MutableLiveData<Boolean>()
    val accountLoggedIn = MutableLiveData<Boolean>()
    val homeRefreshEvent = MutableLiveData<Map<String, Any>>()
    val activityStates = MutableLiveData<Map<String, Any>>()
    val sharedLiveData = MutableLiveData<Any?>()
    val homeStructRefresh = MutableLiveData<Boolean>()
    val reviewPlanRefresh = MutableLiveData<String>()
    /**
     * The user's study columns or their order changed; the home screen rebuilds its columns
     * (HomeColumnFragment observes it as settingUpdate and clears it as homeStructUpdate).
     */
    val homeColumnChanged = MutableLiveData<Any?>()
    /** Column lists reload: "all" from the memorize selection, true after a saved sort order. */
    val refreshEvent = MutableLiveData<Any>()
    val pageUpdate = MutableLiveData<Any>()
    val settingUpdate get() = homeColumnChanged
    val userUpdate get() = homeDailyStudyUpdate
    val columnUpdate get() = homeSpecialStudyUpdate
    val reviewUpdate = MutableLiveData<Any?>()
    val homeStructUpdate get() = homeColumnChanged
    val homeDailyStudyUpdate = MutableLiveData<Boolean>()
    val homeSpecialStudyUpdate = MutableLiveData<Boolean>()
    /** A fulu study record was added (FuluStudyViewModel.addStudyRecord). */
    val studyRecordChanged = MutableLiveData<Boolean>()
    /** Asks the user to upgrade to the new version. */
    val sharedEvent = MutableLiveData<Any?>()
    val videoLoaded = MutableLiveData<Boolean>()
    /** A screen's class posted here closes that screen. */
    val eventLiveData = MutableLiveData<Any?>()
    /** Set while a screen loads its page data. */
    val loadingLiveData = MutableLiveData<Boolean>()
}
