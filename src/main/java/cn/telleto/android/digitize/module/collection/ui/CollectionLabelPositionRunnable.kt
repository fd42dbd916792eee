/*
 * When run, forwards the shared position holder and the fragment to the scroll helper that matches
 * kind: 0 goes to the sentence fragment's helper, and any other value goes to the word fragment's
 * helper.
 */
package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import kotlin.jvm.internal.Ref

class CollectionLabelPositionRunnable(ref: Ref.ObjectRef<Int?>, fragment: BaseVmDbFragment<*, *>, kind: Int): Runnable {

    /**
     * This holder is passed through unchanged, so the helper and the code that posted this
     * runnable share the same value.
     */
    val ref = ref

    val fragment = fragment

    val kind = kind

    override fun run() {

        when(kind){
            0 ->{
                CollectionSentenceMainFragmentLabelPosition.scrollLabelPositionLater(ref, fragment as CollectionSentenceMainFragment)
            }

            else ->{
                CollectionWordMainFragmentLabelPosition.scrollToLabel(ref, fragment as CollectionWordMainFragment)
            }
        }
    }


}
