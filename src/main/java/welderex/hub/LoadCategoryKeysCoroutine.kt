/*
 * On the IO dispatcher, appends each non-null indexkey returned by filterHighLevelReviews to the
 * caller's dtypes list. The list is then passed to queryTypeFromIndexKeys, and a null review
 * result adds nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCategoryKeys(view: HomeMainFragmentV5, dtypes: MutableList<String>) {
    withContext(Dispatchers.IO) {
        view.homeViewModel.filterHighLevelReviews()?.forEach { bean ->
            val indexkey = bean.indexkey
            if (indexkey != null) {
                dtypes.add(indexkey)
            }
        }
        view.studyViewModel.queryTypeFromIndexKeys(dtypes)
    }
}
