/*
 * Callback that shows the action popup for a favorited word. It lazily creates a
 * CollectPopupWindow stored on the fragment and positions it at the given view. It styles the
 * mark-position and mastery rows from the word's state and makes the popup the click listener for
 * all three action rows. It then replaces the popup's delete, label and mastery handlers with
 * callbacks bound to this node. The single popup is reused across items, but its handlers refer to
 * the node from the latest invocation.
 */
package welderex.hub

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode

class CollectionWordPopupCallback(private val fragment: CollectionWordMainFragment) :
        (View, BaseNode, Int?, Int?) -> Unit {
    override fun invoke(v: View, node: BaseNode, first: Int?, second: Int?) {
        // Throws ClassCastException for any node that is not a FavoriteNode.
        val favoriteNode = node as FavoriteNode
        // The popup is created once and kept on the fragment, so later invocations reuse the same
        // window.
        if (fragment.secondaryPopup == null)
            fragment.secondaryPopup = CollectPopupWindow(fragment.requireContext())
        val topBase = fragment.contentAdapter?.selectedUwid
        val topWord = favoriteNode.word
        // The word counts as selected when its uwid equals the adapter's currently selected uwid.
        // This decides which label text and tint are shown below.
        val selected = topBase == topWord?.uwid
        fragment.secondaryPopup?.apply popup@{
            // word!! throws NullPointerException if the favorite node carries no word.
            favoriteNode.word!!.apply {
                // The returned array holds the x and y offsets that are passed to showAtLocation,
                // anchored top-start.
                val location = Analytics.computePopupPosition(v, contentView)
                showAtLocation(v, Gravity.TOP or Gravity.START, location[0], location[1])
                currentTag = uwid
                // 根据是否为当前标记位置以及熟练度设置样式
                binding.apply {
                    // The delete label comes from a format string filled in with the new-word
                    // string.
                    tvCollectMoreDelete.text = String.format(context.getString(R.string.delete_word),
                            context.getString(R.string.new_word))
                    // An already selected word shows a gray cancel-position label. Any other word
                    // offers a red mark-position label.
                    if (selected) {
                        collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                        collectLabelTv.text = context.getString(R.string.cancel_position)
                    } else {
                        collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.main_red))
                        collectLabelTv.text = context.getString(R.string.mark_position)
                    }
                    collectMasterLl.visibility = View.VISIBLE
                    // A familiar value of 4 is treated as mastered and offers cancel-master in
                    // gray. Every other value offers mark-master.
                    if (familiar != 4) {
                        collectMasterIv.setColorFilter(ContextCompat.getColor(context, R.color.collection_remark_word))
                        collectMasterTv.text = context.getString(R.string.mark_master)
                    } else {
                        collectMasterIv.setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                        collectMasterTv.text = context.getString(R.string.cancel_master)
                    }

                    // All three rows share the popup as their listener, so the handlers assigned
                    // after this block decide what each click does.
                    collectLabelLl.setOnClickListener(this@popup)
                    collectMasterLl.setOnClickListener(this@popup)
                    collectDeleteLl.setOnClickListener(this@popup)
                }
            }
        }
        // The handlers are reassigned on every invocation, so the shared popup acts on this node
        // and on the first and second positions passed in.
        fragment.secondaryPopup?.onDeleteClick = DismissCallback(fragment)
        fragment.secondaryPopup?.onLabelClick = FavoriteToggleCallback(favoriteNode, fragment,
                first, second)
        fragment.secondaryPopup?.onMasterClick = FamiliarityChangeCallback(favoriteNode, fragment)
    }
}
