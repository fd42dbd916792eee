/*
 * Holds the flags for the quiz settings screen. resetCurrPlan runs the familiar-word sync for the
 * given book on the IO dispatcher and passes the optional callback on to it.
 */
package cn.telleto.android.digitize.module.exam.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuizSettingViewModel : BaseViewModel() {
    var bookId: String? = null
    val resetting = MutableLiveData(false)
    val submitting = MutableLiveData(false)
    val failed = MutableLiveData(false)
    val enabled = MutableLiveData(true)
    val modeEnabled = MutableLiveData(true)
    val visible = MutableLiveData(true)

    fun resetCurrPlan(bookId: String, callback: Function0<Unit>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The sync uses the bookId parameter, not the bookId field.
            DBReviewApi.syncFamiliarWords(bookId) { callback?.invoke() }
        }
    }
}
