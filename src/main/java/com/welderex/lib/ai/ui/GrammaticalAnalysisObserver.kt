/*
 * Casts each emitted value to a list of TranslateWordDefInfo without checking it, then passes it
 * to the fragment's applyKeyWordResult in a coroutine on the fragment's lifecycle scope.
 */
package com.welderex.lib.ai.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlinx.coroutines.launch

class GrammaticalAnalysisObserver(private val fragment: GrammaticalAnalysisFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as List<TranslateWordDefInfo>
        fragment.lifecycleScope.launch {
            fragment.applyKeyWordResult(result)
        }
    }
}
