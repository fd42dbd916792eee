/*
 * Binds the devices-center layout by finding a recycler view, an included toolbar and an
 * empty-list text view inside a LinearLayout root and holding them as final fields. inflate builds
 * the layout and passes its root to bind, which looks the three views up in a fixed order and
 * throws at the first one that is missing.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

/**
 * A view binding utility class responsible for managing the layout of the devices center activity.
 * It provides methods and properties for accessing the corresponding layout
 * elements such as the toolbar, empty text view, and root layout.
 */
public final class DevicesCenterBinding implements ViewBinding {

    /**
     * Never null once built through bind, which throws before the constructor runs if this lookup
     * fails.
     */
    @NonNull public final RecyclerView recycleView;

    @NonNull public final LinearLayout rootLayout;

    @NonNull public final TextView emptyText;

    /**
     * The toolbar included in the layout.
     */
    @NonNull public final ToolbarBinding toolbarBinding;

    public DevicesCenterBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final RecyclerView recycleView,
        @NonNull final ToolbarBinding toolbarBinding,
        @NonNull final TextView emptyText
    ) {
        this.rootLayout = rootLayout;
        this.recycleView = recycleView;
        this.toolbarBinding = toolbarBinding;
        this.emptyText = emptyText;
    }

    @NonNull
    public static DevicesCenterBinding bind(@NonNull final View view) {
        // id tracks the lookup in progress, so a failure names exactly that view: with
        // recycle_view present but toolbar_include absent, id is left at toolbar_include.
        int id = R.id.recycle_view;

        RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);

        if (recycleView != null) {
            id = R.id.toolbar_include;
            View rvReference = ViewBindings.findChildViewById(view, R.id.toolbar_include);

            if (rvReference != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(rvReference);
                id = R.id.tv_empty_list;

                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty_list);

                if (emptyText != null) {
                    // The bound view itself becomes the root, so it must be a LinearLayout or the
                    // cast throws.
                    return new DevicesCenterBinding((LinearLayout)view, recycleView, toolbarBinding, emptyText);
                }
            }
        }

        // Reached only when a lookup returned null; the pending id is turned into its resource
        // name for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull public static DevicesCenterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesCenterBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the layout's own root rather than parent,
        // which is what bind needs; attaching is done afterwards by addView.
        View view = inflater.inflate(R.layout.activity_devices_center, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return (View) this.rootLayout;
    }

}
