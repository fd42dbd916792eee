/*
 * Opens a ScanWordShowDialog from a scanned-word list row when its image is clicked, passing kind
 * as the dialog mode along with the word's uwid from the scan result. Each branch returns early
 * unless the bound image view is visible. The dialog is hosted by the adapter's result activity.
 */
package welderex.callback

import android.view.View
import android.widget.ImageView

import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.module.camera.ui.ScanWordShowDialog
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo

// Opens the scan word dialog of type [kind] while [view] is visible.
class ScanWordClickListener(
    val view: ImageView,
    val adapter: BookScanWordListAdapter,
    val info: QrCodeResultBodyInfo,
    val kind: Int
) : View.OnClickListener {

    /**
     * This secondary constructor takes the adapter and info in swapped order and always uses kind
     * 0.
     */
    constructor(view: ImageView, info: QrCodeResultBodyInfo, adapter: BookScanWordListAdapter) : this(view, adapter, info, 0)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Mode 0 also needs a non-null uwid, which it turns into a string; modes 1 and 2
                // pass the uwid as it is.
                if (this.view.visibility != View.VISIBLE || info.uwid == null) {
                    return
                }
                adapter.resultActivity.also { activity ->
                    view!!
                    ScanWordShowDialog.newInstance(0, info.uwid.toString()).show(activity.supportFragmentManager, "ScanWordShowDialog")
                }
            }
            1 -> {
                // This checks the view field, not the clicked view parameter, which has the same
                // name.
                if (this.view.visibility != View.VISIBLE) {
                    return
                }
                adapter.resultActivity.also { activity ->
                    view!!
                    val uwid = info.uwid
                    info.key
                    val textInfo = info.dictWord?.pingfen?.write
                    ScanWordShowDialog.newInstance(1, uwid).show(activity.supportFragmentManager, "ScanWordShowDialog")
                }
            }
            else -> {
                if (this.view.visibility != View.VISIBLE) {
                    return
                }
                adapter.resultActivity.also { activity ->
                    view!!
                    ScanWordShowDialog.newInstance(2, info.uwid).show(activity.supportFragmentManager, "ScanWordShowDialog")
                }
            }
        }
    }
}
