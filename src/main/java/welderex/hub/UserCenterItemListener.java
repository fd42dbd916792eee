/*
 * Applies a picked item by passing the string at the chosen position to the activity's
 * updateUserInfo, with null for all nine other arguments. Only position is used; index and
 * alignment are ignored, and a position outside the list throws IndexOutOfBoundsException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import com.welderex.account.ui.WelderexUserCenterActivity;

import java.util.List;

import kotlin.reflect.KProperty;

public final class UserCenterItemListener implements IntTripleListener {

    public final WelderexUserCenterActivity activity;
    public final List items;

    public UserCenterItemListener(WelderexUserCenterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override

    public final void onItemSelected(int position, int index, int alignment) {
        WelderexUserCenterActivity activity = this.activity;
        List localityList = this.items;
        Intrinsics.checkNotNullParameter(activity, "");
        Intrinsics.checkNotNullParameter(localityList, "$items");
        activity.updateUserInfo((String) localityList.get(position), null, null, null, null, null, null, null, null, null);
    }

}
