/*
 * Handles clicks on the study review fragment, with kind picking the action: 0 builds a share
 * image and opens the share screen, 1 starts plan creation, 3 opens the unit list for the book,
 * and the rest open the word index on the all, mastered, learning or normal tab.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.module.home.ui.UnitListActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.BitmapApi

import com.welderex.log.api.WelderexLogApi

public class StudyReviewClickListener(public val fragment: StudyReviewFragment, public val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (kind == 0) {
            val intent = Intent()
            intent.setClass(fragment.requireContext(), ExamResultShareActivity::class.java)
            (fragment.dataBinding as FragmentDictReviewBinding).apply {
                // The controls are hidden before capture so they do not appear in the saved image.
                btnReviewHomeShare.visibility = View.GONE
                btnReviewHomeStart.visibility = View.GONE
                tvReviewPlanEdit.visibility = View.GONE
                tvReviewPlanList.visibility = View.GONE

                val bitmap = BitmapApi.captureViewBitmap(llReviewMainContent)
                WelderexLogApi.error(fragment.getLogTag(), "share image width : ${bitmap?.width} height: ${bitmap?.height}")
                // The file name joins the image directory, the book id and a fixed suffix, e.g.
                // book id 12 gives the directory plus "12share_picture.png".
                val imageFile = FileStorageApi.getImageDir() + fragment.bookId.toString() + "share_picture.png"
                BitmapApi.saveBitmapToFile(bitmap, imageFile)
                btnReviewHomeShare.visibility = View.VISIBLE
                tvReviewPlanList.visibility = View.VISIBLE
                tvReviewPlanEdit.visibility = View.VISIBLE
                intent.putExtra("extra_image_path", imageFile)
                intent.putExtra("extra_book_id", fragment.bookId)
                fragment.context?.startActivity(intent)
            }
            return
        }
        if (kind == 1) return fragment.goToPlanCreate()
        if (kind == 2) return fragment.openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_ALL)
        if (kind == 3) {
            Intent(fragment.getContext(), UnitListActivity::class.java).apply {
                // The unit list receives the book id under the book root id extra.
                putExtra("extra_book_rootid", fragment.bookId)
                fragment.startActivity(this)
            }
            return
        }
        if (kind == 4) return fragment.openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_MASTERD)
        if (kind == 5) return fragment.openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_LEARNING)
        // Any kind other than 0 to 5 opens the normal tab.
        return fragment.openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_NORMAL)
    }
}
