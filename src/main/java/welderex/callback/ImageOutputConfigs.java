/*
 * Static accessors that read image output settings from a CameraX ImageOutputConfig: target aspect
 * ratio, target and app target rotation, and target, supported, max and default resolutions. The
 * forms taking a second argument pass it to retrieveOption as the value to use when the option is
 * absent. The one-argument forms pass only the option.
 */
package welderex.callback;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

public abstract class ImageOutputConfigs {
    public static boolean hasTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        // Lets a caller check for the aspect ratio first, since getTargetAspectRatio has no
        // fallback form.
        return imageOutputConfig.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    public static int getTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        // intValue unboxes the stored Integer to int, as the rotation getters below also do.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }

    public static int getTargetRotation(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION).intValue();
    }

    public static int getTargetRotationOrDefault(ImageOutputConfig imageOutputConfig, int n) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, n).intValue();
    }

    /**
     * Reads the app target rotation, which is a separate option from the target rotation above,
     * and only has a form with a fallback, so n is the result when it is not set.
     */
    public static int getAppTargetRotation(ImageOutputConfig imageOutputConfig, int n) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, n).intValue();
    }

    public static @Nullable Size getTargetResolution(ImageOutputConfig imageOutputConfig) {
        // The Size and List getters return the retrieved object as is, with no unboxing. So the
        // OrDefault forms can return null when null is passed as the fallback.
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
    }

    public static @Nullable Size getTargetResolutionOrDefault(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    public static @Nullable List getSupportedResolutions(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS);
    }

    public static @Nullable List getSupportedResolutionsOrDefault(ImageOutputConfig imageOutputConfig, List list) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    public static @Nullable Size getMaxResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION);
    }

    public static @Nullable Size getMaxResolutionOrDefault(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    public static @Nullable Size getDefaultResolution(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION);
    }

    public static @Nullable Size getDefaultResolutionOrDefault(ImageOutputConfig imageOutputConfig, Size size) {
        return imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }
}
