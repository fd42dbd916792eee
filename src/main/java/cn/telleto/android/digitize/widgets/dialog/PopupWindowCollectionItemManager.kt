/*
 * A transparent, wrap-content dropdown popup whose layout is inflated from a view binding and
 * holds sort, show, delete and move rows. The constructor only builds and configures the window.
 * showAnchored displays it below an anchor and then attaches a PopupMenuClickListener to each row,
 * carrying this popup and the row's index. The four callback properties are public for callers to
 * assign.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.telleto.android.digitize.databinding.CollectionSubstanceItemManagerBinding

import welderex.callback.PopupMenuClickListener

class PopupWindowCollectionItemManager(context: Context) : PopupWindow(context) {

  var onSortClick: (() -> Unit)? = null
  var onShowClick: (() -> Unit)? = null
  var onDeleteClick: (() -> Unit)? = null
  var onMoveClick: (() -> Unit)? = null

  private val binding: CollectionSubstanceItemManagerBinding?

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    binding = CollectionSubstanceItemManagerBinding.inflate(inflater)
    contentView = binding?.root
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    // Focusable plus outside-touchable with a background set lets a touch outside the popup
    // dismiss it.
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    update()
  }

  /**
   * Shows the popup first and attaches the row listeners on every call; with a null binding it
   * stays shown with no listeners.
   */
  fun showAnchored(parentView: View) {
    showAsDropDown(parentView)
    binding ?: return
    binding.collectSettingShowLl.visibility = if (true) View.VISIBLE else View.GONE
    // Indexes follow the rows: 0 sort, 1 show, 2 delete, 3 move.
    binding.collectSettingSortLl.setOnClickListener(
      PopupMenuClickListener(this, 0)
    )
    binding.collectSettingShowLl.setOnClickListener(
      PopupMenuClickListener(this, 1)
    )
    binding.collectSettingDeleteLl.setOnClickListener(
      PopupMenuClickListener(this, 2)
    )
    binding.collectSettingMoveLl.setOnClickListener(
      PopupMenuClickListener(this, 3)
    )
  }
}
