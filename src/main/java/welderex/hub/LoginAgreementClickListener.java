/*
 * Reacts to clicks in an authentication UI by parsing the event's JSON payload. For one event
 * code, it shows a toast asking the user to accept the agreement when the checkbox is not checked.
 * The same class also serves as a FailableConsumer that rethrows what it receives and as a
 * FailableIntFunction that builds values through IntValueFactory.
 */
package welderex.hub;

import android.content.Context;
import android.text.TextUtils;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.framework.api.WelderexAppUiApi;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginAgreementClickListener implements AuthUIControlClickListener, FailableConsumer, FailableIntFunction {
    @Override // com.mobile.auth.gatewayauth.AuthUIControlClickListener
    public final void onClick(String code, Context context, String jsonString) {
        JSONObject json;
        try {
            // An empty or null payload gives null and a malformed one gives an empty object, so
            // both lead to the toast below.
            if (!TextUtils.isEmpty(jsonString)) {
                json = new JSONObject(jsonString);
            } else {
                json = null;
            }
        } catch (JSONException e) {
            json = new JSONObject();
        }
        // For this event, remind the user to accept the agreement when the checkbox is unchecked
        if ("700002".equals(code)) {
            // optBoolean yields false when the key is missing, so the toast appears unless
            // isChecked is true.
            if (json == null || !json.optBoolean("isChecked")) {
                WelderexAppUiApi.Companion.showToast(R.string.copy_right_check_and_agree_before_logging_in);
            }
        }
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final FailableConsumer andThen(FailableConsumer failableConsumer) {
        return FailableConsumers.andThen(this, failableConsumer);
    }

    @Override // org.apache.commons.lang3.function.FailableIntFunction
    public final Object apply(int i) throws Throwable {
        return IntValueFactory.create(i);
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final void accept(Object obj) {
        Failable.rethrow((Throwable) obj);
    }
}
