/*
 * Static getters that read target aspect ratio, rotations and resolution options from a CameraX
 * ImageOutputConfig. The one-argument forms have no fallback. The forms with a second argument
 * return that argument when the option is not set. The aspect-ratio check lets callers test for
 * that option before reading it.
 */
package welderex.hub;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

public final class OutputConfigOptions {
    public static boolean hasTargetAspectRatio(final ImageOutputConfig config) {
        // Checks for the aspect-ratio option so callers can avoid the fallback-free read below.
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    public static int getTargetAspectRatio(final ImageOutputConfig config) {
        // Has no fallback, so call it only when hasTargetAspectRatio is true.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }

    public static int getTargetRotation(final ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION).intValue();
    }

    /**
     * The second argument is the fallback; passing 0 returns 0 when no target rotation is set.
     */
    public static int getTargetRotation(ImageOutputConfig config, int wake) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Integer.valueOf(wake)).intValue();
    }

    /**
     * Reads the app target rotation, a separate option from the target rotation above, with the
     * given fallback.
     */
    public static int getAppTargetRotation(ImageOutputConfig config, int rotation) {
        return config.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, Integer.valueOf(rotation)).intValue();
    }

    @NonNull
    public static Size getTargetResolution(final ImageOutputConfig config) {
        // Has no fallback, unlike the two-argument form below.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);
    }

    @Nullable
    public static Size getTargetResolution(ImageOutputConfig config, @Nullable Size size) {
        // Returns the given size, which may be null, when no target resolution is set.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    @NonNull
    public static Size getDefaultResolution(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION);
    }

    @Nullable
    public static Size getDefaultResolutionOr(ImageOutputConfig config, @Nullable Size size) {
        // Returns the given size when no default resolution is set.
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }

    @NonNull
    public static Size getMaxResolution(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION);
    }

    @Nullable
    public static Size getMaxResolutionOr(ImageOutputConfig config, @Nullable Size size) {
        // Returns the given size when no maximum resolution is set.
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    @NonNull
    public static List getSupportedResolutions(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS);
    }

    @Nullable
    public static List getSupportedResolutionsOr(ImageOutputConfig config, @Nullable List list) {
        // Returns the given list, which may be null, when no supported resolutions are set.
        return config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }
}
