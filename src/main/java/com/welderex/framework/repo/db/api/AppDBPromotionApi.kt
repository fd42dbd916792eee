/*
 * Reads and updates promotion rows in table_operation_ad_info through AppDaoPromotionImpl. Lookups
 * by nid return null, and the counter getters return 0, when nid is null or empty or when no row
 * matches. The increase calls do nothing for an empty nid.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoPromotionImpl
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/**
 * 数据层: promotions in table_operation_ad_info
 */
class AppDBPromotionApi {

    companion object {
        /**
         * All stored promotions, heaviest first, with their counters from the table.
         */
        fun loadAllAdInfos(): List<AppPromotionInfo>? {
            return AppDaoPromotionImpl.queryAdInfos("select data,show_count,click_count,last_time from table_operation_ad_info order by weight desc;", null)
        }

        fun findAdInfo(nid: String?): AppPromotionInfo? {
            if (nid.isNullOrEmpty()) return null
            // If several rows share a nid, only the first returned row is used.
            return AppDaoPromotionImpl.queryAdInfos("select data,show_count,click_count,last_time from table_operation_ad_info where nid=?;", arrayOf(nid))?.firstOrNull()
        }

        fun findPromotionById(nid: String?): AppPromotionInfo? = findAdInfo(nid)

        fun getShowCount(nid: String?): Int = findAdInfo(nid)?.show_count ?: 0

        fun getClickCount(nid: String?): Int = findAdInfo(nid)?.click_count ?: 0

        fun increaseShowCount(nid: String?) {
            if (nid.isNullOrEmpty()) return
            // A show also stamps last_time with the server time from WelderexAppEnvApi, whereas a
            // click below leaves last_time as it was.
            AppDaoPromotionImpl.execute("UPDATE table_operation_ad_info SET show_count=show_count+1,last_time=? WHERE nid=?;", arrayOf(WelderexAppEnvApi.getServertime(), nid))
        }

        fun increaseClickCount(nid: String?) {
            if (nid.isNullOrEmpty()) return
            AppDaoPromotionImpl.execute("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
        }

        fun clearAdInfo() {
            AppDaoPromotionImpl.execute("delete from table_operation_ad_info;", arrayOf())
        }
    }
}
