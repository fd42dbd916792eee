/*
 * Wraps one named private SharedPreferences file with an edit-then-commit flow. remove opens an
 * editor on first use and queues removals on it. commit writes a timestamp under "t" when
 * needsTimestamp is set, commits and reloads the preferences, while getString reads directly. With
 * a null context every operation does nothing and reads return an empty string.
 */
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

    public SharedPreferencesStore(Context context, String name) {
        this.prefsName = "";
        this.prefs = null;
        this.editor = null;
        this.context = null;
        this.prefsName = name;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public final String getString(String key) {
        String string;
        SharedPreferences sharedPreferences = this.prefs;
        // A missing key and a stored empty value both yield "".
        return (sharedPreferences == null || TextUtils.isEmpty(string = sharedPreferences.getString(key, ""))) ? "" : string;
    }

    // The "t" key holds the commit timestamp and cannot be removed.
    public final void remove(String key) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        // The editor is created once and kept, so removals pile up on it until commit writes them.
        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.remove(key);
        }
    }

    public final void commit() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            if (this.needsTimestamp && this.prefs != null) {
                editor.putLong("t", currentTimeMillis);
            }
            // Editor.commit writes synchronously, so this blocks the calling thread until the file
            // is saved.
            this.editor.commit();
        }
        if (this.prefs == null || this.context == null) {
            return;
        }
        // Looks the preferences up again by name after writing; this is skipped when there is no
        // context.
        this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
