/*
 * Abstract binding for the user info layout in the mine section. It exposes four views as public
 * final fields: the user icon, the more-profile row and two text views. It declares no variables.
 * The constructor hands the root to ViewDataBinding and then stores the views it is given. The
 * inflate and bind overloads all resolve to the fragment_mine_user_info layout id and use the
 * default component unless one is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentMineUserInfoBinding extends ViewDataBinding {

    /**
     * Set once by the constructor; callers can read these without a null check because the
     * subclass passes views found in the inflated layout.
     */
    @NonNull
    public final android.widget.ImageView ivUserIcon;

    @NonNull
    public final android.widget.RelativeLayout rlMoreProfile;

    @NonNull
    public final android.widget.TextView tvUserInfo;

    @NonNull
    public final android.widget.TextView tvUserSubInfo;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
     * from it.
     */
    public FragmentMineUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivUserIcon
        , android.widget.RelativeLayout rlMoreProfile
        , android.widget.TextView tvUserInfo
        , android.widget.TextView tvUserSubInfo
    ) {
        // Super must run first; the view fields are final and are assigned right after.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserIcon = ivUserIcon;
        this.rlMoreProfile = rlMoreProfile;
        this.tvUserInfo = tvUserInfo;
        this.tvUserSubInfo = tvUserSubInfo;
    }

    @NonNull
    public static FragmentMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: the root is returned unattached and without parent
        // layout params.
        return (FragmentMineUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine_user_info, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the layout is also added to root.
        return (FragmentMineUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine_user_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineUserInfoBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineUserInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by the fragment_mine_user_info layout id.
        return (FragmentMineUserInfoBinding)bind(bindingComponent, view, R.layout.fragment_mine_user_info);
    }
}
