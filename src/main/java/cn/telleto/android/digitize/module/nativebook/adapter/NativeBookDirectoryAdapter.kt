/*
 * Binds a nullable list of directory entries into recycler rows inflated from the item_directory
 * layout. Each bind sets the row's look from its entry: a checked entry shows the tag icon,
 * background value 2 greys the row and removes its click listener, and background value 1 shows
 * the search icon. The click listener is a field set from outside and attached to every row that
 * stays clickable.
 */
package cn.telleto.android.digitize.module.nativebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.BookPageInsideData
import welderex.callback.ClickDispatcher2

class NativeBookDirectoryAdapter(private val context:Context): androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(){

    var items:List<BookPageInsideData>? = null
    var clickListener: ClickDispatcher2? = null

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so binding never runs without items.
        return if (items?.isNotEmpty() == true) items?.size!! else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return NativeBookDirectoryHolder( LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false))
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        holder as NativeBookDirectoryHolder

        val iv_tag = holder.tagIcon
        val title  = holder.title
        val page   = holder.page
        val item   = items!![position]
        item?.let {
            if (item.isCheck){
                page.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                title.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                iv_tag.visibility =  View.VISIBLE
            }else {
                page.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                title.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                iv_tag.visibility = View.GONE
            }
            // Both branches set the click listener and the background, so a recycled row that was
            // greyed for one entry is restored when it shows another entry.
            if (item.background == 2){
                holder.itemView.setOnClickListener(null)
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e1e1e1))
            }else{
                holder.itemView.setOnClickListener(clickListener)
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white))
            }
            holder.searchIcon.visibility = if (item.background == 1) {
                View.VISIBLE
            }else {
                View.GONE
            }
            page.text = item.page
            title.text = item.text
        }

    }

}
