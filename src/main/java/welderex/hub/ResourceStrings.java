package welderex.hub;

import cn.telleto.android.digitize.app.BaseApplication;

public final class ResourceStrings {
    public static String getStringFromApp(BaseApplication.ApplicationHolder applicationHolder, int i) {
        // The applicationHolder parameter is ignored; the string always comes from getInstance().
        return BaseApplication.ApplicationHolder.getInstance().getString(i);
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        // Returns the whole buffer, not just the appended part.
        return sb.toString();
    }

    public static String getItemTypeName(int i) {
        if (i == 1) {
            return "ITEM_TYPE_AUDIO";
        }
        if (i == 2) {
            return "ITEM_TYPE_WORD";
        }
        if (i == 3) {
            return "ITEM_TYPE_COLLAPSE_EXPAND";
        }
        if (i == 4) {
            return "ITEM_TYPE_EVALUATION";
        }
        if (i == 5) {
            return "ITEM_TYPE_COLLECTION";
        }
        if (i != 6) {
            // Unknown types yield the text "null", not a null reference.
            return "null";
        }
        return "ITEM_TYPE_FEEDBACK";
    }
}
