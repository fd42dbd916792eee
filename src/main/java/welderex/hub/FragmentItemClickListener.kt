/*
 * Handles list item clicks for two host fragments, chosen by type. Type 0 opens
 * FuluContentWebActivity for a clicked child item of FuluContentListFragment. Any other type
 * treats the host as IndexFirstLevelFragment and moves the single selected row. A fragment that
 * does not match its type fails the cast with ClassCastException.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener

class FragmentItemClickListener(
        val fragment: BaseVmDbFragment<*, *>,
        val type: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(type){
            0 ->{
                val fragment= fragment as FuluContentListFragment
                // The item is read from the fragment's own adapter, not from the adapter passed to
                // onItemClick.
                val item = fragment.adapter.getItem(position) as MultiItemEntity?
                if (item is FuluContentInfo.FuluChildItem) {
                    val intent = Intent(fragment.context,FuluContentWebActivity::class.java)
                    // The title extra is null when contentLiveData or its value is null.
                    intent.putExtra("extra_page_title", fragment.viewModel7.contentLiveData?.value?.title)

                    intent.putExtra("extra_word_uwid", item.key)

                    fragment.viewModel7.trimUnderscore("${fragment.contentId}")
                    intent.putExtra("extra_page_type", 0)

                    intent.putExtra("extra_word_auto_uwid", item.uwid)
                    intent.putExtra("extra_page_dtype", fragment.viewModel7.introInfo?.dtype)

                    fragment.startActivity(intent)
                }
            }

            else ->{
                val fragment = fragment as IndexFirstLevelFragment
                // With no listener set, clicks change nothing, including the selection.
                if (fragment.listener != null) {
                    val info = adapter.data[position] as BookIndexInfo
                    // Header rows are ignored.
                    if (!info.header) {
                        // A negative lastPosition means nothing is selected yet. The old row is
                        // cleared before the new one is marked. Example: lastPosition 2 and a
                        // click on 5 unselects row 2, selects row 5 and stores 5.
                        if (fragment.lastPosition >= 0) {
                            val lastInfo =
                                    adapter.data[fragment.lastPosition] as BookIndexInfo
                            lastInfo.selected = false
                            adapter.notifyItemChanged(fragment.lastPosition)
                        }
                        info.selected = true
                        adapter.notifyItemChanged(position)
                        fragment.lastPosition = position
                        val section = info.section
                        // The listener is told only when the row has a section, but the selection
                        // moves either way.
                        if (section != null) {
                            fragment.listener!!.onItemSelected(section)
                        }
                    }
                }
            }
        }
    }
}
