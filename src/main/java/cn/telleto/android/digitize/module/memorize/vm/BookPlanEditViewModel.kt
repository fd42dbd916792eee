/*
 * Loads a book's current review plan off the main thread and exposes it: currentPlan receives the
 * plan only when one exists, and hasPlan records whether it was found.
 */
package cn.telleto.android.digitize.module.memorize.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/**
 * 学习计划设置界面的VM
 */
class BookPlanEditViewModel : BaseViewModel() {

    val currentPlan = MutableLiveData<ReviewCategoryChildBean>()
    val hasPlan = BooleanObservableField()
    val planLiveData = MutableLiveData<String>()

    fun getCurrentPlan(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val rcb = DBReviewApi.getCurrentReviewPlan(bookId)
            if (rcb != null)
                currentPlan.postValue(rcb)
            // Set on every call, so a missing plan clears hasPlan while currentPlan keeps its
            // earlier value.
            hasPlan.set(rcb != null)
        }
    }
}
