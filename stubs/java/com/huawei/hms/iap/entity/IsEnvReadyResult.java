// Stand-in for the Huawei IAP environment check result com.huawei.hms.iap.entity.IsEnvReadyResult.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    private String carrierId;

    public String getCarrierId() {
        return carrierId;
    }
}
