/*
 * Activity lifecycle callbacks that log every transition and keep AppBaseApplication's activity
 * records. Created activities are stored in activityStack under localClassName, the resumed one
 * becomes currentActivity, and destroyed ones are removed. Creating some activities triggers a
 * ptrace debugger check. Resuming cancels the delayed unique task for AppCloseWorker once the
 * framework is initialised.
 */
package com.welderex.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.repo.security.AppEnvDetectApi
import com.welderex.framework.repo.worker.AppCloseWorker
import com.welderex.log.api.WelderexLogApi

class AppLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val simpleName = activity.javaClass.simpleName
        WelderexLogApi.nLog("[LIFECYCLE]=${simpleName} --> onActivityCreated()")
        // Keyed by localClassName, so a second instance of one class replaces the first entry, and
        // only destroying the mapped instance removes the key.
        AppBaseApplication.getInstance().activityStack[activity.localClassName] = activity
        // Case-insensitive substring match on the simple class name. "HomeActivity" triggers the
        // check, and so does "PasswordActivity" because it contains "word". "SplashActivity" does
        // not.
        if (simpleName.contains("main", true) || simpleName.contains("home", true) || simpleName.contains("word", true)) {
            WelderexLogApi.nLog("[PD] checkDebuggerAttachedByPtrace() in $simpleName")
            AppEnvDetectApi.checkDebuggerAttachedByPtrace(WelderexAppEnvApi.isShangdi(), false)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityStarted()")
    }

    override fun onActivityResumed(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityResumed()")
        // currentActivity is set before the initialisation check, so it is tracked even before the
        // framework is initialised. Only the task cancellation is skipped.
        AppBaseApplication.getInstance().currentActivity = activity
        if (!AppBaseApplication.isAppFrameworkInitialized) {
            return
        }
        WelderexAppThreadApi.cancelDelayUniqueTask(AppCloseWorker::class.java)
    }

    override fun onActivityPaused(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityPaused()")
    }

    override fun onActivityStopped(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityStopped() isChangingConfigurations=${activity.isChangingConfigurations}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityDestroyed()")
        val activityStack = AppBaseApplication.getInstance().activityStack
        // Reference identity (===) is used rather than equals, so destroying an older instance
        // whose entry was overwritten leaves the newer one in place.
        if (activityStack[activity.localClassName] === activity) {
            activityStack.remove(activity.localClassName)
        }
    }
}
