/*
 * Stateless singleton factory: each invoke builds a new CollectionScbTabPadFragment and never
 * reuses one.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment

object CollectionFragmentFactory : Function0<CollectionScbTabPadFragment> {

    override fun invoke(): CollectionScbTabPadFragment =
        CollectionScbTabPadFragment()
}
