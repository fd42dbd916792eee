/*
 * Completes a shared ga4 once, with either a result or an exception, while holding its lock object
 * a. A second call to either method finds b already set and does nothing.
 */
package welderex.hub;

public final class TaskCompletionHelper<TResult> {
    public final ga4<TResult> source = new ga4<>();

    public final void setException(Exception exception) {
        ga4<TResult> source = this.source;
        synchronized (source.a) {
            // Only the first completion wins.
            if (!source.b) {
                source.b = true;
                source.d = exception;
                // Waiting threads are woken before f() runs, both still inside the lock.
                source.a.notifyAll();
                source.f();
            }
        }
    }

    public final void setResult(TResult value) {
        ga4<TResult> source = this.source;
        synchronized (source.a) {
            // Only the first completion wins.
            if (!source.b) {
                source.b = true;
                source.c = value;
                source.a.notifyAll();
                source.f();
            }
        }
    }
}
