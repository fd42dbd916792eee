/*
 * Each call looks up the screen width through the UI API, using the view's context.
 */
package com.welderex.ciku.component

import com.welderex.framework.api.WelderexAppUiApi

internal class ScreenWidthProvider(private val view: WordPageSliceView) : () -> Int {
    override fun invoke(): Int = WelderexAppUiApi.getScreenWidth(view.context, false)
}
