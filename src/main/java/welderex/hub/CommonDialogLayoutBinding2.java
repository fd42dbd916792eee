/*
 * Data binding for the common_dialog_layout resource. The static bind and inflate helpers create
 * instances through the default binding component, and the constructor gives the base class a
 * local field count of zero.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class CommonDialogLayoutBinding2 extends ViewDataBinding {
    public static CommonDialogLayoutBinding2 bind(@NonNull View view) {
        return (CommonDialogLayoutBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_dialog_layout);
    }

    @NonNull
    public static CommonDialogLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, by delegating to the three-argument
        // overload.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommonDialogLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation uses the same layout id as bind, so both paths produce this binding type.
        return (CommonDialogLayoutBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.common_dialog_layout, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public CommonDialogLayoutBinding2(Object obj, View view) {
        super(obj, view, 0);
    }
}
