package com.welderex.pay.dao

import com.welderex.plugin.zhy.huaweiapi.IapApiCallback
import com.huawei.hms.iap.entity.OwnedPurchasesResult

/**
 * 类名: DaoAppPayQueryHuaweiPurchases1
 * 包名: com.welderex.pay.dao
 */
class DaoAppPayQueryHuaweiPurchases1(val callback: (() -> Unit)?) : IapApiCallback<OwnedPurchasesResult>
