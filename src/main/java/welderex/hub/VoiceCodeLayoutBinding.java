/*
 * Binds the views of the voice-code layout, whose root is a RelativeLayout holding three text
 * views: one for getting a voice code, one for the calling state and one for a description.
 * Callers inflate the layout or pass an existing root to bind. Both paths end in bind, which
 * either returns a binding with every field set or throws naming the first child it could not
 * find.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class VoiceCodeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Refers to the same RelativeLayout as rootView, since bind passes the root for both fields.
     */
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView tvGetVoiceCode;
    @NonNull
    public final TextView tvVoiceCodeCalling;
    @NonNull
    public final TextView tvVoiceCodeDesc;

    public VoiceCodeLayoutBinding(@NonNull RelativeLayout relativeLayout,
                                  @NonNull RelativeLayout relativeLayout2,
                                  @NonNull TextView textView, @NonNull TextView textView2,
                                  @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.layout = relativeLayout2;
        this.tvGetVoiceCode = textView;
        this.tvVoiceCodeCalling = textView2;
        this.tvVoiceCodeDesc = textView3;
    }

    @NonNull
    public static VoiceCodeLayoutBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a view that is not a RelativeLayout fails with
        // ClassCastException rather than the missing-view error.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // The id variable tracks the lookup in progress, so the exception below names the first
        // text view that was not found.
        int id = R.id.tv_get_voice_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_get_voice_code);
        if (textView != null) {
            id = R.id.tv_voice_code_calling;
            TextView textView2 = (TextView) ViewBindings
                    .findChildViewById(view, R.id.tv_voice_code_calling);
            if (textView2 != null) {
                id = R.id.tv_voice_code_desc;
                TextView textView3 = (TextView) ViewBindings
                        .findChildViewById(view, R.id.tv_voice_code_desc);
                if (textView3 != null) {
                    return new VoiceCodeLayoutBinding(relativeLayout, relativeLayout, textView,
                            textView2, textView3);
                }
            }
        }
        // This is reached only when one of the three child lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static VoiceCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VoiceCodeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches, and the view is added below only when z is true. In that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_voice_vcode, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
