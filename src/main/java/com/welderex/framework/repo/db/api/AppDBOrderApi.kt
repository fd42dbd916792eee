/*
 * Looks up and saves order records in table_order_info of the encrypted database. saveOrderInfos
 * writes a whole batch inside one transaction while holding the lock on AppDaoOrderInfoImpl. Rows
 * missing a uid get the current login user's uid, and each row in a batch is stamped with the same
 * timestamp from WelderexAppEnvApi.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoOrderInfoImpl
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 数据层
 */
class AppDBOrderApi {

    companion object {
        fun getOrderInfo(expire: String?, dest: String?): AppOrderInfo? {
            // A null expire returns null without querying; otherwise the lookup is delegated to
            // AppDaoOrderInfoImpl with dest as given.
            expire?.let {
                return AppDaoOrderInfoImpl.getOrderInfo(it, dest)
            }
            return null
        }

        fun saveOrderInfos(orderInfos: ArrayList<AppOrderInfo>) {
            if (orderInfos.isEmpty()) return

            // Read once before taking the lock and used for every row whose own uid is null or
            // empty.
            val defaultUid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(AppDaoOrderInfoImpl) {
                if(orderInfos.isNotEmpty()){
                    val db = AppDBApi.getDatabase(true)
                    try {
                        // If any statement throws, setTransactionSuccessful is skipped and
                        // endTransactionSafely in finally rolls back the whole batch, so no order
                        // from the list is kept.
                        db?.beginTransaction()

                        // One timestamp for the batch. modify_time always gets it, and create_time
                        // gets it only when the order has no created value.
                        val ts = WelderexAppEnvApi.getTs()

                        for (info in orderInfos) {
                            if (info == null) continue
                            // Removes the copy of this grant stored under uid "0" first. Example:
                            // grant "g1" saved earlier with uid "0" and now saved with uid "42"
                            // ends as one row with uid "42", not two.
                            db?.execSQL(
                                "delete from table_order_info where uid=? and grant=?;",
                                arrayOf<String?>("0", info.grant)
                            )
                            db?.execSQL(
                                "replace into table_order_info(grant,card,mob,dest,uid,order_id,cert,status,expire,ettl,eperiod,create_time,modify_time) " +
                                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                arrayOf<Any?>(
                                    info.grant,
                                    info.card,
                                    info.mob,
                                    info.dest,
                                    if (info.uid.isNullOrEmpty()) defaultUid else info.uid,
                                    info.order_id,
                                    info.cert,
                                    info.status,
                                    info.expire,
                                    info.ettl,
                                    if (info.eperiod == true) 1 else if (info.eperiod == null) -1 else 0,
                                    if (!info.created.isNullOrEmpty()) info.created else ts,
                                    ts
                                )//1|true，0|false，-1表示null
                            )
                        }
                        db?.setTransactionSuccessful()
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(AppDaoOrderInfoImpl.TAG, ex)
                    } finally {
                        AppDBApi.endTransactionSafely(db)
                    }
                }
            }
        }
    }
}
