/*
 * Opens or closes the English lookup history edit view, depending on mode and on which activity
 * hosts the fragment. On the pad main activity it posts an Event to the shared pad view model.
 * Elsewhere, closing finishes the host activity and opening swaps in the edit fragment.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.base.AppDispatcherActivity

/**
 * 打开/关闭编辑模式
 * */
class LookupHistoryClickListener(val fragment: LookupEnglishHistoryFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (fragment.activity is MainPadActivity) {
                    fragment.padViewModel.showHistoryEditEvent.postValue(Event(false))
                } else {
                    fragment.finishHostActivity()
                }
            }
            else -> {
                if (fragment.activity is MainPadActivity) {
                    fragment.padViewModel.showHistoryEditEvent.postValue(Event(true))
                } else {
                    // A host that is neither the pad activity nor LookupHistoryActivity does
                    // nothing on open.
                    if (fragment.activity is LookupHistoryActivity) {
                        val activity = fragment.activity as LookupHistoryActivity
                        // The edit fragment is created once and kept on the activity, so later
                        // opens reuse the same instance.
                        if (activity.editFragment == null) {
                            activity.editFragment = LookupEnglishHistoryEditFragment()
                        }
                        AppDispatcherActivity.replaceFragmentInActivity(activity, R.id.content_fl, activity.editFragment!!, false)
                        // getData runs on every open, including when the instance is reused.
                        activity.editFragment?.getData()
                    }
                }
            }
        }
    }
}
