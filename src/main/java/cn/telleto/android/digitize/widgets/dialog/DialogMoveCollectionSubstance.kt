/*
 * Shows a dialog that moves a set of words out of one favorite category into another one that the
 * user picks. Arguments read in onCreate fix the collection type, the source favorite and the word
 * ids. initData wires the buttons and the list adapter, and initObserver loads the categories off
 * the main thread. The confirm button writes the move to the database in one transaction, locked
 * on DaoCollectionImpl. For type 1 it then clears data tied to the source favorite if that
 * favorite is now empty, and reports the result through callback.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogMoveCollectionSubstanceBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sqlite.database.sqlite.SQLiteDatabase

class DialogMoveCollectionSubstance: BaseVmDbDialogFragment<BaseViewModel, LayoutDialogMoveCollectionSubstanceBinding>(), View.OnClickListener
{
	// Read once when the dialog is built; it is passed as a string to every category query here.
	private val gtypeId = WelderexAppEnvApi.getGtypeId()
    private var favoriteId: Int? = null
    private var moveIds: ArrayList<String>? = null
    private var type: Int? = null
    private var categories: MutableList<FavoriteCategory>? = null
	private var adapter: CollectionSelectAdapter? = null
	// Set by the caller; it gets the move result just before the dialog closes, including false
	// for an empty word list or a failed transaction.
	var callback: ((Boolean)->Unit)? = null

    override fun getDialogSize(): Triple<Int, Int, Float> = Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing key gives type 1 and fid 0, but null arguments leave all three fields null.
        type = arguments?.getInt("type", 1)
        favoriteId = arguments?.getInt("fid", 0)
        moveIds = arguments?.getStringArrayList("move")
        super.onCreate(savedInstanceState)
    }


    override fun initView3() {
    }

    override fun initObserver() {
		// The loading dialog stays up while the category query runs on the IO dispatcher; the list
		// is filled back on the main thread.
		launch(Dispatchers.Main) {
			showLoadingDialog(R.string.loading)
			withContext(Dispatchers.IO) {
				categories = DBCollectionApi.getCollectionList(type!!, gtypeId.toString()) as MutableList<FavoriteCategory>
			}
			dismissLoadingDialog()
			updateCollectionList(categories)
		}
    }

	override fun initData() {
		dataBinding.addIcon.setOnClickListener(this)
		dataBinding.addCollectionBtn.setOnClickListener(this)
		dataBinding.cancelBtn.setOnClickListener(this)
		dataBinding.sureBtn.setOnClickListener(this)
		dataBinding.collectionList.layoutManager = LinearLayoutManager(context)
		adapter = CollectionSelectAdapter()
		dataBinding.collectionList.adapter = adapter
    }

	override fun onClick(view: View?) {
        when (view?.id) {
            R.id.add_icon, R.id.add_collection_btn -> {
				DialogFactory.showInputDialog(context, R.string.add_collection) { newCollectionName ->
					if (!TextUtils.isEmpty(newCollectionName)) {
						// A null result means the name was not added, shown as an existing name;
						// otherwise the whole list is reloaded rather than inserting the new row.
						val favorite = DBCollectionApi.createCategory(type!!, newCollectionName)
						if (favorite==null) {
							WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
							return@showInputDialog
						}
						updateCollectionList( DBCollectionApi.getCollectionList(type!!, gtypeId.toString()).toMutableList())
					}

				}
            }
			R.id.cancel_btn -> dismiss()

			R.id.sure_btn -> {
				// The adapter's click handler keeps at most one row selected, so lastOrNull takes
				// that row; with no selection the result is null.
				val waiteMoveFid = adapter?.let {
					it.data.lastOrNull { collection ->
						collection.isSelect
					}?.fid
				}
				if(waiteMoveFid==null) {
					WelderexAppUiApi.showToast(R.string.unselected_target_favorite)
					return
				}
				val collectionType = type!!
				val oldFid = favoriteId!!
				val words = moveIds!!
				val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
				// Moves the words into the target favorite; the old rows are marked deleted for sync or removed outright
				val moveSuccess = synchronized(DaoCollectionImpl) {
					// An empty word list skips the database entirely and counts as a failed move.
					if (words.isEmpty()) {
						false
					} else {
						var database: SQLiteDatabase? = null
						try {
							BaseApplication.getInstance()
							database = AppDBApi.getDatabase(true)
							val ts = WelderexAppEnvApi.getTs()
							database?.beginTransaction()
							for (uwid in words) {
								// Replace writes each word into the target favorite with state 2
								// and the shared timestamp, whether or not a row for it already
								// existed there.
								database?.execSQL("replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
									arrayOf<Any?>(uid, collectionType, uwid, waiteMoveFid, ts, 2))
								val cursor: Cursor? = database?.rawQuery("select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
									arrayOf(uid, collectionType.toString(), oldFid.toString(), uwid))
								// A state of -1 means the word has no row in the source favorite.
								val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
									cursor!!.moveToFirst()
									cursor.getInt(0)
								} else
									-1
								WelderexAppDBApi.closeCursor(cursor)
								// State 1 or a missing row (-1) goes to the delete branch, where
								// deleting a missing row changes nothing; any other existing state
								// is rewritten to 3.
								if (state >= 0 && state != 1) {
									database?.execSQL("update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
										arrayOf<Any?>(ts, 3, uid, collectionType, oldFid, uwid))
								} else {
									database?.execSQL("delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
										arrayOf<Any?>(uid, collectionType, oldFid, uwid))
								}
							}
							// Both the source and target categories get state 2 and the same
							// timestamp in one statement.
							database?.execSQL("update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and (fid=? or fid=?);",
								arrayOf<Any?>(ts, 2, uid, collectionType, oldFid, waiteMoveFid))
							database?.setTransactionSuccessful()
							true
						} catch (e: Exception) {
							WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
							false
						} finally {
							// Runs on both the success and exception paths; only the success path
							// has called setTransactionSuccessful first.
							WelderexAppDBApi.commitTransaction(database)
						}
					}
				}
				if (moveSuccess) {
					DBCollectionApi.notifyFavoriteDataChange(type!!, waiteMoveFid)
					if (type!! == 1) {
						val oldFavoriteWords = DBCollectionApi.getCollectionWords(favoriteId!!)
						// The word list is re-read after the move, so it is empty only if every
						// word of the source favorite was moved.
						if(oldFavoriteWords.isEmpty()) {
							//自学计划
							val key = (favoriteId!!+60000).toString()
							DBReviewApi.removeReviewPlan(key)

							//移除学习列表
							DBStudyBookApi.removeUserProduct(key)
						}
					}
				}
				callback?.invoke(moveSuccess)
				dismiss()
			}
		}
    }

	private fun updateCollectionList(collectionData: MutableList<FavoriteCategory>?) {
		// Drops the source favorite so it cannot be picked as the target. This changes the passed
		// list in place, which for the initial load is the categories field itself.
		collectionData?.removeAll { it.fid ==favoriteId }
        // Checked after filtering, so a list holding only the source favorite also shows the empty
        // view.
        if (collectionData == null || collectionData.size < 1) {
            dataBinding.noneOfCollection.visibility = View.VISIBLE
            dataBinding.collectionList.visibility = View.GONE
        } else {
            dataBinding.noneOfCollection.visibility = View.GONE
            dataBinding.collectionList.visibility = View.VISIBLE
            adapter?.setNewData(collectionData)
			context?.let {
				val list = dataBinding.collectionList
				val layoutParams = list.layoutParams
				val maxHeight = ScreenApi.dpToPx(it, 480f)
				// The list first wraps its content; once laid out, a height above 480dp is capped
				// at 480dp.
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
				list.layoutParams = layoutParams
				// post defers the check until after layout, when height is real. A list laid out
				// at 600dp is capped to 480dp, while one at 300dp keeps WRAP_CONTENT.
				list.post {
					if (list.height > maxHeight) {
						layoutParams.height = maxHeight
						list.layoutParams = layoutParams
					}
				}
			}
        }
    }

	inner class CollectionSelectAdapter : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_select_item, null) {
		/**
		 * Position of the selected row; it is set when a selected item is bound or clicked, and
		 * the next click uses it to clear the old selection.
		 */
		var selectedPosition: Int? = null
		override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {
			helper.setViewTypeface(R.id.collection_name, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
			helper.setText(R.id.collection_name, item.name)
			if(item.isSelect) {
				helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_select_circle)
				// Rebinding a selected item restores the tracked position after a list refresh or
				// scroll.
				selectedPosition = helper.layoutPosition
			} else
				helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_unselect_circle)
			helper.getView<ImageView>(R.id.collection_select_iv)?.setColorFilter(getColorCompat(R.color.theme_color))
			helper.itemView.setOnClickListener {
				// Tapping the row that is already selected does nothing, so the selection cannot
				// be cleared by tapping.
				if(item.isSelect) return@setOnClickListener
				if(selectedPosition!=null) {
					// The old row's flag is cleared in the data and redrawn through
					// notifyItemChanged, while the tapped row's icon is set directly without
					// rebinding.
					this.data[selectedPosition!!].isSelect = false
					this.notifyItemChanged(selectedPosition!!)
				}

				item.isSelect = true
				selectedPosition = helper.adapterPosition
				helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_select_circle)
			}
		}
	}

}
