/*
 * Runs one of three posted jobs, chosen by action, on the target and extra objects held in its
 * fields. Action 0 hands a completer to Camera2CameraControl, action 1 smooth-scrolls a review
 * list, and any other action opens a picture clip dialog for a captured image. The types of target
 * and extra depend on action, so a mismatched pair fails with ClassCastException when run.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding;
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;

import com.welderex.lib.ocr.PhotoTranslationActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.log.api.WelderexLogApi;

import java.io.IOException;

import kotlin.reflect.KProperty;

public final class DispatchRunnable6 implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or anything else for the clip dialog.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    public DispatchRunnable6(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) this.target, (CallbackToFutureAdapter.Completer) this.extra);
                return;
            case 1:
                // Scrolls to the view model's scrollPosition as read when the runnable runs, not
                // when it was posted.
                ActivityReviewStudyBinding activityReviewStudyBinding = (ActivityReviewStudyBinding) this.target;
                ReviewStudyActivity reviewStudyActivity = (ReviewStudyActivity) this.extra;
                Intrinsics.checkNotNullParameter(activityReviewStudyBinding, "$this_with");
                Intrinsics.checkNotNullParameter(reviewStudyActivity, "this$0");
                activityReviewStudyBinding.rvReviewShowList.smoothScrollToPosition(reviewStudyActivity.getReviewViewModel().scrollPosition);
                return;
            default:
                PhotoTranslationActivity photoTranslationActivity = (PhotoTranslationActivity) this.target;
                Uri uri = (Uri) this.extra;
                // Each check throws if the captured activity or image Uri is null.
                Intrinsics.checkNotNullParameter(photoTranslationActivity, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$imageUri");
                try {
                    // Keeps the IOException catch legal; the loader can throw it without declaring it.
                    if (false) {
                        throw (IOException) null;
                    }
                    PictureClipDialog pictureClipDialog = new PictureClipDialog();
                    // A null Uri path becomes the string "null" through String.valueOf. When
                    // decoding returns null, the dialog's bitmap field is left as it was.
                    Bitmap bitmap = BitmapUtils.decodeScaledFile(photoTranslationActivity, String.valueOf(uri.getPath()));
                    if (bitmap != null) {
                        pictureClipDialog.bitmap = bitmap;
                    }
                    FragmentManager supportFragmentManager = photoTranslationActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    pictureClipDialog.showDialog(supportFragmentManager);
                    // The clip listener is set after showDialog; clip results go to a
                    // ClipResultHandler bound to this activity.
                    pictureClipDialog.onClipListener = new ClipResultHandler(photoTranslationActivity);
                } catch (IOException e) {
                    WelderexLogApi.INSTANCE.error(photoTranslationActivity.getLogTag(), e.getMessage());
                    AppUtils.showToast(photoTranslationActivity, "\u56fe\u7247\u4e0d\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444");
                    photoTranslationActivity.restartCapture();
                }
                return;
        }
    }
}
