/*
 * A bottom sheet callback whose slide and state-change handlers do nothing.
 */
package cn.telleto.android.digitize.module.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmptySheetCallback: BottomSheetBehavior.BottomSheetCallback(){
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }
}
