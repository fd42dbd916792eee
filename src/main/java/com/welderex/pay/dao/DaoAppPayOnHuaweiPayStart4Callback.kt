package com.welderex.pay.dao

import com.welderex.plugin.zhy.huaweiapi.IapApiCallback
import com.huawei.hms.iap.entity.PurchaseIntentResult

/**
 * 类名: DaoAppPayOnHuaweiPayStart4Callback
 * 包名: com.welderex.pay.dao
 */
class DaoAppPayOnHuaweiPayStart4Callback : IapApiCallback<PurchaseIntentResult>
