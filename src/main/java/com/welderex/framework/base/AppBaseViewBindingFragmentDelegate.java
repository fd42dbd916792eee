/*
 * Makes a view binding fragment check each activity launch with
 * AppPromotionApi.Companion.loginRedirectHandler2, passing its host activity. If the handler
 * returns null, the launch is dropped. Any other value lets the original intent start, and that
 * value is not used further.
 */
package com.welderex.framework.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.welderex.framework.repo.operation.api.AppPromotionApi;

public abstract class AppBaseViewBindingFragmentDelegate extends AppBaseViewBindingFragment {

    @Override
    public final void startActivity(Intent intent) {
        // getActivity gives null for a fragment that is not attached, and the handler receives
        // that null directly.
        FragmentActivity activity = getActivity();
        if (AppPromotionApi.Companion.loginRedirectHandler2(activity, intent) == null) {
            return;
        }
        // Bypasses this class's two-argument override by calling the superclass method, so the
        // check is not repeated.
        super.startActivity(intent, null);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        FragmentActivity activity = getActivity();
        if (AppPromotionApi.Companion.loginRedirectHandler2(activity, intent) == null) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        FragmentActivity activity = getActivity();
        if (AppPromotionApi.Companion.loginRedirectHandler2(activity, intent) == null) {
            return;
        }
        super.startActivity(intent, options);
    }

}
