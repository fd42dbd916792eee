// Stand-in for the Huawei IAP client com.huawei.hms.iap.IapClient: no HMS Core here, so the IAP environment is unavailable and nothing is bought.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    /** Status code for "HMS Core missing". */
    static final int HMS_CORE_MISSING = 907135000;

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forException(new ApiException(HMS_CORE_MISSING, "IAP environment unavailable"));
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return Task.forException(new ApiException(HMS_CORE_MISSING, "IAP environment unavailable"));
    }

    /** No purchase page ran, so every purchase result reads as cancelled. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(PurchaseResultInfo.CANCELLED, null);
    }
}
