/*
 * Forwards the outcome of one fetch request to its owner's callback, but only while that request
 * is still the owner's current request f, so late results from a replaced request are dropped.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadCallback implements nm0.a<Object> {
    public final gd3 owner;
    public final e92.a request;

    public LoadCallback(gd3 owner, e92.a request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void c(@NonNull Exception e) {
        e92.a current = owner.f;
        // Only report for the request that is still active.
        if (current != null && current == request) {
            gd3 owner = this.owner;
            e92.a request = this.request;
            om0.a callback = owner.b;
            hm0 key = owner.g;
            nm0 fetcher = request.c;
            // Failures carry owner.g as the key, along with the fetcher and its f() value.
            callback.a(key, e, fetcher, fetcher.f());
        }
    }

    @Override
    public final void e(@Nullable Object data) {
        e92.a current = owner.f;
        // Only report for the request that is still active.
        if (current != null && current == request) {
            gd3 owner = this.owner;
            e92.a request = this.request;
            vt0 strategy = owner.a.p;
            // Data is kept on owner.e and owner.b.d() is called only when it is non-null and the
            // strategy's c() accepts the fetcher's f() value. Null data or a rejection goes
            // instead to callback c with the request's source key and owner.g.
            if (data != null && strategy.c(request.c.f())) {
                owner.e = data;
                owner.b.d();
            } else {
                om0.a callback = owner.b;
                ow1 sourceKey = request.a;
                nm0 fetcher = request.c;
                callback.c(sourceKey, data, fetcher, fetcher.f(), owner.g);
            }
        }
    }
}
