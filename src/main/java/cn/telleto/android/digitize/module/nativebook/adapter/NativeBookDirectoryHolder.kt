/*
 * Finds the title, page, search icon and tag icon views once per row, so each bind reuses them
 * instead of searching the layout again.
 */
package cn.telleto.android.digitize.module.nativebook.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.R

class NativeBookDirectoryHolder (view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val title = view.findViewById<TextView>(R.id.title)
    val page  = view.findViewById<TextView>(R.id.page)
    val searchIcon = view.findViewById<ImageView>(R.id.iv_search)
    val tagIcon = view.findViewById<ImageView>(R.id.iv_tag)
}
