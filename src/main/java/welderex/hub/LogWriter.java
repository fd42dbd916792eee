/*
 * Base for log outputs. log() forwards a record to the subclass's write() only while enabled is
 * true and every bit of the given level is set in the logLevel mask.
 */
package welderex.hub;

public abstract class LogWriter {
    // bit mask of the levels that get written
    public volatile int logLevel;
    public volatile boolean enabled;
    public LogSink sink;

    public LogWriter() {
        LogSink sink =  LogSink.INSTANCE;
        int defaultLevel = DefaultLogLevels.BUILT_IN_DEFAULT;
        this.logLevel = 60;
        this.enabled = true;
        this.sink = sink;
        this.logLevel = 60;
        this.enabled = true;
        this.sink = sink;
    }

    public abstract void write(int level, Thread thread, long time, String tag, String message,
                               Throwable throwable);

    public final void log(int i, Thread thread, long j, String str, String str2, Throwable th) {
        // With the constructor's mask 60 (binary 111100), level 4 passes because 60 & 4 == 4.
        // Level 2 is dropped (60 & 2 == 0), and so is level 6, because 60 & 6 == 4.
        if (this.enabled && (i == (Integer.valueOf(this.logLevel).intValue() & i))) {
            write(i,thread,j,str,str2,th);
        }
    }
}
