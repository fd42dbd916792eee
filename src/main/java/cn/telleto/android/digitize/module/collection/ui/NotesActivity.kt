/*
 * An activity that only supplies R.layout.activity_notes as its layout; its data and view setup
 * hooks are empty.
 */
package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity

class NotesActivity : BaseActivity() {
    override fun initData3() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notes
    }

    override fun initViews() {

    }
}
