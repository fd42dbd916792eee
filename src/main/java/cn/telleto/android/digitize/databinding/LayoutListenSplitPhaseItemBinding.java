/*
 * Declares the view fields and the bound ExamPhaseInfo for the listen split-phase item layout. It
 * also provides static entry points that either inflate that layout or attach to a view already
 * inflated from it. The implementing class's setData stores into mData, which getData returns.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ExamPhaseInfo;

public abstract class LayoutListenSplitPhaseItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivItemCircle;
    @NonNull
    public final TextView tvPhaseName;
    @NonNull
    public final TextView tvTaskFinishTag;
    /**
     * Holds the last value passed to setData; it is null until then.
     */
    @Bindable
    protected ExamPhaseInfo mData;

    public LayoutListenSplitPhaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivItemCircle
        , TextView tvPhaseName
        , TextView tvTaskFinishTag
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemCircle = ivItemCircle;
        this.tvPhaseName = tvPhaseName;
        this.tvTaskFinishTag = tvTaskFinishTag;
    }
    public abstract void setData(@Nullable ExamPhaseInfo Data);
    @Nullable
    public ExamPhaseInfo getData() {
        return mData;
    }
    @NonNull
    public static LayoutListenSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListenSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutListenSplitPhaseItemBinding>inflateInternal(inflater, R.layout.layout_listen_split_phase_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutListenSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListenSplitPhaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutListenSplitPhaseItemBinding>inflateInternal(inflater, R.layout.layout_listen_split_phase_item, null, false, component);
    }
    /**
     * The view must come from layout_listen_split_phase_item, since that layout id selects the
     * binding class used.
     */
    public static LayoutListenSplitPhaseItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutListenSplitPhaseItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutListenSplitPhaseItemBinding)bind(component, view, R.layout.layout_listen_split_phase_item);
    }
}
