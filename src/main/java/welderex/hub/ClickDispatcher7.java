/*
 * One click listener that serves several screens: the kind chosen at construction picks a branch
 * in onClick, and target is cast to the type that branch expects. Each branch first checks that
 * target is non-null, then acts on it, such as opening a screen, clearing a search field, showing
 * a dialog or closing an activity. Kinds 0 through 9 have their own branches, and every other
 * value falls to the picture clip dialog branch.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBinding;
import cn.telleto.android.digitize.module.auth.ui.UserProductActivity;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import cn.telleto.android.digitize.module.home.ui.UnitListActivity;
import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity;
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment;
import cn.telleto.android.digitize.module.set.ui.NetworkSettingActivity;

import com.welderex.account.ui.WelderexResetPasswordActivity;
import com.welderex.framework.api.WelderexAppKeyboardApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipCallback;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;

import kotlin.reflect.KProperty;

public final class ClickDispatcher7 implements View.OnClickListener {
	/**
	 * Must match the runtime type of target for its branch, or the cast in onClick throws
	 * ClassCastException when the view is clicked.
	 */
	public final int kind;
	public final Object target;

	public ClickDispatcher7(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		switch (this.kind) {
			case 0:
				final UserProductActivity this$0 = (UserProductActivity) target;
				int i = UserProductActivity.DEFAULT_FLAG;
				// checkNotNullParameter throws NullPointerException when target is null, so a null
				// target fails here before any work is done.
				Intrinsics.checkNotNullParameter(this$0, "this$0");

				BaseApplication.Companion companion = BaseApplication.Companion;
				BaseApplication.ApplicationHolder.getInstance();
				BaseApplication.openAccountModule(this$0, null, null, null);
				break;
			case 1:
				SearchEnglishTabFragment fragment = (SearchEnglishTabFragment) this.target;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.hideDropdownPanel();
				break;
			case 2:
				ActivityVideoMicrolessonBindingBinding binding = (ActivityVideoMicrolessonBindingBinding) this.target;
				Intrinsics.checkNotNullParameter(binding, "$this_apply");
				// Clears the text before raising the keyboard, so the user starts typing into an
				// empty search box.
				binding.searchView.setText("");
				WelderexAppKeyboardApi.Companion.showKeyboard(binding.searchView);
				break;
			case 3:
				ExamResultShareNewActivity this$02 = (ExamResultShareNewActivity) this.target;
				Intrinsics.checkNotNullParameter(this$02, "this$0");

				if (this$02.getImagePath() == null) {
					ShareChannelBottomDialog bottomDialog = this$02.shareBottomDialog;
					// A null shareBottomDialog means the property was never assigned; the helper
					// throws UninitializedPropertyAccessException itself, so the throw below is
					// never reached.
					if (bottomDialog == null) {
						Intrinsics.throwUninitializedPropertyAccessException("shareBottomDialog");
						throw null;
					}
					bottomDialog.show();
				} else {
					ShareChannelBottomDialog bottomDialog2 = this$02.shareBottomDialog;
					if (bottomDialog2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("shareBottomDialog");
						throw null;
					}
					bottomDialog2.show();
				}
				break;
			case 4:
				StudyReviewFragmentSplit this$03 = (StudyReviewFragmentSplit) this.target;
				Intrinsics.checkNotNullParameter(this$03, "this$0");

				Intent intent = new Intent(this$03.getContext(), UnitListActivity.class);
				intent.putExtra("extra_book_rootid", this$03.getBookId());
				this$03.startActivity(intent);
				break;
			case 5:
				ActivityFuluStudyBinding binding2 = (ActivityFuluStudyBinding) target;
				Intrinsics.checkNotNullParameter(binding2, "$this_apply");

				// Only clears the search text; unlike kind 2, it does not bring up the keyboard.
				binding2.searchInputLayout.tvSearchContent.setText("");
				break;
			case 6:
				NetworkSettingActivity this$04 = (NetworkSettingActivity) this.target;
				Intrinsics.checkNotNullParameter(this$04, "this$0");
				// The SETTINGS action opens the device's main system settings screen, not a
				// specific network panel.
				Intent intent2 = new Intent("android.settings.SETTINGS");
				this$04.startActivity(intent2);
				break;
			case 7:
				final WelderexResetPasswordActivity thisObj = (WelderexResetPasswordActivity) target;
				Intrinsics.checkNotNullParameter(thisObj, "this$0");
				// Closes the reset password screen and does nothing else.
				thisObj.finish();
				break;
			case 8:
				final OcrHistoryActivity that = (OcrHistoryActivity) target;
				Intrinsics.checkNotNullParameter(that, "this$0");
				// Posts TRUE to the view model's click event and leaves the reaction to whatever
				// observes it.
				that.getViewModel().getClickEvent().postValue(Boolean.TRUE);
				break;
			case 9:
				ActivityPhotoHmsTranslationBinding binding3 = (ActivityPhotoHmsTranslationBinding) target;
				Intrinsics.checkNotNullParameter(binding3, "$this_with");
				binding3.llBottomTools.setVisibility(View.VISIBLE);
				break;
			// Reached for every kind outside 0 through 9, including negative values, so target
			// must then be a PictureClipDialog.
			default:
				PictureClipDialog obj = (PictureClipDialog) target;
				Intrinsics.checkNotNullParameter(obj, "this$0");
				PictureClipCallback selectImageRunCallBack = obj.getCallback();
				// The callback is optional; when one is present, onCancel runs before the dialog
				// is dismissed.
				if (selectImageRunCallBack != null) {
					selectImageRunCallBack.onCancel();
				}
				obj.dismiss();
				break;
		}
	}
}
