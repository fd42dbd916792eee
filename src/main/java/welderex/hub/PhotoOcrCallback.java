/*
 * One callback object serves three unrelated hooks, and each hook casts the same stored target to
 * the type it expects. As a resolver it passes the completer to a camera repository. As a dismiss
 * listener it hides and detaches a fingerprint dialog. As a success callback it frees a photo
 * editor's bitmap, ends loading, and either reports no text or sends the recognized strings to an
 * editing listener.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.api.WelderexOcrPpModule;
import com.huawei.hms.mlsdk.text.MLText;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

public final class PhotoOcrCallback implements CallbackToFutureAdapter.Resolver, FingerprintDialog.DismissListener, SuccessCallback {
    /**
     * Its real type must match the hook being called, or the cast throws ClassCastException.
     */
    public final Object target;

    public PhotoOcrCallback(Object target) {
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CameraRepository.a((CameraRepository) target, completer);
    }

    @Override
    public final void onDismiss() {
        FingerprintDialog dialog = (FingerprintDialog) target;
        NativeBookFragment.Companion companion = NativeBookFragment.Companion;
        // The dialog is hidden first and removed only when a parent is recorded, so a dialog that
        // was never attached is just hidden.
        dialog.setVisibility(View.GONE);
        View viewGroup = dialog.parent;
        if (viewGroup != null) {
            ((ViewGroup) viewGroup).removeView(dialog);
        }
        // The dialog's own listener is told last, after the view is gone.
        final FingerprintDialog.DismissListener listener = dialog.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        final PhotoEditorActivity activity = (PhotoEditorActivity) target;
        MLText result1 = (MLText) result;
        ku1.g(activity, "this$0");
        // The source bitmap is recycled at once, so it must not be drawn after recognition
        // succeeds.
        Bitmap it = activity.sourceBitmap;
        if (it != null) {
            it.recycle();
        }
        activity.getViewModel().loading.postValue(false);
        List<MLText.Block> blocks = result1.getBlocks();
        // A null block list and an empty one both count as no recognized text.
        boolean noOcr = blocks == null || blocks.isEmpty();

        if (noOcr) {
            activity.onNoTextRecognized();
        } else {
            WelderexOcrPpModule module = WelderexOcrPpModule.INSTANCE;
            // Without a module instance or a search listener, the result is dropped once loading
            // has ended.
            if (module != null) {
                final PhotoTextSearchListener photoTextSearchListener = module.getPhotoTextSearchListener();
                if (photoTextSearchListener != null) {
                    List<MLText.Block> blocks2 = result1.getBlocks();
                    ku1.f(blocks2, "ocrResult.blocks");
                    Iterable<MLText.Block> iterable = blocks2;
                    // converting MLText.Block to String
                    ArrayList arrayList = new ArrayList(ua0.u(iterable));
                    // Block order is kept, so each string sits at the same index as its block.
                    for (MLText.Block block : iterable) {
                        arrayList.add(block.getStringValue());
                    }
                    photoTextSearchListener.startEditing(activity, arrayList, new PhotoTextSearchCallback(activity));
                }
            }
        }
    }
}
