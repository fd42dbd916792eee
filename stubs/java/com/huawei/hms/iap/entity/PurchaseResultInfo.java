// Stand-in for the Huawei IAP purchase result com.huawei.hms.iap.entity.PurchaseResultInfo.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    /** Return code of a cancelled purchase. */
    public static final int CANCELLED = 60000;
    private final int returnCode;
    private final String inAppPurchaseData;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData) {
        this.returnCode = returnCode;
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }
}
