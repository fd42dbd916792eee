/*
 * Screen whose layout id, view setup and data setup are all empty; any click routed to it opens
 * VocabularyListActivity with no extras.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity

/**
 * 生词本分类页面（生词本目录）
 */
class VocabularyCategoryActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = 0

    override fun initViews() {
    }

    override fun initData3() {
    }

    override fun onClick(view: View?) {
        val intent = Intent(this, VocabularyListActivity::class.java)
        startActivity(intent)
    }

}
