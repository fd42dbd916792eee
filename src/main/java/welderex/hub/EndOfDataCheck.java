/*
 * Latching stop test: returns false while value.f is below value.c(), then true from the first
 * call where it is not, and true on every call after that.
 */
package welderex.hub;

public final class EndOfDataCheck implements dn1 {
    public boolean finished;

    @Override
    public final boolean a(z0 value) {
        boolean shouldStopPulling;
        if (!finished && value.f < value.c()) {
            shouldStopPulling = false;
        } else {
            shouldStopPulling = true;
        }
        finished = shouldStopPulling;
        return shouldStopPulling;
    }
}
