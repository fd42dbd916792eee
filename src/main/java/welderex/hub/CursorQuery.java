/*
 * Single-method callback type that turns a Uri into a Cursor, so callers can supply how a query is
 * made.
 */
package welderex.hub;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri uri);
}
