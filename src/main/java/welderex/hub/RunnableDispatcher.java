/*
 * Packs several unrelated deferred actions into one Runnable: the constructor stores a target and
 * an action code, and run() casts the target to the type that code expects before acting on it.
 * Codes 0 to 3 handle a ComponentDialog, a SafeCloseImageReaderProxy, CameraX setup for
 * QrCodeXFragment and deferred OCR work; any other code treats the target as a RadialPickerLayout.
 * A code paired with the wrong target type makes run() throw ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.util.DisplayMetrics;

import androidx.activity.ComponentDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBinding;
import cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment;

import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RunnableDispatcher implements Runnable {
    public final int action;
    public final Object target;

    public RunnableDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ComponentDialog.a((ComponentDialog) obj);
                return;
            case 1:
                ((SafeCloseImageReaderProxy) obj).safeClose();
                return;
            case 2: {
                QrCodeXFragment qrCodeXFragment = (QrCodeXFragment) obj;
                QrCodeXFragment.Companion companion = QrCodeXFragment.companion;
                Intrinsics.checkNotNullParameter(qrCodeXFragment, "this$0");
                // Each run stores a new single-thread executor on the fragment.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
                qrCodeXFragment.executor = newSingleThreadExecutor;
                // 1 is CameraX's LENS_FACING_BACK.
                CameraSelector build = new CameraSelector.Builder().requireLensFacing(1).build();
                Intrinsics.checkNotNullExpressionValue(build, "Builder().requireLensFac…NG_BACK\n        ).build()");
                ListeningFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(qrCodeXFragment.requireContext());
                Intrinsics.checkNotNullExpressionValue(cameraProviderFuture, "getInstance(requireContext())");
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((FragmentQrcodeXScanBinding) qrCodeXFragment.getBinding()).viewFinder.getDisplay().getRealMetrics(displayMetrics);
                int displayWidthPx = displayMetrics.widthPixels;
                int displayHeightPx = displayMetrics.heightPixels;
                // Long side over short side, so the ratio is the same in portrait and landscape:
                // 1080x2400 gives about 2.22.
                double previewRatio = (double) Math.max(displayWidthPx, displayHeightPx) / Math.min(displayWidthPx, displayHeightPx);
                // 0 when the screen is closer to 4:3, 1 when closer to 16:9
                int screenAspectRatio = Math.abs(previewRatio - 1.3333333333333333) <= Math.abs(previewRatio - 1.7777777777777777) ? 0 : 1;
                int rotation = ((FragmentQrcodeXScanBinding) qrCodeXFragment.getBinding()).viewFinder.getDisplay().getRotation();
                // Selector, aspect ratio and rotation are captured now; CameraBindingListener runs
                // on the main thread once the provider future completes.
                cameraProviderFuture.addListener(new CameraBindingListener(cameraProviderFuture, qrCodeXFragment, build, screenAspectRatio, rotation), ContextCompat.getMainExecutor(qrCodeXFragment.requireContext()));
                return;
            }
            case 3: {
                OcrTextRecognitionDialogFragment ocrTextRecognitionDialogFragment = (OcrTextRecognitionDialogFragment) obj;
                Intrinsics.checkNotNullParameter(ocrTextRecognitionDialogFragment, "this$0");
                ocrTextRecognitionDialogFragment.runDeferred();
                return;
            }
            default: {
                RadialPickerLayout layout = (RadialPickerLayout) obj;
                int amOrPm = layout.u;
                // Passes layout.u to the AM/PM view held in layout.k and invalidates that view so
                // it redraws.
                AmPmView amPmView = layout.k;
                amPmView.setAmOrPmPressed(amOrPm);
                amPmView.invalidate();
                return;
            }
        }
    }
}
