/*
 * Binds the body rows of view type 2 in the shufa list as a single image. The first bind resolves
 * the entity's dictWord through the view model and caches it. The image URL is built from the
 * word's yanti img and loaded into ivShufaImg, with cover_module_default as the placeholder. Nodes
 * that are not DictIndexBodyInfo are left unbound.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.ItemShufaWordBodyBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

@StabilityInferred(parameters = 0)
class ShufaItemNodeProvider(val viewModel: IndexViewModel) : AppBindNodeProvider<ItemShufaWordBodyBinding>() {
    override val itemViewType: Int get() = 2

    override val layoutId: Int get() = R.layout.item_shufa_word_body


    override fun convertNodeBinding(helper: BaseViewHolder, binding: ItemShufaWordBodyBinding, info: BaseNode) {
        binding as ItemShufaWordBodyBinding
        val entity = info as? DictIndexBodyInfo
        if (entity == null) {
            return
        }

        // The lookup is cached on the entity, so it repeats only while the result stays null.
        if (entity.dictWord == null) {
            entity.dictWord = viewModel.lookupWordWithFallback(entity.indexKey)
        }

        // The safe calls yield null when dictWord, yanti or img is missing, and that null is
        // passed to getImageUrl.
        val shufaPath = RequestUrlFactory.getImageUrl(entity.dictWord?.yanti?.img)

        WelderexAppUiApi.loadNetImage(binding.ivShufaImg, shufaPath, R.drawable.cover_module_default)

    }
}
