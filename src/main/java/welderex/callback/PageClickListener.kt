package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

/** Shows dialog 140 when [showDialog] is set, otherwise calls the fragment's initData2. */
class PageClickListener(val showDialog: Boolean, val fragment: NativeBookPageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (showDialog) {
            // Only the dialog is shown in this case, and initData2 is not called.
            DialogFactory.showPurchaseDialogInFragment(140, fragment)
        } else {
            fragment.initData2()
        }
    }
}
