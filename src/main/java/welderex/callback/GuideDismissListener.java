/*
 * Chains a one-time finger guide when a guide view in the native-book fragment is dismissed. Both
 * kinds read the boolean preference at NativeBookFragment.PROPERTIES[4] through the fragment's
 * zoomShowPref. Kind 0 stops after showing the new guide. Every other kind also attaches a
 * ListenerDispatcher with kind 15 to the new guide, so dismissing that guide continues the chain.
 */
package welderex.callback;

import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi;
import cn.telleto.android.digitize.widgets.guideview.HighLightGuideView;

import kotlin.reflect.KProperty;

/**
 * {@link HighLightGuideView.OnDismissListener} 适配：关闭时若偏好标记未置位，
 * 则置位并显示手指引导。
 */
public final class GuideDismissListener implements HighLightGuideView.OnDismissListener {

    public final int kind;
    public final NativeBookFragment fragment;
    public final FragmentActivity activity;

    public GuideDismissListener(NativeBookFragment fragment, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0: {
                NativeBookFragment.Companion companion = NativeBookFragment.Companion;
                SharedPreferenceApi api = fragment.zoomShowPref;
                KProperty[] properties = NativeBookFragment.PROPERTIES;
                if (!(Boolean) api.getValue2(properties[4])) {
                    KProperty property = properties[4];
                    // The flag is written before the guide is shown, so later dismissals read true
                    // and skip it.
                    api.setValue(Boolean.TRUE, property);
                    HighLightGuideView guide = HighLightGuideView.create(activity);
                    guide.addGuideImage(R.drawable.ic_finger);
                    // prepare runs after the image is added and before show; both branches keep
                    // this order.
                    guide.prepare();
                    guide.show();
                }
                break;
            }
            default: {
                NativeBookFragment.Companion companion = NativeBookFragment.Companion;
                SharedPreferenceApi api = fragment.zoomShowPref;
                KProperty[] properties = NativeBookFragment.PROPERTIES;
                if (!(Boolean) api.getValue2(properties[4])) {
                    KProperty property = properties[4];
                    api.setValue(Boolean.TRUE, property);
                    HighLightGuideView guide = HighLightGuideView.create(activity);
                    guide.addGuideImage(R.drawable.ic_finger);
                    guide.prepare();
                    // Set before show so that the listener is in place as soon as the guide can be
                    // dismissed.
                    guide.onDismissListener = new ListenerDispatcher(activity, 15);
                    guide.show();
                }
                break;
            }
        }
    }
}
