/*
 * Base FrameLayout built from an Activity that keeps that Activity and a version string for
 * subclasses. isVersionOne is true only for exactly "v1", and false for null or any other text.
 */
package welderex.hub;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 带布局版本信息的FrameLayout
 */
public abstract class VersionedFrameLayout extends FrameLayout {

    public static final int VERSION_CODE=0;
    public final Activity activity;
    public final String version;

    public VersionedFrameLayout(Activity activity, String version) {
        super(activity);
        this.activity = activity;
        this.version = version;
    }

    public final boolean isVersionOne() {
        return "v1".equals(version);
    }

}
