/*
 * When the word page menu stub inflates in the net search screen, hides six buttons and shows the
 * previous, refresh and next word buttons. It then tints the refresh icon and attaches click
 * handlers to the previous and refresh buttons.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding;
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

/**
 * Configure word page menu buttons
 */
public final class WordPageMenuInflateListener implements ViewStub.OnInflateListener {

    public final NetSearchActivity searchActivity;

    public WordPageMenuInflateListener(NetSearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        NetSearchActivity activity = searchActivity;
        LayoutWordPageMenuBinding binding =
                DataBindingUtil.getBinding(inflated);
        // Nothing is configured if the inflated view carries no data binding.
        if (binding != null) {
            binding.ivCollect.setVisibility(View.GONE);
            binding.ivInnerSearch.setVisibility(View.GONE);
            binding.ivFullTextSearch.setVisibility(View.GONE);
            binding.ivContentShow.setVisibility(View.GONE);
            binding.ivWordShare.setVisibility(View.GONE);
            binding.ivWordSetting.setVisibility(View.GONE);
            binding.ivPreWord.setVisibility(View.VISIBLE);
            binding.ivWordRefresh.setVisibility(View.VISIBLE);
            // The refresh icon is tinted with the theme's enabled grey icon color, resolved
            // against the activity.
            binding.ivWordRefresh.setColorFilter(ContextCompat
                    .getColor(activity, R.color.english_font_color_title_theme_grey_icon_enable));
            binding.ivNextWord.setVisibility(View.VISIBLE);

            // Only the previous and refresh buttons receive listeners here; the next word button
            // is made visible without one.
            binding.ivPreWord.setOnClickListener(new ClickDispatcher2(activity, 0));
            binding.ivWordRefresh.setOnClickListener(new ViewClickHandler3(activity, 1));
        }
    }
}
