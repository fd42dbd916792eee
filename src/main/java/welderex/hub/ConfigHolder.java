/*
 * Exposes one shared instance whose primary and secondary modes both hold
 * ConfigDefaults.DEFAULT_MODE, alongside ConfigDefaults.DEFAULT_STRATEGY.
 */
package welderex.hub;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public final ConfigDefaults.Mode secondary = ConfigDefaults.DEFAULT_MODE;
    public final ConfigDefaults.Mode primary = secondary;
    public final ConfigDefaults.Strategy tertiary = ConfigDefaults.DEFAULT_STRATEGY;
}
