/*
 * Binds draggable title rows whose items are string resource names, each resolved to its text and
 * shown as HTML.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutWebSettingDragableTitleBinding
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 包含各个标题和对应拖拽图标
 */
class WebSettingDragableTitleAdapter(context: Context,
                                     layoutRes: Int) :
    SimpleBaseBindingAdapter<String, LayoutWebSettingDragableTitleBinding>(context,
        layoutRes) {

    override fun bindData(binding: ViewDataBinding, t: Any?, holder: RecyclerView.ViewHolder) {
        // The cast throws ClassCastException if the item is not a String.
        t as String
        val bindingItem = binding as LayoutWebSettingDragableTitleBinding
        ResourceBuilder.getInstance()
        // The item is a resource name, not display text. It is resolved through getStringByName
        // after ResourceBuilder.getInstance() runs.
        bindingItem.text.text = WelderexAppStringApi.text2Html(
            WelderexAppResApi.getStringByName(t))
    }
}
