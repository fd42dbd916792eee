/*
 * Stores and reads feedback messages in table_feedback_message, mostly by delegating to
 * AppDaoFeedbackImpl and AppDBFeedbackApi. The two methods that write SQL themselves lock on the
 * AppDaoFeedbackImpl object, so a batch insert and a mark-all-read cannot interleave. The
 * message_flag column holds "1" for unread and "0" for read.
 */
package com.welderex.framework.api

import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBFeedbackApi
import com.welderex.framework.repo.db.impl.AppDaoFeedbackImpl
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppFeedbackApi {
	companion object {
		/**
		 * @param msg 消息对象
		 * @param readState 消息状态, true-已读, false-未读
		 */
		fun addUserMessage(msg: AppFeedbackInfo, readState: Boolean){
			AppDBFeedbackApi.saveFeedback(msg, readState)
		}

		fun addUserMessageList(msgList: List<AppFeedbackInfo>, read: Boolean) {
			// The lock is the AppDaoFeedbackImpl object, shared with updateMessageState.
			synchronized(AppDaoFeedbackImpl) {
				if (msgList.isNullOrEmpty()) {
					return
				}

				var db: SQLiteDatabase? = null
				try {
					db = AppDBApi.getDatabase(true)
					// One transaction for the whole list: if any row throws,
					// setTransactionSuccessful is skipped and endTransactionSafely runs in
					// finally.
					db?.beginTransaction()
					for (i in 0 until msgList.size) {
						with(msgList[i]){
							// REPLACE INTO overwrites a row that collides on a unique key instead
							// of failing.
							db?.execSQL("REPLACE INTO table_feedback_message(message_time,message_type,message_content,message_flag) VALUES(?,?,?,?);",
								arrayOf(message_time, message_type, message_content, if (read) "0" else "1"))
						}
					}
					db?.setTransactionSuccessful()
				} catch (ex: Exception) {
					WelderexLogApi.exception(AppDaoFeedbackImpl.getTag(), ex)
				} finally {
					AppDBApi.endTransactionSafely(db)
				}
			}
		}


		fun findAllMessage(): MutableList<AppFeedbackInfo>? {
			return AppDaoFeedbackImpl.findAllMessage()
		}

		fun findLastUpdateTime(): Long {
			return AppDaoFeedbackImpl.findLastUpdateTime()
		}

		fun findLatestMessage(): AppFeedbackInfo? {
			return AppDaoFeedbackImpl.findLatestMessage()
		}

		fun getNewMessageCount(): Int {
			return AppDaoFeedbackImpl.newMessageCount()
		}

		fun updateMessageState() {
			synchronized(AppDaoFeedbackImpl) {
				try {
					val db = AppDBApi.getDatabase(true)
					db?.let {
						// Turns every unread flag "1" into read "0" in one statement.
						db.execSQL("update table_feedback_message set message_flag = ? where message_flag = ?", arrayOf("0", "1"))
					}
				} catch (e: Exception) {
					WelderexLogApi.exception(AppDaoFeedbackImpl.getTag(), e)
				}
			}
		}
	}

}
