/*
 * Combines CameraX Config objects into one read-only OptionsBundle and compares option priorities.
 */
package welderex.callback;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public abstract class ConfigMerger {

    // options of overrideConfig are written on top of baseConfig
    public static Config mergeConfigs(Config overrideConfig, Config baseConfig) {
        if (overrideConfig == null && baseConfig == null) {
            return OptionsBundle.emptyBundle();
        }
        // The base is copied into a new mutable bundle, so neither input Config is changed; with
        // no base, an empty bundle receives only the override's options.
        MutableOptionsBundle create = baseConfig != null ? MutableOptionsBundle.from(baseConfig) : MutableOptionsBundle.create();
        if (overrideConfig != null) {
            for (Config.Option option : overrideConfig.listOptions()) {
                // Each override option keeps its own priority; how a clash with a base option
                // resolves is left to insertOption.
                create.insertOption(option, overrideConfig.getOptionPriority(option), overrideConfig.retrieveOption(option));
            }
        }
        return OptionsBundle.from(create);
    }

    /**
     * True only when both are ALWAYS_OVERRIDE or both are REQUIRED; for example REQUIRED with
     * OPTIONAL, or ALWAYS_OVERRIDE with REQUIRED, gives false.
     */
    public static boolean bothSameStrictPriority(Config.OptionPriority first, Config.OptionPriority second) {
        Config.OptionPriority alwaysOverride = Config.OptionPriority.ALWAYS_OVERRIDE;
        if (first == alwaysOverride && second == alwaysOverride) {
            return true;
        }
        Config.OptionPriority required = Config.OptionPriority.REQUIRED;
        return first == required && second == required;
    }
}
