/*
 * Mode 0 opens SceneImageActivity from the fragment and passes the view model's sourceType under
 * the image_page_dtype extra. Any other mode calls the fragment's initData2 instead.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment

class SceneImageShowFragmentClickListener(private val fragment: (SceneImageShowFragment), private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The fragment must be attached when this runs, because both the intent and
                // startActivity depend on its host.
                fragment.startActivity(Intent(fragment.context, SceneImageActivity::class.java).apply {
                    putExtra("image_page_dtype", fragment.sceneViewModel.sourceType)
                })
            }
            else -> {
                fragment.initData2()
            }
        }
    }
}
