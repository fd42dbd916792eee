/*
 * Gathers several unrelated callbacks in one object: a view animation listener that sets the
 * view's constraint width from its alpha, a database corruption handler, a list item click
 * forwarder, and success and failure listeners for a Huawei hmf task. Each method works on its
 * own, and only onFailure reads kind, which is fixed at construction.
 */
package welderex.callback

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.dao.DaoAppPay
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import org.sqlite.database.DatabaseErrorHandler
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * kind 决定失败回调的处理方式
 */
class MultiCallbackAdapter(val kind: Int) : ViewPropertyAnimatorUpdateListener, DatabaseErrorHandler,
    OnItemClickListener, OnSuccessListener<Void?>, OnFailureListener {

    override fun onAnimationUpdate(view: View) {
        // Width percent is alpha times 0.4, capped at 0.4. For example, alpha 0.5 gives 0.2 and
        // alpha 1 gives 0.4, so the view narrows as it fades.
        val scaled = view.alpha * 0.4f
        val percent = if (!(scaled > 0.4f)) scaled else 0.4f
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        params?.matchConstraintPercentWidth = percent
        // Reassigning layoutParams makes the view pick up the changed percent and lay itself out
        // again.
        view.layoutParams = params
    }

    override fun onCorruption(database: SQLiteDatabase) {
        WelderexLogApi.eLog("[db][onCorruption][path=" + database.path + "]")
        AppBaseApplication.getInstance()
        // The database is closed before its file is deleted, so the delete does not act on an open
        // handle; path is still read afterwards for the second log line.
        database.close()
        WelderexAppFileApi.deleteFileOrDir(database.path)
        WelderexLogApi.eLog("[database][onCorruption][close and delete db path=" + database.path + "]")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Hands the list item click to the row view's own click handling.
        view.callOnClick()
    }

    override fun onSuccess(result: Void?) {
        WelderexLogApi.nLog("[\u534e\u4e3a\u652f\u4ed8] onPayServiceStart() appInitClient init() success")
    }

    /**
     * kind picks the handling: 7 hands the exception to DaoAppPay.logEnvReadyFailure, and 6 and every
     * other kind only log its stack trace.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            6 -> {
                WelderexLogApi.nLog(
                    "[\u534e\u4e3a\u652f\u4ed8] onPayServiceStart() appInitClient init() failed error="
                            + Log.getStackTraceString(e)
                )
            }

            7 -> {
                DaoAppPay.logEnvReadyFailure(e)
            }

            else -> {
                WelderexLogApi.nLog(
                    "[\u534e\u4e3a\u652f\u4ed8] isSandboxActivated()->onFailure() error="
                            + Log.getStackTraceString(e)
                )
            }
        }
    }
}
