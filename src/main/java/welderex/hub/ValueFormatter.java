package welderex.hub;

/**
 * Turns a chart value into the text shown for it.
 */
public abstract class ValueFormatter {
    public abstract String format(float value);
}
