/*
 * Handles clicks in the image viewer by closing the activity, whatever kind it was built with.
 */
package welderex.callback

import android.view.View

import com.welderex.framework.ui.activity.AppImageShowActivity

public class ImageShowClickListener(public val activity: AppImageShowActivity, public val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (kind == 0) return activity.finish()
        return activity.finish()
    }
}
