/*
 * Turns a click at a position in the item's word list into a call of the host's onZuciClick with
 * that entry's uwid. It returns silently when the list, the entry, the uwid or the callback is
 * null.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.pojo.SchoolWordData

class JuyifansanZuciClickListener(
    val item: SchoolWordData.JuyifansanInfo,
    val host: JuyifansanItemBinder
) : WordListAdapter.OnItemClickListener2 {
    public override fun onItemClick(position: Int, view: View) {
        val list: List<SchoolWordData.ZuciInfo?>? = item.list
        if (list == null) {
            return
        }
        // A position past the end of the list throws IndexOutOfBoundsException; only null entries
        // are skipped.
        val uwidBo: SchoolWordData.ZuciInfo? = list.get(position)
        if (uwidBo == null) {
            return
        }
        val uwid: String? = uwidBo.uwid
        val listener = host.onZuciClick
        if (uwid == null || listener == null) {
            return
        }
        listener.invoke(uwid)
    }
}
