/*
 * Routes a click on a web dialog's toolbar mask to the handler for one of two web activity types,
 * chosen by the integer given at construction.
 */
package cn.telleto.android.digitize.module.sceneimage.ui;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseVmDbActivity;

public final class WebDialogClickListener implements View.OnClickListener {
    public final int webType;
    public final BaseVmDbActivity activity;

    public WebDialogClickListener(BaseVmDbActivity activity, int webType) {
        this.webType = webType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the appendix handler; every other value takes the discrimination path.
        // The cast throws ClassCastException if the stored activity is not of the chosen type.
        switch (webType) {
            case 0:
                AppendixWebActivity$onWebDialogShow$1.onToolbarMaskClick((AppendixWebActivity) activity, view);
                return;
            default:
                DiscriminationWebActivity$onWebDialogShow$1.onToolbarMaskClick((DiscriminationWebActivity) activity, view);
                return;
        }
    }

}
