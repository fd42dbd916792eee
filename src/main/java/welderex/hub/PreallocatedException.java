/*
 * Supplies a ReaderException subtype cheaply. It returns one shared instance with its stack trace
 * set to NO_TRACE, unless ReaderException.isStackTrace asks for a fresh exception on each call.
 */
package welderex.hub;

public final class PreallocatedException extends ReaderException {
    public static final PreallocatedException PREALLOCATED;

    static {
        PreallocatedException preallocatedException = new PreallocatedException();
        PREALLOCATED = preallocatedException;
        preallocatedException.setStackTrace(ReaderException.NO_TRACE);
    }

    public static PreallocatedException getInstance() {
        if (ReaderException.isStackTrace) {
            return new PreallocatedException();
        }
        return PREALLOCATED;
    }
}
