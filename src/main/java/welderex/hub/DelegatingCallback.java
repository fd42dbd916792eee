/*
 * One callback object serves three listener roles, each forwarding to an owner whose expected type
 * depends on the role in use. Accessibility commands go to a static helper on the bottom-sheet
 * drag handle. Video size changes are logged under the player wrapper's tag, and errors call the
 * OCR activity's failure handler.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.aliyun.player.IPlayer;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;

public final class DelegatingCallback implements AccessibilityViewCommand, IPlayer.OnVideoSizeChangedListener, ErrorCallback {
    public final Object owner;

    public DelegatingCallback(Object owner) {
        this.owner = owner;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.owner, view, commandArguments);
    }

    @Override // com.aliyun.player.IPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(int i, int i2) {
        VideoPlayerWrapper player = (VideoPlayerWrapper) this.owner;
        Intrinsics.checkNotNullParameter(player, "this$0");
        WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
        // Only logs the new width and height; the player is not otherwise changed.
        welderexLogApi.debug(player.getLogTag(), TextConcat.concat("onVideoSizeChanged() width=", i, " height=", i2));
    }

    @Override
    public final void onError(Exception exc) {
        PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.handleFailure();
    }
}
