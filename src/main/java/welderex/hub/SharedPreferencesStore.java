package welderex.hub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SharedPreferencesStore {
    public Context context;
    public SharedPreferences.Editor editor;
    public String prefsName;
    public SharedPreferences prefs;
    public boolean needsTimestamp = true;

    /**
     * With a null context, prefs stays null: reads return "" and remove and commit do nothing.
     */
    public SharedPreferencesStore(Context context, String str) {
        this.prefsName = "";
        this.prefs = null;
        this.editor = null;
        this.context = null;
        this.prefsName = str;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(str, 0);
        }
    }

    public final String getString(String str) {
        String string;
        SharedPreferences sharedPreferences = this.prefs;
        // Missing keys and empty values both come back as "", so callers cannot tell them apart.
        return (sharedPreferences == null || TextUtils.isEmpty(string = sharedPreferences.getString(str, ""))) ? "" : string;
    }

    // The "t" key holds the commit timestamp and cannot be removed.
    public final void remove(String str) {
        if (TextUtils.isEmpty(str) || str.equals("t")) {
            return;
        }
        // The editor is created lazily and then reused, so removals collect until commit.
        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.remove(str);
        }
    }

    public final void commit() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            if (this.needsTimestamp && this.prefs != null) {
                editor.putLong("t", currentTimeMillis);
            }
            // Editor.commit writes synchronously on the calling thread.
            this.editor.commit();
        }
        if (this.prefs == null || this.context == null) {
            return;
        }
        // The editor is kept after commit, so later edits reuse it.
        this.prefs = this.context.getSharedPreferences(this.prefsName, 0);
    }
}
