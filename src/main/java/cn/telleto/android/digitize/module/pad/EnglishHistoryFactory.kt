/*
 * Each invocation of this singleton factory builds a new SearchEnglishHistoryFragment, and no
 * instance is cached or reused.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment

internal object EnglishHistoryFactory : () -> SearchEnglishHistoryFragment {

    override fun invoke(): SearchEnglishHistoryFragment {
        return SearchEnglishHistoryFragment()
    }

}
