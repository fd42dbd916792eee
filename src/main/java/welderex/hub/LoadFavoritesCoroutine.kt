/*
 * Builds a coroutine block that shows a loading indicator, fetches the editor's favourite
 * collections on the IO dispatcher and stores them as categories. It then dismisses the indicator.
 * If nothing was loaded it calls finishActivity; otherwise it gives the adapter a mutable copy of
 * the list.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun loadFavorites(editor: CollectionEditActivity): suspend CoroutineScope.() -> Unit = {

        editor.showLoadingById(R.string.loading)

        withContext(Dispatchers.IO) {
            editor.categories = FavoriteCollectionStore.getCollectionList(
                editor.itemType!!,
                editor.gtypeId.toString()
            ).toCategoryList()
        }

        editor.dismissLoading()
        if (editor.categories == null || editor.categories!!.isEmpty()) {
            editor.finishActivity()
        } else {
            editor.adapter?.setNewInstance(editor.categories?.toMutableList())
        }
}
