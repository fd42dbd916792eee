/*
 * Bundles three unrelated deferred tasks in one Runnable: type chooses the task, and first and
 * second hold its arguments, cast only when run. Type 0 hands a capture callback to a camera
 * control helper, and type 1 removes a hot word from its adapter. Any other type delivers
 * handwriting results to a board view's listener.
 */
package welderex.hub;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.CameraCaptureCallback;

import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter;
import cn.telleto.android.digitize.pojo.HotWordInfo;

import com.welderex.ocr.impl.AppHandwritingRecognizerListerner;
import com.welderex.ocr.widget.AppHandWritingBoardView;

import java.util.ArrayList;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                // first is the camera control and second the callback; wrong types throw
                // ClassCastException.
                Camera2CameraControlImpl.b((Camera2CameraControlImpl) obj2, (CameraCaptureCallback) obj);
                return;
            case 1:
                HotWordAdapter adapter = (HotWordAdapter) obj2;
                HotWordInfo hotWordInfo = (HotWordInfo) obj;
                // The whole list is redrawn even if the word was not in the data.
                adapter.getData().remove(hotWordInfo);
                adapter.notifyDataSetChanged();
                return;
            default:
                String value = (String) obj2;
                AppHandWritingBoardView boardView = (AppHandWritingBoardView) obj;
                // split the recognized text into single characters
                ArrayList<String> arrayList = new ArrayList<>();
                // Splits by UTF-16 char, so "ab" becomes ["a", "b"] and a character outside the
                // Basic Multilingual Plane yields two entries.
                int length = value.length();
                for (int i4 = 0; i4 < length; i4++) {
                    arrayList.add(String.valueOf(value.charAt(i4)));
                }
                AppHandwritingRecognizerListerner appHandwritingRecognizerListerner = boardView.listener;
                // With no listener the characters are dropped.
                if (appHandwritingRecognizerListerner != null) {
                    appHandwritingRecognizerListerner.onHcrResult(arrayList);
                    return;
                }
                return;
        }
    }
}
