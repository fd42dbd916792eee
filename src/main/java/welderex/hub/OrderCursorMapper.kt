/*
 * Copies the first row of a database cursor into a lazily created order object, together with the
 * grant string given at construction. Each column is found by name. An empty cursor returns early,
 * so the order object is never created.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppOrderInfo

class OrderCursorMapper(
    val grant: String,
    val order: Lazy<AppOrderInfo>
) : Function1<Cursor, Unit> {
    override fun invoke(it: Cursor) {
        if (!it.moveToFirst()) return
        // The first access to order.value creates the object, and later calls reuse it.
        order.value.setGrant(grant)
        order.value.setCard(it.getString(it.getColumnIndex("card")))
        order.value.setMob(it.getString(it.getColumnIndex("mob")))
        order.value.setUid(it.getString(it.getColumnIndex("uid")))
        order.value.setOrder_id(it.getString(it.getColumnIndex("order_id")))
        order.value.setCert(it.getString(it.getColumnIndex("cert")))
        order.value.setExpire(it.getLong(it.getColumnIndex("expire")))
        order.value
            .setStatus(it.getInt(it.getColumnIndex("status")))
        order.value
            .setCreated(it.getString(it.getColumnIndex("create_time")))
        order.value
            .setDest(it.getString(it.getColumnIndex("dest")))
        order.value
            .setEttl(it.getLong(it.getColumnIndex("ettl")))
        // eperiod is stored as a nullable flag: 1 gives true, 0 gives false, and any other number,
        // such as 2, gives null.
        order.value
            .setEperiod(
                when (it.getInt(it.getColumnIndex("eperiod"))) {
                    1 -> true
                    0 -> false
                    else -> null
                }
            )
    }
}
