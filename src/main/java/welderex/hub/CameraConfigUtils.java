/*
 * Static pass-throughs that each fetch readableConfig.getConfig() and forward the same arguments
 * to the matching Config method, returning its result unchanged. They keep no state, so the order
 * of calls does not matter. A null readableConfig throws NullPointerException before anything is
 * forwarded.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public final class CameraConfigUtils
{
    @Nullable
    public static Object retrieveOption(final ReadableConfig readableConfig, @NonNull final Config.Option option) {
        return readableConfig.getConfig().retrieveOption(option);
    }

    public static boolean containsOption(final ReadableConfig readableConfig, @NonNull final Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    public static void findOptions(final ReadableConfig readableConfig, @NonNull final String s, @NonNull final Config.OptionMatcher optionMatcher) {
        readableConfig.getConfig().findOptions(s, optionMatcher);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority(final ReadableConfig readableConfig, @NonNull final Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    @NonNull
    public static Set getPriorities(final ReadableConfig readableConfig, @NonNull final Config.Option option) {
        return readableConfig.getConfig().getPriorities(option);
    }

    @NonNull
    public static Set listOptions(final ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    @Nullable
    public static Object retrieveOptionOrDefault(final ReadableConfig readableConfig, @NonNull final Config.Option option, @Nullable final Object defaultValue) {
        // Forwards defaultValue so that the Config decides when to return it in place of a stored
        // value.
        return readableConfig.getConfig().retrieveOption(option, defaultValue);
    }

    @Nullable
    public static Object retrieveOptionWithPriority(final ReadableConfig readableConfig, @NonNull final Config.Option option, @NonNull final Config.OptionPriority optionPriority) {
        // Passes optionPriority through, so the lookup is made at that priority level and not at
        // whatever priority the option currently holds.
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }
}
