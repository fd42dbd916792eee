/*
 * Base ViewModel for the app that adds only a lazily built private tag.
 */
package com.welderex.framework.base

import androidx.lifecycle.ViewModel

open class AppBaseViewModel : ViewModel() {
    private val TAG by lazy { "AppBaseViewModel" }
}
