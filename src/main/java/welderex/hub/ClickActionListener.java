/*
 * One click listener is shared by many screens. The kind chosen at construction picks the action,
 * and the target is cast to the type that action needs, so a mismatched pair only fails with a
 * ClassCastException when the view is clicked. Kinds 0 to 10 each have their own case. Every other
 * value, negative ones included, falls to the time-picker case. Nothing is kept between clicks
 * beyond the two final fields.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity;
import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideActivity;
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;
import cn.telleto.android.digitize.module.lesson.ui.SchoolLessonSelectFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity;
import cn.telleto.android.digitize.repo.database.api.StudyBookDatabaseApi;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess;

import com.google.android.material.search.SearchView;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.base.AppBaseActivity;
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class ClickActionListener implements View.OnClickListener {
   // selects which click action runs on the target
   public final int kind;
   /**
    * Held as Object; each case casts it to its own type.
    */
   public final Object target;

   public ClickActionListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         AppBaseActivity activity = (AdWebDetailActivity)target;
         activity.closePage();
         break;
      }
      case 1: {
         FuluStudyActivity activity = (FuluStudyActivity)target;
         MutableLiveData loadingState = activity.getViewModel().loadingState;
         // Signals loading through the view model's LiveData. postValue may be called off the main
         // thread, and observers receive a pair of TRUE and an empty string.
         loadingState.postValue(new ValuePair<>(Boolean.TRUE, ""));
         break;
      }
      case 2: {
         Fragment fragment = (HomeTabLessonFragment)target;
         // Opens the lesson list in user-lesson mode, passing the dtype list and the my_course
         // title as extras.
         Intent intent = new Intent(fragment.getContext(), HomeLessonListActivity.class);
         intent.putStringArrayListExtra("extra_dtype_list", StudyBookDatabaseApi.Companion.getDtypeList());
         intent.putExtra("extra_key_title", fragment.getString(R.string.my_course));
         intent.putExtra("extra_user_lesson_mode", true);
         fragment.startActivity(intent);
         break;
      }
      case 3: {
         BaseFragment fragment = (SchoolLessonSelectFragment)target;
         // Moves to the book selection screen through the fragment's nav controller. The trailing
         // arguments are passed as they stand.
         NavigationUtils.navigate(fragment.getNavController(),
               R.id.action_schoolLessonSelectFragment_to_schoolBookSelectFragment, null, null, 14);
         break;
      }
      case 4: {
         SceneImageWebActivity activity = (SceneImageWebActivity)target;
         activity.closePage();
         // Replaces the transition for this close with the scale enter and exit animations.
         activity.overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit);
         break;
      }
      case 5: {
         DialogBookScanGuide guide = (DialogBookScanGuide)target;
         // Opens the scan guide screen, then closes this dialog.
         guide.startActivity(new Intent(guide.getContext(), BookScanGuideActivity.class));
         guide.dismiss();
         break;
      }
      case 6: {
         DialogPurchaseSuccess dialog = (DialogPurchaseSuccess)target;
         // Records on the dialog that activate was pressed, then hands off to the activation flow
         // with the activate_bind label.
         dialog.isActivateClicked = true;
         BaseApplication.Companion.getInstance();
         BaseApplication.gotoActivate(dialog.getActivity(), dialog.getString(R.string.activate_bind), null, null);
         break;
      }
      case 7: {
         ConfirmDialog dialog = (ConfirmDialog)target;
         Callback0<VoidResult> onConfirm = dialog.onConfirm;
         // The confirm callback is optional; the dialog is dismissed whether or not it is set.
         if (onConfirm != null) {
            onConfirm.invoke();
         }
         dialog.dismiss();
         break;
      }
      case 8:
         // Hands the SearchView and the clicked view to SearchView's own static handler.
         SearchView.g((SearchView)target, view);
         break;
      case 9: {
         UserPolicyDialog dialog = (UserPolicyDialog)target;
         WelderexUserPolicyApi.Companion companion = WelderexUserPolicyApi.Companion;
         // The policy page takes the app type id as a string and opens over the dialog's activity.
         String atypeId = String.valueOf(WelderexAppEnvApi.Companion.getAtypeId());
         companion.showUserPrivacyPolicy(dialog.activity, atypeId);
         break;
      }
      case 10: {
         Activity activity = (AppPromotionPageActivity)target;
         activity.finish();
         break;
      }
      default: {
         // Reached for every kind above 10 or below 0, so the target must be a TimePickerDialog.
         TimePickerDialog dialog = (TimePickerDialog)target;
         dialog.e0(1, true, false, true);
         dialog.o0();
      }
      }

   }
}
