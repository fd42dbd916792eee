/*
 * Handles a click in one of two ways chosen by classId, and the types held in owner and extra
 * differ for each case. Case 0 treats owner as an exam selection fragment and plays the current
 * question's pronunciations through its view model. Every other value treats owner as an
 * AlertDialog, dismisses it, and then passes it to an optional callback held in extra.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.KProperty;

public final class DialogClickListener implements View.OnClickListener {
    public final int classId;
    public final Object owner;
    public final Object extra;

    public DialogClickListener(int i, Object owner, Object extra) {
        this.classId = i;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (classId) {
            case 0: {
                // Both casts throw ClassCastException if the listener was built with classId 0 but
                // with other types for owner or extra.
                ExamTestSelectionFragment fragment = (ExamTestSelectionFragment) owner;
                FragmentExamSelectionsBinding binding = (FragmentExamSelectionsBinding) extra;
                int pageIndex = ExamTestSelectionFragment.PAGE_INDEX_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // getCurrentQuestion may return null. In that case question stays null and an
                // empty list ends up being passed to playPronounce.
                LiveData liveData = fragment.getViewModel().getCurrentQuestion();
                List<DictWord.DictPronounce> pronounces = null;
                ExamQuestionEntity question;
                if (liveData != null) {
                    question = (ExamQuestionEntity) liveData.getValue();
                } else {
                    question = null;
                }
                BaseViewModel viewModel = fragment.getViewModel();
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                String uwid = fragment.getViewModel().getCurrentUwid();
                Collection phrasePron = question != null ? question.getPhrasePron() : null;
                // Plays the phrase pronunciations if there are any, else the word's own ones.
                if (phrasePron == null || phrasePron.isEmpty()) {
                    if (question != null) {
                        pronounces = question.getPron();
                    }
                } else if (question != null) {
                    pronounces = question.getPhrasePron();
                }
                // Example: a question with no phrase pronunciations but two word pronunciations
                // passes those two. With no question at all, pronounces stays null and
                // CollectionsKt.emptyList() is passed instead, so playPronounce is never handed
                // null.
                viewModel.playPronounce(activity, uwid, pronounces == null ? CollectionsKt.emptyList() : pronounces);
                return;
            }
            default: {
                AppCompatDialog dialog = (AlertDialog) owner;
                ParamFunction paramFunction = (ParamFunction) extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The dialog is dismissed before the callback runs, so the callback receives a
                // dialog that is already dismissed. A null callback simply leaves it dismissed.
                dialog.dismiss();
                if (paramFunction != null) {
                    paramFunction.invoke(dialog);
                    return;
                }
                return;
            }
        }
    }
}
