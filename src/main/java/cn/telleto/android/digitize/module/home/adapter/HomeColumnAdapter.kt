/*
 * Supplies the home column list as a multi-type node list. The init block registers one provider
 * per row kind. getItemType turns each node into a view type, and BaseNodeAdapter uses that type
 * to choose the provider that builds and binds the row. The public fields start as null and are
 * filled in from outside this class. The typeface is loaded on first use and then reused.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.Typeface

import cn.telleto.android.digitize.module.home.provider.HomeColumnAncientItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnDailyStudyProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnHeadItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnIdiomStudyProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnInterpretItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnMiddleItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnPoetryItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnSynchroItemProvider
import cn.telleto.android.digitize.module.home.provider.HomeColumnWordStudyProvider
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.welderex.framework.api.WelderexAppResApi

import welderex.callback.DebounceClickListener

/**
 * 首页栏目列表适配器，按节点类型分发给对应的 Provider
 */
class HomeColumnAdapter(viewModel: HomeModelViewModel) : BaseNodeAdapter() {

    var scaleFactor: Float? = null

    var titleNode: DebounceClickListener? = null

    var cardNode: DebounceClickListener? = null

    /**
     * Each special-column adapter slot starts null and stays null until some other code assigns
     * it, so any reader must handle null.
     */
    var wordColumnAdapter: HomeSpecialColumnsAdapter? = null
    var idiomColumnAdapter: HomeSpecialColumnsAdapter? = null
    var poetryColumnAdapter: HomeSpecialColumnsAdapter? = null
    var ancientColumnAdapter: HomeSpecialColumnsAdapter? = null
    var synchroColumnAdapter: HomeSpecialColumnsAdapter? = null
    var footerNode: DebounceClickListener? = null
    var studyColumnAdapter: HomeSpecialColumnsAdapter? = null

    var reviewColumnAdapter: HomeSpecialColumnsAdapter? = null

    var selectedWordInfo: WordDiscriminationInfo? = null

    var previousWordInfo: WordDiscriminationInfo? = null


    /**
     * The library looks up providers by the item view type each one declares. If getItemType
     * returns a type that no provider here declares, no provider exists to create or bind that
     * row.
     */
    init {
        addNodeProvider(HomeColumnHeadItemProvider())
        addNodeProvider(HomeColumnDailyStudyProvider())
        addNodeProvider(HomeColumnSynchroItemProvider())
        addNodeProvider(HomeColumnMiddleItemProvider())
        addNodeProvider(HomeColumnInterpretItemProvider())
        addNodeProvider(HomeColumnWordStudyProvider())
        addNodeProvider(HomeColumnIdiomStudyProvider())
        addNodeProvider(HomeColumnAncientItemProvider())
        addNodeProvider(HomeColumnPoetryItemProvider())
    }

    /**
     * The font is fetched once, on the first read of this property, and cached for the adapter's
     * lifetime. The type is nullable, so callers must handle a failed lookup.
     */
    val typeface : Typeface? by lazy {
        WelderexAppResApi.getTypefaceByName("font/foundscript.ttf")
    }

    /**
     * A title node always maps to 4, whatever its category. A column node maps to its own
     * category, so a category of 7 yields view type 7. A column node with a null category, and any
     * other node type, falls through to 2. The position must be a valid index into data.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        when (val baseNode = data[position]) {
            is HomeModuleTitleBean -> {
                return 4
            }

            is HomeModuleColumnBean -> {
                val category = baseNode.category
                if (category != null) {
                    return category
                }
            }
        }
        return 2
    }

    // Public, so that the fragment's observers can reach the provider registered for a type.
    public override fun getItemProvider(viewType: Int): BaseItemProvider<BaseNode>? = super.getItemProvider(viewType)

}
