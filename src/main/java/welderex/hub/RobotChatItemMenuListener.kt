/*
 * Handles the two-item menu for a robot chat list row: item 0 copies the row's text to the
 * clipboard and shows a toast, and item 1 deletes the row. Deletion first reads the stored state
 * of the matching chat record for the current user. Then, under a shared lock and inside a
 * transaction, it either deletes that record or sets its state to 3. Finally it removes the row
 * from the adapter whatever happened in the database.
 */
package welderex.hub

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

internal class RobotChatItemMenuListener(
    private val adapter: RobotChatListAdapter,
    private val position: Int,
    private val text: String,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                // The clipboard manager is fetched once and cached on the adapter for later
                // copies.
                if (adapter.clipboardManager == null)
                    adapter.clipboardManager =
                        adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                adapter.clipboardManager?.let {
                    it.setPrimaryClip(ClipData.newPlainText("robot copy text", text))
                    WelderexAppUiApi.showToast(R.string.has_add_to_cliboard)
                }
            }

            1 -> {
                val data = adapter.getItem(position) as RobotChatEntity
                val query = data.searchKey
                // A row without a search key skips the database step but is still removed from the
                // list below.
                if (!query.isNullOrEmpty()) {
                    val chatType = data.chatType
                    val inputType = data.inputType
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    // Synchronizing on RobotChatDb.Lock serialises this read-then-write with any
                    // other code that holds the same lock.
                    synchronized(RobotChatDb.Lock) {
                        var db: SQLiteDatabase? = null
                        var cur: Cursor? = null
                        try {
                            db = BaseApplication.getInstance().openDatabase(true)
                            cur = db?.rawQuery(
                                /* sql = */ "select state from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                /* selectionArgs = */ arrayOf(
                                    uid,
                                    query,
                                    "$chatType",
                                    "$inputType"
                                )
                            )
                            // The state comes from the first matching row, and when no row matches
                            // it is -1.
                            val state = if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                                cur!!.moveToFirst()
                                cur.getInt(0)
                            } else -1
                            // The cursor is closed before writing, so it is not left open while
                            // the transaction runs.
                            WelderexAppDBApi.closeCursor(cur)
                            db?.beginTransaction()
                            // A missing record (-1) or a record in state 1 is deleted outright.
                            // Any other state keeps the record and sets its state to 3, so a
                            // stored 2 becomes 3.
                            if (state < 0 || state == 1) {
                                db?.execSQL(
                                    /* sql = */ "delete from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                    /* bindArgs = */ arrayOf<Any?>(
                                        uid,
                                        query,
                                        "$chatType",
                                        "$inputType"
                                    )
                                )
                            } else {
                                db?.execSQL(
                                    /* sql = */ "update table_robot_chat_info set state=? where uid=? and searchKey=? and chatType=? and inputType=?",
                                    /* bindArgs = */ arrayOf<Any?>(
                                        3,
                                        uid,
                                        query,
                                        chatType,
                                        inputType
                                    )
                                )
                            }
                            // This line is reached only when no statement above threw. The finally
                            // block hands db to commitTransaction in every case, including after
                            // an exception.
                            db?.setTransactionSuccessful()
                        } catch (e: Exception) {
                            // A failure is logged rather than rethrown, so the row is still
                            // removed from the list afterwards.
                            WelderexLogApi.exception(RobotChatDb.Lock.tag(), e)
                        } finally {
                            WelderexAppDBApi.commitTransaction(db)
                        }
                    }
                }
                // Runs after the database step whatever its outcome, so the list entry disappears
                // even when the stored record could not be changed.
                adapter.remove(position)
            }
        }
    }
}
