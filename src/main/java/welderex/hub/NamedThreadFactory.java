/*
 * Gives every thread it makes the same fixed name and daemon setting.
 */
package welderex.hub;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory that creates named threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public final String threadName;
  public final boolean daemon;

  public NamedThreadFactory(String threadName, boolean daemon) {
    this.threadName = threadName;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(final Runnable r) {
    String threadName = this.threadName;
    Thread t = new Thread(r, threadName);
    // This must be set before the thread starts; daemon threads do not keep the JVM alive once
    // other threads end.
    t.setDaemon(daemon);
    return t;
  }
}
