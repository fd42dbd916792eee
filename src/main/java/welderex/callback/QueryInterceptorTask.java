/*
 * A Runnable bound to a QueryInterceptorDatabase. Its type picks which of six static
 * QueryInterceptorDatabase helpers run() calls with that database.
 */
package welderex.callback;

import androidx.room.QueryInterceptorDatabase;

public final class QueryInterceptorTask implements Runnable {

    public final QueryInterceptorDatabase database;
    public final int type;

    public QueryInterceptorTask(QueryInterceptorDatabase queryInterceptorDatabase, int type) {
        this.type = type;
        this.database = queryInterceptorDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 to 4 map to e, n, h, f and j in that order. Any other value, including a
        // negative one, falls to l.
        switch (this.type) {
            case 0:
                QueryInterceptorDatabase.e(this.database);
               return;
            case 1:
                QueryInterceptorDatabase.n(this.database);
                return;
            case 2:
                QueryInterceptorDatabase.h(this.database);
                return;
            case 3:
                QueryInterceptorDatabase.f(this.database);
                return;
            case 4:
                 QueryInterceptorDatabase.j(this.database);
                 return;
            default:
                QueryInterceptorDatabase.l(this.database);
                return;
        }
    }
}
