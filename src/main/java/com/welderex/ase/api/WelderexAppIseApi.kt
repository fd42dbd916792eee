/*
 * Runs iflytek speech evaluation from one place. It initialises the MSC utility once, using the
 * app id looked up for the current environment, then creates one shared evaluator on first use and
 * forwards start, cancel and end calls to it. When an activity is given, starting first goes
 * through a RECORD_AUDIO permission check, and a grant makes pausing that activity cancel the
 * evaluation. The application's close listener releases the evaluator and clears the field, so the
 * next start builds a fresh one. Each failure while starting reaches the caller's listener as
 * onError with code -1.
 */
package com.welderex.ase.api

import android.Manifest
import com.welderex.ase.constant.WelderexAppIseConstant
import com.welderex.ase.dao.iflytek.DaoIflytekSpeechEvaluator
import com.welderex.ase.impl.AppIseEvaluatorImpl
import com.welderex.ase.impl.AppIseEvaluatorListener
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import com.iflytek.cloud.SpeechUtility

/**
 * iflytek 语音评测统一入口：评测实现与录音权限检查均在本对象内完成。
 */
object WelderexAppIseApi {

    private val tag by lazy { "WelderexAppIseApi" }

    /**
     * Once true, ensureMscReady returns at once without creating the utility again; a failed
     * attempt leaves it false, so the next start retries.
     */
    @Volatile
    private var mscReady = false

    /**
     * Null until a doStart init succeeds, and null again after release; cancel and end only log
     * while it is null.
     */
    private var evaluator: AppIseEvaluatorImpl? = null

    @Synchronized
    private fun ensureMscReady(): Boolean {
        if (mscReady) return true
        val app = AppBaseApplication.getInstance()
        // runCatching turns an exception from the id lookup into null, so a throw and an empty id
        // both make this return false.
        val appId = runCatching { AppNativeApi.getXfyunAppId(WelderexAppEnvApi.getAtypeId()) }.getOrNull()
        if (appId.isNullOrEmpty()) {
            WelderexLogApi.eLog("$tag->ensureMscReady() xf appid empty")
            return false
        }
        val utility = runCatching { SpeechUtility.createUtility(app, "appid=$appId") }
            .onFailure { WelderexLogApi.exception(tag, it) }
            .getOrNull()
        // Success is judged only by createUtility returning a non-null object.
        mscReady = utility != null
        WelderexLogApi.nLog("$tag->ensureMscReady() mscReady=$mscReady appId=$appId")
        return mscReady
    }

    private fun doStart(
        language: String,
        category: WelderexAppIseConstant.IseCategory,
        evaText: String,
        evaAudioOutputPath: String?,
        listener: AppIseEvaluatorListener,
    ) {
        if (!ensureMscReady()) {
            listener.onError(-1, "iflytek MSC init failed")
            return
        }
        var ev = evaluator
        if (ev == null) {
            ev = DaoIflytekSpeechEvaluator()
            // On init failure the field stays null, so the next start tries a fresh evaluator.
            if (!ev.onIseEvaluatorInit(AppBaseApplication.getInstance())) {
                listener.onError(-1, "evaluator init failed")
                return
            }
            evaluator = ev
            // Registered only when a new evaluator is created, so each created evaluator adds one
            // close listener.
            AppBaseApplication.getInstance().addCloseListener { onIseEvaluatorRelease() }
        }
        // Each start replaces the listener, so the caller of an earlier start stops getting
        // callbacks.
        ev.iseEvaluatorListener = listener
        ev.onIseEvaluatorStart(language, category, evaText, evaAudioOutputPath)
    }

    /**
     * 启动语音评测；传入 [activity] 时先检查录音权限，授权通过后将该 Activity 的暂停回调设为
     * [onIseEvaluatorCancel] 再开始评测，拒绝授权时回调 onError。
     * 不传 [activity] 时跳过权限检查，由调用方自行保证录音权限已授予。
     *
     * @param evaText 评测文本。
     */
    @Synchronized
    fun onIseEvaluatorStart(
        activity: AppDispatcherActivity?,
        language: String,
        category: WelderexAppIseConstant.IseCategory,
        evaText: String,
        evaAudioOutputPath: String? = null,
        listener: AppIseEvaluatorListener,
    ) {
        if (activity == null) {
            doStart(language, category, evaText, evaAudioOutputPath, listener)
            return
        }
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            activity,
            Manifest.permission.RECORD_AUDIO,
            1002,
            {
                // Set only after the grant, so pausing the activity cancels this evaluation.
                activity.onPauseCallback = { onIseEvaluatorCancel() }
                doStart(language, category, evaText, evaAudioOutputPath, listener)
            },
            {
                listener.onError(-1, "RECORD_AUDIO permission denied")
            },
        )
    }

    fun onIseEvaluatorCancel() {
        evaluator?.onIseEvaluatorCancel() ?: WelderexLogApi.eLog("$tag->onIseEvaluatorCancel() evaluator not init")
    }

    fun onIseEvaluatorEnd() {
        evaluator?.onIseEvaluatorEnd() ?: WelderexLogApi.eLog("$tag->onIseEvaluatorEnd() evaluator not init")
    }

    /**
     * Called by the close listener; clearing the field makes the next doStart create and register
     * a new evaluator.
     */
    internal fun onIseEvaluatorRelease() {
        evaluator?.onIseEvaluatorRelease()
        evaluator = null
    }
}
