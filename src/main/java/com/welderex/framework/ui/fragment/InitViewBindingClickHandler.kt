/*
 * Wraps a floating search fragment as a View click callback that reads the header's close icon
 * binding when invoked.
 */
package com.welderex.framework.ui.fragment

import android.view.View

private class InitViewBindingClickHandler(private val fragment: AppFloatingSearchFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.run {
            fragment.viewBinding.floatingSearchRootHeader.floatingCloseIcon
        }
    }
}
