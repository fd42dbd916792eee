/*
 * Starts a prepared intent from the launcher's activity; when that activity is null, it logs the
 * case and falls back to the logging context's startActivity. Only the failure path touches shared
 * state. There it logs the error, reports the activity state, sets the launcher's status to
 * "scheme_failed" and notifies one thread waiting on lock.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * SchemeLaunchTask：启动 scheme Intent；失败时记录异常并唤醒等待 lock 的线程。
 */
public final class SchemeLaunchTask implements Runnable {
  public final SchemeLauncher launcher;
  public final Intent intent;
  public final Object lock;

  public SchemeLaunchTask(SchemeLauncher launcher, Intent intent, Object lock) {
    this.launcher = launcher;
    this.intent = intent;
    this.lock = lock;
  }

  @Override
  public final void run() {
    try {
        Activity activity = this.launcher.activity;
        if (activity == null) {
            StatisticsLogger.logEvent(this.launcher.logInfo, "biz", "ErrActNull2", "");
            Context context = this.launcher.logInfo.context;
            if (context != null) {
                context.startActivity(this.intent);
            }
            return;
        }
        activity.startActivity(this.intent);
    } catch (Throwable e) {
        StatisticsLogger.logError(this.launcher.logInfo, "biz", "ErrActEx2", e);
        ActivityStateReporter.report(this.launcher.activity, this.launcher.logInfo, "startActivityEx");
        // The status write sits inside the same monitor as notify, so the woken waiter sees it
        // once it gets the lock back.
        synchronized (this.lock) {
            try {
                this.launcher.status = "scheme_failed";
                this.lock.notify();
            } catch (Throwable notifyError) {
                StatisticsLogger.logError(this.launcher.logInfo, "biz", "BSAResultEx", notifyError);
            }
        }
    }
  }
}
