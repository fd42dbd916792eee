/*
 * Binds the Asr panel layout through the view-binding fragment base, adding no view setup or data
 * loading of its own.
 */
package com.welderex.framework.ui.fragment

import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.databinding.BaseLayoutAsrPanelFragmentBinding

internal class AppAsrPanelFragment : AppBaseViewBindingFragment<BaseLayoutAsrPanelFragmentBinding>() {
    override fun initView() {

    }

    override fun initData2() {

    }
}
