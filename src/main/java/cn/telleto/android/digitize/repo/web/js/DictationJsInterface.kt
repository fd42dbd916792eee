/*
 * Bridge object for a dictation web page built on BaseJsInterface, whose release step hands
 * cleanup to the shared webView when one is set.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity

class DictationJsInterface @JvmOverloads constructor(context: BaseActivity?) :
    BaseJsInterface(context) {
    companion object {
        private val TAG by lazy { "DictationJsInterface" }
    }

    fun createHomeWork(homeword_id: String) {

    }


    override fun release() {
        webView?.release()
    }

}
