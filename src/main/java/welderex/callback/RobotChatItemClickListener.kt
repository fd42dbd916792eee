/*
 * Handles the two entries of a robot chat item's dialog: which 0 copies the given text to the
 * clipboard and shows a toast, and which 1 removes the item at position. Removal first looks up
 * the stored row for the item's search key and the current user while holding a lock on
 * DaoRobotChatInfoImpl. It then marks or deletes that row inside one transaction and finally
 * removes the item from the adapter. Any other which value does nothing.
 */
package welderex.callback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.repo.database.impl.DaoRobotChatInfoImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class RobotChatItemClickListener(
    private val adapter: RobotChatListAdapter,
    private val position: Int,
    private val copyText: String
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(RobotChatListAdapter) {
            when (which) {
                0 -> {
                    // The clipboard manager is created on first use and cached on the adapter for
                    // later copies.
                    if (adapter.clipboardManager == null) {
                        adapter.clipboardManager =
                            adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    }

                    adapter.clipboardManager?.also {
                        it.setPrimaryClip(ClipData.newPlainText("robot copy text", copyText))
                        WelderexAppUiApi.showToast(R.string.has_add_to_cliboard)
                    }
                }

                1 -> {
                    adapter.viewModel.also {
                        with(adapter.getItem(position) as RobotChatEntity) {
                            // Items without a search key skip the database and go straight to
                            // adapter removal.
                            if (!searchKey.isNullOrEmpty()) {
                                val key = searchKey!!
                                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                                // Holding the DaoRobotChatInfoImpl lock keeps the state read and
                                // the following write together against other code synchronized on
                                // that object.
                                synchronized(DaoRobotChatInfoImpl) {
                                    var cursor: Cursor? = null
                                    var database: SQLiteDatabase? = null
                                    try {
                                        BaseApplication.application
                                        database = AppDBApi.getDatabase(true)
                                        cursor = database?.rawQuery(
                                            "select state from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                            arrayOf(uid, key, chatType.toString(), inputType.toString())
                                        )
                                        // State is -1 when no matching row exists, which leads to
                                        // the delete branch.
                                        val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                            cursor!!.moveToFirst()
                                            cursor.getInt(0)
                                        } else {
                                            -1
                                        }
                                        WelderexAppDBApi.closeCursor(cursor)
                                        // The cursor is closed before the transaction opens, so
                                        // only the write runs inside it.
                                        database?.beginTransaction()
                                        // Rows with a known state other than 1 are marked with state 3 instead of being deleted
                                        if (state >= 0 && state != 1) {
                                            // For example, state 0 or 2 becomes 3, while state 1
                                            // or a missing row (-1) goes to delete.
                                            database?.execSQL(
                                                "update table_robot_chat_info set state=? where uid=? and searchKey=? and chatType=? and inputType=?",
                                                arrayOf<Any>(3, uid, key, chatType, inputType)
                                            )
                                        } else {
                                            database?.execSQL(
                                                "delete from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                                arrayOf(uid, key, chatType.toString(), inputType.toString())
                                            )
                                        }
                                        // Reached only when the write did not throw, because a
                                        // thrown exception is logged and swallowed instead.
                                        database?.setTransactionSuccessful()
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(DaoRobotChatInfoImpl.tag, e)
                                    } finally {
                                        // Runs whether or not an exception occurred, and also when
                                        // database is null.
                                        WelderexAppDBApi.commitTransaction(database)
                                    }
                                }
                            }
                        }
                        // The item is removed from the list even when the database step failed or
                        // was skipped.
                        adapter.remove(position)
                    }
                }
            }
        }
    }
}
