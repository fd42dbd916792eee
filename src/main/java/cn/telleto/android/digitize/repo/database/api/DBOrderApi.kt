/*
 * Looks up an order record by delegating to the framework's auth API. It has no database access of
 * its own.
 */
package cn.telleto.android.digitize.repo.database.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo

@Suppress("unused")
class DBOrderApi {

    companion object {

        /**
         * 获取指定产品的订单
         */
        @JvmStatic
        fun getOrderInfo(grant: String, productId: String?): AppOrderInfo? {
            // A non-null productId is passed on as the uid. Only when it is null is the current
            // login user's uid used instead.
            val uid = productId ?: WelderexAppAccountApi.getCurrentLoginUserUid()
            return WelderexAppAuthApi.getOrderInfo(grant, uid)
        }
    }

}
