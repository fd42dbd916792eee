package cn.telleto.android.digitize;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.FragmentNativeBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentNativeBookPageBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentParentDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentQrcodeScanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadQuestionResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskBottomDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFiveBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFourBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskOneBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskSixBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskThreeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentRecyclerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScanGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolUnitPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSearchPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSourceListTeacherBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentStudyColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentStudyPaymentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestViewpagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTabMineBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTaskFiveShowAnswerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTextRecognitionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentUseDictHelpBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentVipOldPurchasedDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordDetailV5BindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordPageBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordSearchHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWorklistParentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWriteGuidePageBindingImpl;
import cn.telleto.android.digitize.databinding.FuluWriteGuideImgItemBindingImpl;
import welderex.callback.ComposeUtils;

/**
 * Maps layout ids to generated binding classes. The class keeps no fields, and each successful
 * call creates a new binding object, so concurrent calls never share a returned instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for a view from localizedLayoutId and tag. The tag is compared as an object
   * through equals, so any non-String value fails and throws for a covered id. bindingComponent
   * and view are passed to the binding constructor as they are, with no checks here. Ids this
   * method does not cover return null, not an exception.
   */
  public static ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case ties together four things: an id, a tag string, a binding class and the layout
    // name in its error text. Changing one without the others pairs a layout with the wrong
    // binding or gives a misleading message. The ids run without gaps from 151 to 200, fifty
    // layouts in all. No break statements are needed, because no case can run into the next.
    switch(localizedLayoutId) {
          // Example: id 151 with tag "layout/fragment_native_book_index_0" yields a
          // FragmentNativeBookIndexBindingImpl. Id 151 with "layout/fragment_native_book_page_0"
          // throws, even though that tag is the right one for id 152. The tag is checked only
          // against the string of its own case.
          case 151: {
            // The tag must equal this exact string. A null tag, a tag from another layout or a tag
            // with another numeric suffix all fail the test and reach the throw below. Because
            // equals is called on the literal and not on the tag, a null tag throws
            // IllegalArgumentException rather than NullPointerException.
            if ("layout/fragment_native_book_index_0".equals(tag)) {
              return new FragmentNativeBookIndexBindingImpl(bindingComponent, view);
            }
            // A known id with a wrong tag throws rather than returning null. A null result from
            // this method therefore only ever means the id lies outside 151 to 200. The received
            // tag and the fixed text go to ComposeUtils.concat, and the result becomes the
            // exception message, so the bad value shows up in the failure.
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_native_book_index is invalid. Received: "));
          }
          case 152: {
            if ("layout/fragment_native_book_page_0".equals(tag)) {
              return new FragmentNativeBookPageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_native_book_page is invalid. Received: "));
          }
          case 153: {
            if ("layout/fragment_pad_book_index_0".equals(tag)) {
              return new FragmentPadBookIndexBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_pad_book_index is invalid. Received: "));
          }
          case 154: {
            if ("layout/fragment_pad_home_content_0".equals(tag)) {
              return new FragmentPadHomeContentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_pad_home_content is invalid. Received: "));
          }
          case 155: {
            if ("layout/fragment_pad_search_word_0".equals(tag)) {
              return new FragmentPadSearchWordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_pad_search_word is invalid. Received: "));
          }
          case 156: {
            if ("layout/fragment_parent_detail_0".equals(tag)) {
              return new FragmentParentDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_parent_detail is invalid. Received: "));
          }
          case 157: {
            if ("layout/fragment_qrcode_scan_0".equals(tag)) {
              return new FragmentQrcodeScanBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_qrcode_scan is invalid. Received: "));
          }
          case 158: {
            if ("layout/fragment_qrcode_x_scan_0".equals(tag)) {
              return new FragmentQrcodeXScanBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_qrcode_x_scan is invalid. Received: "));
          }
          case 159: {
            if ("layout/fragment_read_question_result_dialog_0".equals(tag)) {
              return new FragmentReadQuestionResultDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_question_result_dialog is invalid. Received: "));
          }
          case 160: {
            if ("layout/fragment_read_task_bottom_dialog_0".equals(tag)) {
              return new FragmentReadTaskBottomDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_bottom_dialog is invalid. Received: "));
          }
          case 161: {
            if ("layout/fragment_read_task_five_0".equals(tag)) {
              return new FragmentReadTaskFiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_five is invalid. Received: "));
          }
          case 162: {
            if ("layout/fragment_read_task_four_0".equals(tag)) {
              return new FragmentReadTaskFourBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_four is invalid. Received: "));
          }
          case 163: {
            if ("layout/fragment_read_task_one_0".equals(tag)) {
              return new FragmentReadTaskOneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_one is invalid. Received: "));
          }
          case 164: {
            if ("layout/fragment_read_task_six_0".equals(tag)) {
              return new FragmentReadTaskSixBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_six is invalid. Received: "));
          }
          case 165: {
            if ("layout/fragment_read_task_three_0".equals(tag)) {
              return new FragmentReadTaskThreeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_three is invalid. Received: "));
          }
          case 166: {
            if ("layout/fragment_read_task_two_0".equals(tag)) {
              return new FragmentReadTaskTwoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_two is invalid. Received: "));
          }
          case 167: {
            if ("layout/fragment_read_task_two_result_dialog_0".equals(tag)) {
              return new FragmentReadTaskTwoResultDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_read_task_two_result_dialog is invalid. Received: "));
          }
          // The result dialog for task two has its own id and binding class, apart from
          // fragment_read_task_two at 166. A tag for one of them never matches the other's case.
          case 168: {
            if ("layout/fragment_recycler_0".equals(tag)) {
              return new FragmentRecyclerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_recycler is invalid. Received: "));
          }
          case 169: {
            if ("layout/fragment_robot_chat_list_0".equals(tag)) {
              return new FragmentRobotChatListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_robot_chat_list is invalid. Received: "));
          }
          case 170: {
            if ("layout/fragment_scan_guide_0".equals(tag)) {
              return new FragmentScanGuideBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_scan_guide is invalid. Received: "));
          }
          case 171: {
            if ("layout/fragment_scb_pad_categorys_0".equals(tag)) {
              return new FragmentScbPadCategorysBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_scb_pad_categorys is invalid. Received: "));
          }
          case 172: {
            if ("layout/fragment_scb_pad_pager_0".equals(tag)) {
              return new FragmentScbPadPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_scb_pad_pager is invalid. Received: "));
          }
          case 173: {
            if ("layout/fragment_scene_image_show_0".equals(tag)) {
              return new FragmentSceneImageShowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_scene_image_show is invalid. Received: "));
          }
          case 174: {
            if ("layout/fragment_school_book_cards_dialog_0".equals(tag)) {
              return new FragmentSchoolBookCardsDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_cards_dialog is invalid. Received: "));
          }
          case 175: {
            if ("layout/fragment_school_book_cards_list_0".equals(tag)) {
              return new FragmentSchoolBookCardsListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_cards_list is invalid. Received: "));
          }
          case 176: {
            if ("layout/fragment_school_book_cards_pager_0".equals(tag)) {
              return new FragmentSchoolBookCardsPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_cards_pager is invalid. Received: "));
          }
          case 177: {
            if ("layout/fragment_school_book_select_0".equals(tag)) {
              return new FragmentSchoolBookSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_select is invalid. Received: "));
          }
          case 178: {
            if ("layout/fragment_school_book_select_dialog_0".equals(tag)) {
              return new FragmentSchoolBookSelectDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_select_dialog is invalid. Received: "));
          }
          case 179: {
            if ("layout/fragment_school_book_units_0".equals(tag)) {
              return new FragmentSchoolBookUnitsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_units is invalid. Received: "));
          }
          case 180: {
            if ("layout/fragment_school_book_words_0".equals(tag)) {
              return new FragmentSchoolBookWordsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_book_words is invalid. Received: "));
          }
          case 181: {
            if ("layout/fragment_school_unit_pad_0".equals(tag)) {
              return new FragmentSchoolUnitPadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_school_unit_pad is invalid. Received: "));
          }
          case 182: {
            if ("layout/fragment_search_pad_0".equals(tag)) {
              return new FragmentSearchPadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_search_pad is invalid. Received: "));
          }
          case 183: {
            if ("layout/fragment_source_list_teacher_0".equals(tag)) {
              return new FragmentSourceListTeacherBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_source_list_teacher is invalid. Received: "));
          }
          case 184: {
            if ("layout/fragment_study_column_layout_0".equals(tag)) {
              return new FragmentStudyColumnLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_study_column_layout is invalid. Received: "));
          }
          case 185: {
            if ("layout/fragment_study_payment_0".equals(tag)) {
              return new FragmentStudyPaymentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_study_payment is invalid. Received: "));
          }
          case 186: {
            if ("layout/fragment_suggest_viewpager_0".equals(tag)) {
              return new FragmentSuggestViewpagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_suggest_viewpager is invalid. Received: "));
          }
          case 187: {
            if ("layout/fragment_suggestion_0".equals(tag)) {
              return new FragmentSuggestionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_suggestion is invalid. Received: "));
          }
          case 188: {
            if ("layout/fragment_tab_mine_0".equals(tag)) {
              return new FragmentTabMineBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_tab_mine is invalid. Received: "));
          }
          case 189: {
            if ("layout/fragment_task_five_show_answer_0".equals(tag)) {
              return new FragmentTaskFiveShowAnswerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_task_five_show_answer is invalid. Received: "));
          }
          case 190: {
            if ("layout/fragment_text_recognition_0".equals(tag)) {
              return new FragmentTextRecognitionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_text_recognition is invalid. Received: "));
          }
          case 191: {
            if ("layout/fragment_use_dict_help_0".equals(tag)) {
              return new FragmentUseDictHelpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_use_dict_help is invalid. Received: "));
          }
          case 192: {
            if ("layout/fragment_vip_old_purchased_dialog_0".equals(tag)) {
              return new FragmentVipOldPurchasedDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_vip_old_purchased_dialog is invalid. Received: "));
          }
          case 193: {
            if ("layout/fragment_web_clean_layout_0".equals(tag)) {
              return new FragmentWebCleanLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_web_clean_layout is invalid. Received: "));
          }
          case 194: {
            // The v5 is part of the layout name and not the suffix. Only the trailing _0 follows
            // the layout name, so the tag is the name with _0 appended.
            if ("layout/fragment_word_detail_v5_0".equals(tag)) {
              return new FragmentWordDetailV5BindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_word_detail_v5 is invalid. Received: "));
          }
          case 195: {
            if ("layout/fragment_word_page_0".equals(tag)) {
              return new FragmentWordPageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_word_page is invalid. Received: "));
          }
          case 196: {
            if ("layout/fragment_word_search_history_0".equals(tag)) {
              return new FragmentWordSearchHistoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_word_search_history is invalid. Received: "));
          }
          case 197: {
            // This layout name itself ends in _binding, which is why the class name carries
            // Binding twice. The tag keeps the full layout name and adds the same _0 suffix as
            // every other case.
            if ("layout/fragment_wordpage_pad_binding_0".equals(tag)) {
              return new FragmentWordpagePadBindingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_wordpage_pad_binding is invalid. Received: "));
          }
          case 198: {
            if ("layout/fragment_worklist_parent_0".equals(tag)) {
              return new FragmentWorklistParentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_worklist_parent is invalid. Received: "));
          }
          case 199: {
            if ("layout/fragment_write_guide_page_0".equals(tag)) {
              return new FragmentWriteGuidePageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fragment_write_guide_page is invalid. Received: "));
          }
          // This is the last id in the range. The layout name starts with fulu rather than
          // fragment, but the case follows the same id, tag, class and message pattern. A layout
          // added after it would need id 201 and a case of the same shape; otherwise its id
          // returns null here.
          case 200: {
            if ("layout/fulu_write_guide_img_item_0".equals(tag)) {
              return new FuluWriteGuideImgItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(ComposeUtils.concat(tag, "The tag for fulu_write_guide_img_item is invalid. Received: "));
          }
    }
    // Reached only when localizedLayoutId matches none of the cases from 151 to 200. Every case
    // above ends in return or throw, so no matching id ever falls through to this line.
    return null;
  }

}
