/*
 * Looks up a search result row's title, page label, search icon and tag icon once, when the holder
 * is created, so that binding code can reuse them without repeated findViewById calls.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.media.R
import androidx.recyclerview.widget.RecyclerView

class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = itemView.findViewById(R.id.title)
    val page: TextView = itemView.findViewById(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.page)
    val searchIcon: ImageView = itemView.findViewById(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.iv_search)
    val tagIcon: ImageView = itemView.findViewById(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.iv_tag)
}
