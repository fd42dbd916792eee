/*
 * On success, casts the result to IsSandboxActivatedResult and hands it to
 * DaoAppPay.logSandboxStatus; a result of any other type throws ClassCastException.
 */
package welderex.callback;

import com.welderex.pay.dao.DaoAppPay;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;

public final class SandboxStatusListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        DaoAppPay.logSandboxStatus((IsSandboxActivatedResult) obj);
    }
}
