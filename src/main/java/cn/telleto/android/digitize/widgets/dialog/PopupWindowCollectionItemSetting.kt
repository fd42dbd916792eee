/*
 * A transparent, wrap-content popup with label, master and delete rows, built from a view binding
 * in the constructor. Its onClick always dismisses the popup before reporting the chosen row
 * through a callback. The label callback receives whether the label text currently equals the
 * mark_position string. The master callback receives 4 when the master text equals mark_master and
 * 1 otherwise. The delete callback receives the itemId assigned by the caller.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemSettingBinding

class PopupWindowCollectionItemSetting(val context: Context) : PopupWindow(context), View.OnClickListener {
  var itemId: String? = null
  var onLabelClick: ((isMarkPosition: Boolean) -> Unit)? = null
  var onMasterClick: ((labelId: Int) -> Unit)? = null
  var onDeleteClick: ((itemId: String?) -> Unit)? = null
  /**
   * Assigned in init, so it is always initialized once the constructor returns.
   */
  lateinit var mDatabind: CollectionSubstanceItemSettingBinding

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    mDatabind = CollectionSubstanceItemSettingBinding.inflate(inflater)
    contentView = mDatabind.root
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    update()
  }

  override fun onClick(v: View?) {
    val context = context
    when (v?.id) {
      R.id.collect_label_ll -> {
        dismiss()
        // true only when the label shows exactly the mark_position text.
        onLabelClick?.invoke(mDatabind.collectLabelTv.text == context.getString(R.string.mark_position))
      }

      R.id.collect_master_ll -> {
        dismiss()
        // For example, a master row reading the mark_master string yields 4; any other text yields
        // 1.
        onMasterClick?.invoke(
          if (mDatabind.collectMasterTv.text == context.getString(R.string.mark_master)) {
            4
          } else {
            1
          }
        )
      }

      R.id.collect_delete_ll -> {
        dismiss()
        // Passes null when the caller never set itemId.
        onDeleteClick?.invoke(itemId)
      }
    }
  }
}
