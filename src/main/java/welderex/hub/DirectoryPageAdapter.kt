/*
 * Binds book directory entries into RecyclerView rows inflated from item_directory and held in
 * SearchResultViewHolder. The caller sets pages and clickListener. On each bind, the entry's check
 * flag decides whether the tag icon shows, and its background code picks the row colour, whether
 * the row is clickable, and the search icon.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class DirectoryPageAdapter internal constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pages: List<BookPageInsideData>? = null
    var clickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so binding never indexes into them.
        return if (pages.isNullOrEmpty()) 0 else pages!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder below.
        val holder2 = holder as SearchResultViewHolder
        val entity = pages!![position]
        if (entity != null) {
            val selected = entity.isCheck
            val itemView = holder2.itemView
            val viewTagIcon = holder2.tagIcon
            val viewTextTitle = holder2.title
            val viewTextPage = holder2.page
            // Selection changes only the tag icon. The text colour is the same in both branches.
            if (selected) {
                viewTextPage.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                viewTextTitle.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                viewTagIcon.visibility = View.VISIBLE
            } else {
                viewTextPage.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                viewTextTitle.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                viewTagIcon.visibility = View.GONE
            }
            // Code 2 gives a grey row with no click listener. Any other code restores white and
            // the shared listener. Both branches must run because recycled views keep their
            // previous state.
            if (entity.background == 2) {
                itemView.setOnClickListener(null)
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e1e1e1))
            } else {
                itemView.setOnClickListener(clickListener)
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white))
            }
            // Only code 1 shows the search icon.
            holder2.searchIcon.visibility = if (entity.background == 1) View.VISIBLE else View.GONE
            viewTextPage.text = entity.page
            viewTextTitle.text = entity.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false))
    }
}
