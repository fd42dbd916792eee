/*
 * One click listener serving three screens, with the branch picked by the int third and the three
 * Object fields cast to that branch's types. Kind 0 hides the word pager's toolbar mask, updates
 * the toolbar colour and runs an optional callback. Kind 1 opens the lesson introduction for a
 * home module entry. Every other kind plays a chat message's translation through the owner's audio
 * callback. The casts happen only on click, so the constructor must pair each kind with objects of
 * the matching types, or the click throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.databinding.ActivityWordViewpageBinding;
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding;
import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import com.welderex.widget.AppAudioPlayView;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int third;
    public final Object fourth;

    /**
     * The argument order (first, second, kind, fourth) differs from the order in which the fields
     * are read in onClick.
     */
    public ClickHandler2(Object obj, Object obj2, int i, Object obj3) {
        this.third = i;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.third;
        Object obj = this.fourth;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                ActivityWordViewpageBinding activityWordViewpageBinding = (ActivityWordViewpageBinding) obj3;
                WordPagesActivity wordPagesActivity = (WordPagesActivity) obj2;
                ResultSupplier resultSupplier = (ResultSupplier) obj;
                // 8 is View.GONE, so the mask is removed from layout as well as hidden.
                activityWordViewpageBinding.includeToolbarLayout.toolbarMask.setVisibility(8);
                // The optional callback below runs only after both toolbar steps are done.
                WordPagesActivity.updateToolbarColor(wordPagesActivity, false);
                // A null supplier means the click only resets the toolbar.
                if (resultSupplier != null) {
                    resultSupplier.invoke();
                    return;
                }
                return;
            case 1:
                BaseQuickAdapter homeTabLessonAdapter = (HomeTabLessonFragment.HomeTabLessonAdapter) obj3;
                HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo = (HomeModuleInfo.HomeModuleIntroInfo) obj2;
                Fragment homeTabLessonFragment = (HomeTabLessonFragment) obj;
                int i2 = HomeTabLessonFragment.HomeTabLessonAdapter.DEFAULT_TYPE;
                // Each check throws NullPointerException, naming the parameter, if its object is
                // null.
                Intrinsics.checkNotNullParameter(homeTabLessonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(homeModuleIntroInfo, "$entity");
                Intrinsics.checkNotNullParameter(homeTabLessonFragment, "this$1");
                // The adapter supplies the Context for the Intent, but the fragment starts the
                // activity.
                Intent intent = new Intent(homeTabLessonAdapter.getContext(), LessonIntroductionActivity.class);
                // The entry's dtype travels to LessonIntroductionActivity under the
                // "product_dtype" extra.
                intent.putExtra("product_dtype", homeModuleIntroInfo.getDtype());
                homeTabLessonFragment.startActivity(intent);
                return;
            // Handles every kind other than 0 and 1, not only 2.
            default:
                TranslationChatContentInfo translationChatContentInfo = (TranslationChatContentInfo) obj3;
                ChatAdapterOwner chatAdapterOwner = (ChatAdapterOwner) obj2;
                LayoutTranslationChatSystemBinding layoutTranslationChatSystemBinding = (LayoutTranslationChatSystemBinding) obj;
                Intrinsics.checkNotNullParameter(translationChatContentInfo, "$dataInfo");
                Intrinsics.checkNotNullParameter(chatAdapterOwner, "this$0");
                Intrinsics.checkNotNullParameter(layoutTranslationChatSystemBinding, "$this_with");
                String translation = translationChatContentInfo.getTranslation();
                // Nothing plays when the message has no translation, or when the owner's
                // playCallback is null.
                if (translation != null) {
                    AudioPlayCallback playCallback = chatAdapterOwner.playCallback;
                    if (playCallback == null) {
                        return;
                    }
                    AppAudioPlayView appAudioPlayView = layoutTranslationChatSystemBinding.ivVoiceTranslate;
                    Intrinsics.checkNotNullExpressionValue(appAudioPlayView, "ivVoiceTranslate");
                    // The callback receives the text and the ivVoiceTranslate view from the same
                    // row binding.
                    playCallback.invoke(translation, appAudioPlayView);
                    return;
                }
                return;
        }
    }
}
