/*
 * One adapter for four callback interfaces. touch holds the object each callback casts to, so only
 * the callback that matches touch's type can run without a ClassCastException. An options
 * selection fills in the user-center address from the picked indices, and player errors go to the
 * video player's handleError. DNS cache TTL changes go to the request DNS helper, and get runs
 * touch as a FailableCallable.
 */
package welderex.hub;

import android.widget.TextView;

import com.alibaba.sdk.android.httpdns.CacheTtlChanger;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.welderex.account.ui.WelderexUserCenterActivity;
import com.welderex.media.player.WelderexVideoPlayer;
import com.welderex.request.api.WelderexRequestDns;

import java.util.List;

import org.apache.commons.lang3.function.FailableCallable;
import org.apache.commons.lang3.function.FailableSupplier;

public final class PlayerCallbackAdapter implements OnOptionsSelectedListener, IPlayer.OnErrorListener, CacheTtlChanger, FailableSupplier {
    public final Object touch;

    public PlayerCallbackAdapter(Object touch) {
        this.touch = touch;
    }

    @Override
    public final void onOptionsSelected(int i, int i2, int i3) {
        WelderexUserCenterActivity activity = (WelderexUserCenterActivity) touch;
        TextView tvAddress = ((UserCenterBinding) activity.getViewBinding()).tvAddress;
        CharSequence text;
        if (tvAddress != null) {
            text = tvAddress.getText();
        } else {
            text = null;
        }
        // 已有内容时先清空
        if (text != null && text.length() != 0) {
            TextView addressView = ((UserCenterBinding) activity.getViewBinding()).tvAddress;
            if (addressView != null) {
                addressView.setText("");
            }
        }
        List<String> provinceList = activity.provinceList;
        // i, i2 and i3 index nested lists: the province list, then the city list of that province,
        // then the district list of that province and city. Each index must be in range, or get
        // throws IndexOutOfBoundsException; for example, (0, 1, 2) picks province 0, its city 1
        // and that city's district 2.
        String province = provinceList.get(i);
        List cityList = activity.cityList;
        String city = (String) ((List) cityList.get(i)).get(i2);
        List districtList = activity.districtList;
        // The three picked names are passed as the sixth to eighth arguments of updateUserInfo;
        // the other arguments are null or an empty string.
        activity.updateUserInfo(null, null, null, null, null, province, city, (String) ((List) ((List) districtList.get(i)).get(i2)).get(i3), "", null);
    }

    @Override
    public void onError(ErrorInfo ident) {
        WelderexVideoPlayer.handleError((WelderexVideoPlayer) touch, ident);
    }

    @Override
    public int changeCacheTtl(String host, RequestIpType requestIpType, int origin) {
        return WelderexRequestDns.handleCacheTtlChange((WelderexRequestDns) touch, host, requestIpType, origin);
    }

    @Override
    public Object get() throws Throwable {
        return ((FailableCallable) touch).call();
    }
}
