/*
 * Reacts to the language radio group of the voice input fragment. It logs the checked id, then
 * sets the fragment's language to "zh_cn" or "en_us" and empties the result list, but only when
 * the language actually changes.
 */
package welderex.hub;

import android.widget.RadioGroup;

import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.log.api.WelderexLogApi;

public final class LanguageSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final VoiceInputFragment fragment;

    public LanguageSwitchListener(VoiceInputFragment voiceInputFragment) {
        this.fragment = voiceInputFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int defaultIndex = VoiceInputFragment.DEFAULT_INDEX;
        VoiceInputFragment voiceInputFragment = this.fragment;
        LogHelper.logWithValue("setOnCheckedChangeListener checkedId = ", i, WelderexLogApi.INSTANCE, voiceInputFragment.getLogTag());
        // Ids other than the two language buttons leave both the language and the results
        // untouched.
        if (i != R.id.rb_chinese) {
            // Checking the button for the language already in use again is ignored, so the
            // existing results stay in the list.
            if (i == R.id.rb_eng && !ObjectChecks.areEqual(voiceInputFragment.language, "en_us")) {
                voiceInputFragment.language = "en_us";
                BaseQuickAdapter baseQuickAdapter = voiceInputFragment.resultAdapter;
                if (baseQuickAdapter != null) {
                    // Passing null clears the adapter's data, so results from the previous
                    // language are not shown; when the adapter field is null, this step is
                    // skipped.
                    baseQuickAdapter.setNewInstance(null);
                }
            }
        } else if (!ObjectChecks.areEqual(voiceInputFragment.language, "zh_cn")) {
            voiceInputFragment.language = "zh_cn";
            BaseQuickAdapter baseQuickAdapter2 = voiceInputFragment.resultAdapter;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.setNewInstance(null);
            }
        }
    }
}
