package com.welderex.pay.dao

import com.welderex.plugin.zhy.huaweiapi.IapApiCallback
import com.huawei.hms.iap.entity.PurchaseIntentResult

/**
 * 类名: DaoAppPayOnHuaweiPayStart2Callback
 * 包名: com.welderex.pay.dao
 */
class DaoAppPayOnHuaweiPayStart2Callback : IapApiCallback<PurchaseIntentResult>
