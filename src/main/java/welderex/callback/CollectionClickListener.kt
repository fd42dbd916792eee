/*
 * Handles clicks on the collection screen: kind 0 closes it, and any other kind opens the edit
 * screen for the page the view pager is showing.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import com.welderex.collection.ui.collection.ui.CollectionActivity
import com.welderex.collection.ui.collection.ui.CollectionEditActivity

public class CollectionClickListener(public val activity: CollectionActivity, public val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (kind == 0) return activity.finish()
        val intent = Intent(activity, CollectionEditActivity::class.java)
        // The item type depends on both the page count and the current page, e.g. with three pages
        // page 1 sends 7 but with two pages it sends 5; a null adapter, a count outside 2 to 4 or
        // an unmatched page starts the edit screen with no item type extra.
        activity.pageAdapter?.apply {
            if (count == 2) {
                when (activity.dataBinding.viewPager.currentItem) {
                    0 -> intent.putExtra("extra_item_type", 1)
                    1 -> intent.putExtra("extra_item_type", 5)
                }
            } else if (count == 3) {
                when (activity.dataBinding.viewPager.currentItem) {
                    0 -> intent.putExtra("extra_item_type", 1)
                    1 -> intent.putExtra("extra_item_type", 7)
                    2 -> intent.putExtra("extra_item_type", 5)
                }
            } else if (count == 4) {
                when (activity.dataBinding.viewPager.currentItem) {
                    0 -> intent.putExtra("extra_item_type", 1)
                    1 -> intent.putExtra("extra_item_type", 7)
                    2 -> intent.putExtra("extra_item_type", 5)
                    3 -> intent.putExtra("extra_item_type", 8)
                }
            }
        }
        activity.startActivity(intent)
    }
}
