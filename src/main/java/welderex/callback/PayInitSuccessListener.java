/*
 * On success, casts the result to IsEnvReadyResult and hands it to DaoAppPay.logEnvReady; a result
 * of any other type throws ClassCastException.
 */
package welderex.callback;

import com.welderex.pay.dao.DaoAppPay;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

public final class PayInitSuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        DaoAppPay.logEnvReady((IsEnvReadyResult) obj);
    }
}
