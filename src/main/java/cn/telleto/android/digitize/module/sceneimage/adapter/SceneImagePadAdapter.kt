/*
 * Node adapter for the scene-image pad list. It registers the header provider (101) and the word
 * provider (102), and maps nodes to those types. It also holds the bottom margin that the word
 * provider applies to each item.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppUiApi

import java.util.ArrayList

class SceneImagePadAdapter(data: ArrayList<BaseNode>, mSceneImageViewModel: SceneImageViewModel) : BaseNodeAdapter(data) {

    /**
     * When set, this replaces extraMargin as each item's bottom margin from its next bind onward.
     */
    var marginOverride: Int? = null
    // 定义一个懒加载属性
    val extraMargin by lazy {
        WelderexAppUiApi.dip2px(10f)
    }
    init {
        addNodeProvider(SceneHeaderNodeProvider())
        addNodeProvider(SceneImageNodeProvider(mSceneImageViewModel))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Other node types get -1, for which no provider is registered.
        return when (node) {
            is WordDiscriminationHeaderInfo -> 101
            is WordDiscriminationInfo -> 102
            else -> -1
        }
    }

    companion object

}
