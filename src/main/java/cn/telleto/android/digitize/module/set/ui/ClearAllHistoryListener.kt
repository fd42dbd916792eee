/*
 * Handles the answer to the clear-all prompt. Any button dismisses the dialog, but only the
 * positive one acts. It marks every clipboard row of the logged-in user with state 3 in the app
 * database, posts an empty list to the fragment's view model, and replaces the system clipboard
 * with empty text.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoClipBoardImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ClearAllHistoryListener(val fragment: WebBrowserHistoryFragment) : (DialogInterface?, Int) ->Unit {

    override operator fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if(which== DialogInterface.BUTTON_POSITIVE){
            val viewModel = fragment.viewModel
            // update the state of all clipboard records of the current user
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locks on the same DaoClipBoardImpl monitor that the fragment's single-row delete
            // uses, so the two updates cannot run at the same time.
            synchronized(DaoClipBoardImpl) {
                try {
                    BaseApplication.application
                    val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    database?.execSQL("update table_clipboard_info set state=? WHERE uid=?;",
                        arrayOf<Any>(3, uid))
                } catch (e: Exception) {
                    // A failed update is only logged, and the steps below still run.
                    WelderexLogApi.exception(DaoClipBoardImpl.getTag(), e)
                }
            }
            // postValue can be called from any thread. The fragment's observer turns this empty
            // list into an empty adapter list.
            viewModel.historyLiveData.postValue(ArrayList())
            val cmb = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("text", ""))
        }
    }
}
