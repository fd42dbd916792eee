/*
 * Starts an IO coroutine in the host activity's scope that refetches promotion data and reads the
 * fragment's stored promotion callback.
 */
package com.welderex.framework.base

import com.welderex.framework.repo.operation.api.AppPromotionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun AppBaseFragment.bindAppHomeOtherPromotionView(
           dispatcherActivity: AppDispatcherActivity) {
    dispatcherActivity.launch(Dispatchers.IO) {
        AppPromotionApi.requestPromotions2()
        val callback = promotionCallback
    }
}
