/*
 * Shares the review screen when its image is clicked. It captures the review content view as a
 * bitmap, saves it as share_picture.png under the asset loader's base path, and then opens the
 * share activity with that path and the book id.
 */
package welderex.hub

import android.content.Intent
import android.widget.ImageView
import cn.telleto.android.digitize.databinding.FragmentDictReviewSplitBinding
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Lambda

class ShareReviewImageAction(private val fragment: StudyReviewFragmentSplit) :
        Lambda<Unit>(1),
        Function1<ImageView, Unit> {

    override fun invoke(it: ImageView) {
        val intent = Intent()
        intent.setClass(this.fragment.requireContext(), ExamResultShareNewActivity::class.java)
        val binding = this.fragment.dataBinding
        // The cast throws ClassCastException if the fragment's binding is of another type.
        val screenShot = BitmapCaptureHelper.Utils.captureView((binding as FragmentDictReviewSplitBinding).llReviewMainContent)
        // A null capture logs its width and height as "null".
        WelderexLogApi.error(this.fragment.logTag,
                "share image width : ".plus(screenShot?.width).plus(" height: ").plus(
                        screenShot?.height))
        val filePath = AssetHelper.JsonAssetLoader.basePath().plus("share_picture.png")
        // The image is written before the activity is started, so the path passed in the intent
        // points to the saved file.
        BitmapCaptureHelper.Utils.saveBitmapToFile(screenShot, filePath)
        intent.putExtra("extra_image_path", filePath)
        intent.putExtra("extra_book_id", this.fragment.getBookId())
        // If the fragment is detached, context is null and no activity is started.
        this.fragment.context?.startActivity(intent)
    }
}
