/*
 * Invoking this launches BookScanPageActivity from the home fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package cn.telleto.android.digitize.module.pad

import android.content.Intent
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity

class OpenBookScanLambda(private val homeFragment: HomeMainPadFragment) : () -> Unit {

    override fun invoke() {
        homeFragment.startActivity(Intent(homeFragment.requireContext(), BookScanPageActivity::class.java))
    }

}
