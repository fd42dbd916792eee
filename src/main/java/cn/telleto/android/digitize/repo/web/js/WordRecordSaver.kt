package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity
import welderex.hub.ActivityHelper

/**
 * Passes the activity, url and word key on to ActivityHelper.
 */
class WordRecordSaver(
    private val activity: BaseActivity,
    private val url: String,
    private val key: String
) {

    /**
     * Only hands off to showBihuaWeb; nothing is stored here.
     */
    fun save() {
        ActivityHelper.showBihuaWeb(activity, url, key)
    }
}
