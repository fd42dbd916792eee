/*
 * Declares the binding for layout_scene_img_def: one image view reference and a bindable
 * SceneImageRectInfo.WordSubItem, which the concrete subclass turns into view state when setData
 * is called. The inflate and bind factories load or wrap that layout. The variants without a
 * component argument pass the default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.SceneImageRectInfo;

public abstract class LayoutSceneImgDefBinding extends ViewDataBinding {

    /**
     * The subclass writes this only inside setData, which also flags a rebind; assigning the field
     * directly would skip that.
     */
    @Bindable
    protected SceneImageRectInfo.WordSubItem mData;


    @NonNull
    public final ImageView ivImageSerach;


    public LayoutSceneImgDefBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImageSerach
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImageSerach = ivImageSerach;
    }

    /**
     * The implementation stores the item, sets its dirty bit and schedules a rebind; null is
     * accepted.
     */
    public abstract void setData(@Nullable SceneImageRectInfo.WordSubItem data);

    @Nullable
    public SceneImageRectInfo.WordSubItem getData() {
        // Returns the last item passed to setData, or null if none has been set yet.
        return mData;
    }

    @NonNull
    public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((LayoutSceneImgDefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_scene_img_def, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((LayoutSceneImgDefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_scene_img_def, null, false, component));
    }
    public static LayoutSceneImgDefBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSceneImgDefBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_scene_img_def.
        return (LayoutSceneImgDefBinding)bind(component, view, R.layout.layout_scene_img_def);
    }
}
