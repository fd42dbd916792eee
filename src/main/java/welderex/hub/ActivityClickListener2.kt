/*
 * Handles clicks by switching on the integer action and casting the stored target to the type that
 * action needs. Action 0 finishes a word index screen, 1 opens a video lesson, 2 jumps to a book
 * page and closes the drawer, 3 shows a share dialog, and any other value finishes a photo editor.
 * A target whose type does not match its action throws ClassCastException on click.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookDirectoryFragment
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import com.welderex.lib.ocr.PhotoEditorActivity

class ActivityClickListener2(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as WordIndexV5Activity).finishActivity()
            1 -> {
                val shell = target as HomeModuleIdiomStoryWebActivity
                val intent = Intent(shell.activityContext, VideoMicrolessonActivity::class.java)
                // The lesson's dtype and id come from the hosting screen when the click happens,
                // not when the listener is built.
                intent.putExtra("extra_dtype", shell.dtype)
                intent.putExtra("extra_id", shell.lessonId)
                shell.startActivity(intent)
            }
            2 -> {
                val fragment = target as NativeBookDirectoryFragment
                // The page comes from the adapter position of the clicked view, so v must be
                // non-null. If recycleView is null, no page is selected, but the drawer below is
                // still closed.
                fragment.recycleView?.getChildAdapterPosition(v!!)?.let {
                    fragment.selectPage(it, false)
                }
                (fragment.activity as NativeBookActivity).setDrawerOpen(false)
            }
            3 -> {
                val activity = target as ReadingResultShareActivity
                activity.shareDialog.show()
            }
            else -> (target as PhotoEditorActivity).finish()
        }
    }
}
