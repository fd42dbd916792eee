package welderex.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter

// Binding calls of the review question card's list.
object RecyclerBindingAdapters {
    @JvmStatic
    fun bindAdapter(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?) =
        RecyclerViewBindingAdapter.setAdapter(recyclerView, adapter)

    @JvmStatic
    fun bindItems(recyclerView: RecyclerView, items: List<Any?>?) =
        RecyclerViewBindingAdapter.refreshList(recyclerView, items)

    // The layout gives the list no layout manager, so a vertical one is set on the first bind.
    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
