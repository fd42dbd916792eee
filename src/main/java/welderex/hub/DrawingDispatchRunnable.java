/*
 * Runs one of three posted jobs on its single target, chosen by action: notify a camera
 * open-availability listener, call RoomTrackingLiveData.b, or reset a photo editor's drawing
 * layer. Unlike the three-argument dispatch runnables, the constructor takes the target first and
 * the action second.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.room.RoomTrackingLiveData;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.photoeditor.DrawingView;

import kotlin.reflect.KProperty;

public final class DrawingDispatchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DrawingDispatchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CameraStateRegistry.OnOpenAvailableListener) obj).onOpenAvailable();
                return;
            case 1:
                RoomTrackingLiveData.b((RoomTrackingLiveData) obj);
                return;
            // Any action besides 0 and 1 clears the drawing view, makes it visible (0 is
            // View.VISIBLE), re-enables drawing and posts busy = false, which LiveData delivers on
            // the main thread.
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) obj;
                Intrinsics.checkNotNullParameter(photoEditorActivity, "this$0");
                DrawingView drawingView = photoEditorActivity.getBinding().photoEditorView.getDrawingView$welderex_lib_ocr_recognition_release();
                drawingView.reset();
                drawingView.setVisibility(0);
                drawingView.setDrawingEnabled(true);
                photoEditorActivity.getEditorViewModel().busy.postValue(Boolean.FALSE);
                return;
        }
    }
}
