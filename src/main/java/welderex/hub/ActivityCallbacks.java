/*
 * Adapts one stored target object to four callback interfaces, casting it to whatever type each
 * callback needs: a photo editor activity for errors, a fragment activity for the dialog-dismiss
 * hook, and a NavController for bottom-navigation selection. The caller must pass a target that
 * matches the callback it registers this instance for, or the cast throws ClassCastException. The
 * dismiss hook shows a tutorial dialog once, tracked by a boolean shared preference.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.google.android.material.navigation.NavigationBarView;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;

public final class ActivityCallbacks implements NavigationBarView.OnItemSelectedListener, FingerprintDialog.DismissListener, ErrorCallback, EventListener.Factory {
    /**
     * Untyped receiver shared by all callbacks; each method casts it to its own expected type.
     */
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onError(Exception error) {
        PhotoEditorActivity activity = (PhotoEditorActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        WelderexLogApi.INSTANCE.error(activity.getLogTag(), error.getMessage());
        activity.handleError();
    }

    @Override
    public final void onDismiss() {
        FragmentActivity activity = (FragmentActivity) this.target;
        NativeBookFragment.Companion companion = NativeBookFragment.companion;

        Boolean defaultValue = false;
        // The default is false when key "114" has never been stored.
        SharedPreferenceApi<Boolean> hasTutorialShownPref = new SharedPreferenceApi<>("114", defaultValue);
        KProperty delegate = NativeBookFragment.propertyKeys[5];
        // Reads the flag through the preference's property-delegate API with a null owner, using
        // delegate metadata taken from NativeBookFragment.
        boolean boolValue = ((Boolean) hasTutorialShownPref.getValue(null, delegate)).booleanValue();

        if ((!boolValue)) {
            FingerprintDialog tutorial = new FingerprintDialog(activity);
            tutorial.setImageRes(R.drawable.ic_tutorial_page);
            tutorial.prepare();
            tutorial.show();
            KProperty shownProperty = NativeBookFragment.propertyKeys[5];
            // The flag is written only after the dialog is shown, so later dismissals see true and
            // skip the tutorial.
            hasTutorialShownPref.setValue(null, shownProperty, Boolean.TRUE);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = NavigationUI.e((NavController) this.target, item);
        return handled;
    }
}
