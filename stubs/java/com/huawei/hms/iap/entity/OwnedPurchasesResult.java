// Stand-in for the Huawei IAP owned purchases result com.huawei.hms.iap.entity.OwnedPurchasesResult.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesResult {
}
