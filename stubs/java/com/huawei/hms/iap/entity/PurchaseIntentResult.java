// Stand-in for the Huawei IAP purchase intent result com.huawei.hms.iap.entity.PurchaseIntentResult.
package com.huawei.hms.iap.entity;

public class PurchaseIntentResult {
}
