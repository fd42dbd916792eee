/*
 * Returns a function that reads the screen width from the view's context on each call.
 */
package com.welderex.ciku.component

import com.welderex.framework.api.WelderexAppUiApi

internal val wordPageSliceViewScreenWidth = { sliceView: WordPageSliceView -> { WelderexAppUiApi.getScreenWidth(sliceView.context, false) } }
