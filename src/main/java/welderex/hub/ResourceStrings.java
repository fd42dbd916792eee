/*
 * Collects small static string helpers: a string resource lookup through the application instance,
 * a builder append that returns the full text, and a name for each list item type.
 */
package welderex.hub;

import cn.telleto.android.digitize.app.BaseApplication;

public final class ResourceStrings {
    public static String getStringFromApp(BaseApplication.ApplicationHolder applicationHolder, int resId) {
        return BaseApplication.ApplicationHolder.getInstance().getString(resId);
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        // Returns the whole buffer, not just the appended part: "x=" with true and ';' gives
        // "x=true;".
        return sb.toString();
    }

    public static String getItemTypeName(int itemType) {
        if (itemType == 1) {
            return "ITEM_TYPE_AUDIO";
        }
        if (itemType == 2) {
            return "ITEM_TYPE_WORD";
        }
        if (itemType == 3) {
            return "ITEM_TYPE_COLLAPSE_EXPAND";
        }
        if (itemType == 4) {
            return "ITEM_TYPE_EVALUATION";
        }
        if (itemType == 5) {
            return "ITEM_TYPE_COLLECTION";
        }
        if (itemType != 6) {
            // Codes outside 1 to 6 yield the four-letter text null, not a null reference.
            return "null";
        }
        return "ITEM_TYPE_FEEDBACK";
    }
}
