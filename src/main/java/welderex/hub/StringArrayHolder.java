/*
 * Holds one shared, mutable static string array that stays null until something assigns it.
 */
package welderex.hub;

public final class StringArrayHolder {
    public static String[] instances;
}
