/*
 * LiveData observer for SceneImageActivity: kind 0 takes a Pair of done and total counts and sets
 * the toolbar progress as a percentage, while any other kind ignores the value and asks the view
 * model to update study stats.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBinding
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import kotlin.Pair

class SceneImageObserver(
        private val activity: SceneImageActivity,
        private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val c = activity
        when(kind) {
            0 -> {
                val pair = t as Pair<*, *>
                // A total of zero or less is skipped, which avoids dividing by zero. Example: 3 of
                // 12 gives 3f / 12 * 100 = 25f.
                if ((pair.second as Number).toInt() > 0) {
                    val progress = (pair.first as Number).toInt().toFloat() / (pair.second as Number).toInt() * 100
                    with(c.dataBinding!! as ActivityWordImagelistBinding) {
                        includeToolbarLayout.progressToolbar.progress = progress
                    }
                }
            }
            else -> {
                (c.viewModel as SceneImageViewModel).updateStudyStats()
            }
        }
    }
}
