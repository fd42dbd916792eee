/*
 * Wraps a floating search fragment as a View click callback whose invoke body runs no statements.
 */
package com.welderex.framework.ui.fragment

import android.view.View

private class BindSearchViewClickHandler(private val fragment: AppFloatingSearchFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.run {
        }
    }
}
