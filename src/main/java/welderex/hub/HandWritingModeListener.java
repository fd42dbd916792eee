/*
 * Switches the handwriting fragment between two input modes when a radio button is checked,
 * reaching its views through the fragment's binding. Either mode clears the suggestion adapter if
 * one exists and resets the canvas hint. Ids other than the two buttons are ignored.
 */
package welderex.hub;

import android.widget.RadioGroup;

import cn.telleto.android.digitize.databinding.FragmentInputHandwritingBinding;
import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.ocr.widget.AppHandWritingBoardView;

public final class HandWritingModeListener implements RadioGroup.OnCheckedChangeListener {
    public final HandWritingFragment fragment;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        HandWritingFragment handWritingFragment = this.fragment;
        // Chinese mode: the list is shown (0 is View.VISIBLE), the canvas is set to mode 1, and
        // the hint is cleared with null.
        if (i == R.id.rb_chinese) {
            ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).recycleView.setVisibility(0);
            ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).handCanvas.setMode(1);
            BaseQuickAdapter baseQuickAdapter = handWritingFragment.adapter;
            // The adapter may not exist yet, so clearing is skipped rather than dereferencing
            // null.
            if (baseQuickAdapter != null) {
                baseQuickAdapter.setNewData(null);
            }
            AppHandWritingBoardView appHandWritingBoardView = ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).handCanvas;
            AppHandWritingBoardView.showHint(appHandWritingBoardView, null);
        } else if (i == R.id.rb_eng) {
            ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).recycleView.setVisibility(8);
            ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).handCanvas.setMode(8);
            BaseQuickAdapter baseQuickAdapter2 = handWritingFragment.adapter;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.setNewData(null);
            }
            AppHandWritingBoardView appHandWritingBoardView2 = ((FragmentInputHandwritingBinding) handWritingFragment.getBinding()).handCanvas;
            AppHandWritingBoardView.showHint(appHandWritingBoardView2, handWritingFragment.getString(R.string.handwrite_hint));
        }
    }

    public HandWritingModeListener(HandWritingFragment handWritingFragment) {
        this.fragment = handWritingFragment;
    }
}
