package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Hides the history footer when the argument is true, shows it otherwise
class SetMoreViewShowAction(private val fragment: SearchEnglishV5HistoryFragment) : (Boolean) -> Unit {

    override fun invoke(params: Boolean) {

        // Hops to Main because visibility must change on the UI thread, whatever thread calls
        // this.
        fragment.launch(Dispatchers.Main) {

            fragment.footerBinding?.root?.run {

                // GONE, not INVISIBLE, so the hidden footer takes no space.
                visibility = if(params) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
