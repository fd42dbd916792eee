/*
 * Checks every activity launch from this view binding activity base with
 * AppPromotionApi.Companion.loginRedirectHandler2 first. A null return cancels the launch;
 * otherwise the unchanged intent proceeds. The overrides are final.
 */
package com.welderex.framework.base;

import android.content.Intent;
import android.os.Bundle;

import com.welderex.framework.repo.operation.api.AppPromotionApi;

public abstract class AppBaseViewBindingActivityDelegate extends AppBaseViewBindingActivity {

    @Override
    public final void startActivity(Intent intent) {
        if (AppPromotionApi.Companion.loginRedirectHandler2(this, intent) == null) {
            return;
        }
        // Calls the superclass two-argument method rather than this class's own override, so the
        // handler runs once per launch.
        super.startActivity(intent, null);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (AppPromotionApi.Companion.loginRedirectHandler2(this, intent) == null) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        if (AppPromotionApi.Companion.loginRedirectHandler2(this, intent) == null) {
            return;
        }
        super.startActivity(intent, options);
    }

}
