/*
 * After a half-second suspend, selects the whole search text, logging any exception from the
 * selection under the fragment's log tag instead of throwing.
 */
package com.welderex.framework.ui.fragment

import android.widget.EditText

import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.delay

private suspend fun selectSearchTextAfterDelay(searchView: EditText, fragment: AppFloatingSearchFragment) {
    // 延时0.5秒自动全选文本，响应用户编辑
    delay(500L)
    try {
        searchView.setSelection(0, searchView.length())
    } catch (e: Throwable) {
        WelderexLogApi.exception(fragment.logTag, e)
    }
}
