/*
 * Ignores the id it is given and the held activity, and only shows the empty exam hint toast.
 */
package cn.telleto.android.digitize.module.exam.activity

import com.welderex.framework.api.WelderexAppUiApi

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ScrollHintFunction(
    private val activity: WordExamActivity
) : (String) -> Unit {

    override fun invoke(id: String) {
        WelderexAppUiApi.showToast(R.string.exam_empty_hint)
    }
}
