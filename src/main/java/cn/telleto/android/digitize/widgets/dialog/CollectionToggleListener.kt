/*
 * Toggles whether the dialog's word belongs to one favorite category when that category row is
 * tapped. Removal runs under a lock in one database transaction: it reads the word row's state,
 * then deletes the row or marks it with state 3, and sets the category row to state 2. After that
 * it notifies listeners, and a type 1 category left with no words also loses its review plan and
 * user product. Adding goes through DBCollectionApi instead. Either way the in-memory count moves
 * by one and only the tapped row is redrawn.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.database.Cursor
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref
import org.sqlite.database.sqlite.SQLiteDatabase

internal class CollectionToggleListener(
    private val wasSelected: Ref.BooleanRef,
    private val category: FavoriteCategory,
    private val uwidRef: Ref.ObjectRef<String?>,
    private val dialog: DialogAddCollection,
    private val adapter: DialogAddCollection.CollectionAdapter,
    private val holder: BaseDataBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cat = category
        // True means the word is already in this category, so this tap removes it.
        if (wasSelected.element) {
            //已收藏
            val type = cat.type
            val fid = cat.fid
            // The uwid captured for this row takes precedence, and the dialog's collectionUwid is
            // used only when that one is null.
            val uwid: String? = uwidRef.element ?: dialog.collectionUwid
            if (!uwid.isNullOrEmpty()) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Locking on the DaoCollectionImpl object keeps this read-then-write from
                // interleaving with any other code that synchronizes on the same object.
                synchronized(DaoCollectionImpl) {
                    var database: SQLiteDatabase? = null
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        database = AppDBApi.getDatabase(true)
                        if (database != null) {
                            cursor = database.rawQuery(
                                "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                arrayOf(uid, type.toString(), fid.toString(), uwid)
                            )
                        }
                        // -1 when the word has no row in this category
                        val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.getInt(0)
                        } else {
                            -1
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                        // The transaction starts after the state read, so the word change and the
                        // category update below are committed as one unit.
                        database?.beginTransaction()
                        val ts = WelderexAppEnvApi.getTs()
                        // rows with state 1 (or none) are deleted, other rows are marked with state 3
                        if (state >= 0 && state != 1) {
                            database?.execSQL(
                                "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                arrayOf(ts, 3, uid, type, fid, uwid)
                            )
                        } else {
                            database?.execSQL(
                                "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                arrayOf(uid, type, fid, uwid)
                            )
                        }
                        // Whichever path ran above, the category row gets state 2 and the same
                        // timestamp as the word change.
                        database?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf(ts, 2, uid, type, fid)
                        )
                        // This line is reached only when no statement threw, so an exception
                        // logged below leaves the transaction unmarked when the finally block ends
                        // it.
                        database?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(database)
                    }
                }
                DBCollectionApi.notifyFavoriteDataChange(type, fid)
                if (type == 1 && DBCollectionApi.getCollectionWords(fid).isEmpty()) {
                    // Type 1 categories have review ids offset by 60000: fid 12 gives "60012", and
                    // once its last word is gone the plan and product with that id are removed.
                    val reviewId = (fid + 60000).toString()
                    DBReviewApi.removeReviewPlan(reviewId)
                    DBStudyBookApi.removeUserProduct(reviewId)
                }
            }
            cat.num -= 1
        } else {
            //未收藏
            val type = cat.type
            val fid = cat.fid
            val uwid = dialog.collectionUwid
            DBCollectionApi.addCollectionWord2(type, fid, uwid)
            cat.num += 1
        }
        // Redraws only this row, at the holder's current adapter position.
        adapter.notifyItemChanged(holder.adapterPosition)
    }
}
