/*
 * Lets a Context or a Fragment show a toast in one call; both forward the message unchanged to
 * WelderexAppUiApi.showToast and never use the receiver itself.
 */
package com.welderex.framework.repo.extension

import android.content.Context
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi

fun Context.showContextToast(message: String?) {
    WelderexAppUiApi.showToast(message)
}


fun Fragment.showFragmentToast(message: String?) {
    WelderexAppUiApi.showToast(message)
}

// The plain-function form, for callers that pass the fragment.
@JvmName("showFragmentToastOf")
fun showFragmentToast(fragment: Fragment, message: String?) = fragment.showFragmentToast(message)
