/*
 * Passes the text of the clicked school entry at the stored position to the dialog's selection
 * callback, if one is set.
 */
package com.welderex.account.ui

import android.view.View

class SchoolItemClickListener(
    private val dialog: DialogSchoolFinder,
    private val adapter: DialogSchoolFinder.SchoolNameAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.onSchoolSelected?.let {
            it(adapter.items!![position].toString())
        }
    }
}
