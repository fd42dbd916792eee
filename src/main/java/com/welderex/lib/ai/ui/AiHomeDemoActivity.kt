/*
 * Activity bound to ActivityAiHomeDemoBinding; both setup hooks are empty, so it adds nothing
 * beyond its base class.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiHomeDemoBinding

class AiHomeDemoActivity: AppBaseViewBindingActivity<ActivityAiHomeDemoBinding>() {
    override fun initViews() {
        
    }

    override fun initData3() {
    }
}
