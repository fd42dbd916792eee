package cn.telleto.android.digitize;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.FragmentCardDapeiBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardJuyifansanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardWriteGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardYicuoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCardZuciBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentClassDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBgBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailExplainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailV5WebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictReviewBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictReviewSplitBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFallibilityGameLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluContentListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHelpTitlesListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeCourseLearningBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV5LayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeModuleDailyWordBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMoreLearnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomePadListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeTabBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeTabLessonBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentImageGuideBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5CategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5MarksBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5WordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInitLoadingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputHandwritingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentInputVoiceBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLessonIntroDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMenuPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMineUserInfoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentNativeBookBindingImpl;
import welderex.callback.ComposeUtils;

/**
 * Each index from 101 to 150 accepts exactly one tag, of the form "layout/<name>_0". The index and
 * the tag must agree before a binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout indexes 101..150 to their binding implementation after checking the view's tag;
  // returns null for any other index.
  public static ViewDataBinding createFragmentBinding(DataBindingComponent component, View view, int layoutIndex, Object tag) {
    // The case is chosen by layoutIndex alone, and the tag is checked afterwards. If an index is
    // out of step with the inflated layout, the throw in that case is reached instead of a binding
    // of the wrong type being built.
    switch(layoutIndex) {
      // The case numbers rise with the alphabetical order of the layout names, from
      // fragment_card_dapei at 101 to fragment_native_book at 150. Each number must equal the
      // index the caller passes for that layout, so keep the pairing when a layout is added or
      // renamed.
      case 101: {
        // Calling equals on the literal rather than on tag means a null tag cannot cause a
        // NullPointerException. A null tag fails the match and ends in the
        // IllegalArgumentException below. The comparison is exact, so a tag with another suffix
        // than "_0", or with different letter case, also throws.
        if ("layout/fragment_card_dapei_0".equals(tag)) {
          // A new binding object is built on every call for the given component and view; nothing
          // here is cached or reused.
          return new FragmentCardDapeiBindingImpl(component, view);
        }
        // A known index with a mismatched tag throws, whereas an unknown index falls to the
        // default branch and returns null. Callers have to handle both outcomes. The received tag
        // is passed into the message so it shows what was actually found on the view.
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_dapei is invalid. Received: "));
      }
      case 102: {
        if ("layout/fragment_card_juyifansan_0".equals(tag)) {
          return new FragmentCardJuyifansanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_juyifansan is invalid. Received: "));
      }
      case 103: {
        if ("layout/fragment_card_write_guide_0".equals(tag)) {
          return new FragmentCardWriteGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_write_guide is invalid. Received: "));
      }
      case 104: {
        if ("layout/fragment_card_yicuo_0".equals(tag)) {
          return new FragmentCardYicuoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_yicuo is invalid. Received: "));
      }
      case 105: {
        if ("layout/fragment_card_zuci_0".equals(tag)) {
          return new FragmentCardZuciBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_card_zuci is invalid. Received: "));
      }
      case 106: {
        if ("layout/fragment_class_detail_0".equals(tag)) {
          return new FragmentClassDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_class_detail is invalid. Received: "));
      }
      case 107: {
        if ("layout/fragment_collection_list_0".equals(tag)) {
          return new FragmentCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_collection_list is invalid. Received: "));
      }
      case 108: {
        if ("layout/fragment_collection_words_pad_0".equals(tag)) {
          return new FragmentCollectionWordsPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_collection_words_pad is invalid. Received: "));
      }
      // Indexes 109, 110 and 111 share the prefix fragment_content_page_web, and 143 to 145 share
      // fragment_input. Because the match is exact, a "_bg", "_card", "_handwriting" or "_voice"
      // tag arriving with the shorter name's index throws; it is not matched by prefix.
      case 109: {
        if ("layout/fragment_content_page_web_0".equals(tag)) {
          return new FragmentContentPageWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web is invalid. Received: "));
      }
      case 110: {
        if ("layout/fragment_content_page_web_bg_0".equals(tag)) {
          return new FragmentContentPageWebBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web_bg is invalid. Received: "));
      }
      case 111: {
        if ("layout/fragment_content_page_web_card_0".equals(tag)) {
          return new FragmentContentPageWebCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_content_page_web_card is invalid. Received: "));
      }
      case 112: {
        if ("layout/fragment_create_book_plan_0".equals(tag)) {
          return new FragmentCreateBookPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_create_book_plan is invalid. Received: "));
      }
      case 113: {
        if ("layout/fragment_detail_explain_0".equals(tag)) {
          return new FragmentDetailExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_detail_explain is invalid. Received: "));
      }
      case 114: {
        if ("layout/fragment_detail_v5_web_0".equals(tag)) {
          return new FragmentDetailV5WebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_detail_v5_web is invalid. Received: "));
      }
      case 115: {
        if ("layout/fragment_dialog_book_version_select_0".equals(tag)) {
          return new FragmentDialogBookVersionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dialog_book_version_select is invalid. Received: "));
      }
      case 116: {
        if ("layout/fragment_dialog_quiz_select_setting_0".equals(tag)) {
          return new FragmentDialogQuizSelectSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dialog_quiz_select_setting is invalid. Received: "));
      }
      case 117: {
        if ("layout/fragment_dict_index_0".equals(tag)) {
          return new FragmentDictIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_index is invalid. Received: "));
      }
      case 118: {
        if ("layout/fragment_dict_review_0".equals(tag)) {
          return new FragmentDictReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_review is invalid. Received: "));
      }
      case 119: {
        if ("layout/fragment_dict_review_split_0".equals(tag)) {
          return new FragmentDictReviewSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_dict_review_split is invalid. Received: "));
      }
      case 120: {
        if ("layout/fragment_exam_detail_card_0".equals(tag)) {
          return new FragmentExamDetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_detail_card is invalid. Received: "));
      }
      case 121: {
        if ("layout/fragment_exam_multi_input_0".equals(tag)) {
          return new FragmentExamMultiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_multi_input is invalid. Received: "));
      }
      case 122: {
        if ("layout/fragment_exam_selections_0".equals(tag)) {
          return new FragmentExamSelectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_selections is invalid. Received: "));
      }
      case 123: {
        if ("layout/fragment_exam_word_detail_0".equals(tag)) {
          return new FragmentExamWordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_exam_word_detail is invalid. Received: "));
      }
      case 124: {
        if ("layout/fragment_fallibility_game_layout_0".equals(tag)) {
          return new FragmentFallibilityGameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fallibility_game_layout is invalid. Received: "));
      }
      case 125: {
        if ("layout/fragment_fulu_ckxx_list_0".equals(tag)) {
          return new FragmentFuluCkxxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_ckxx_list is invalid. Received: "));
      }
      case 126: {
        if ("layout/fragment_fulu_content_list_0".equals(tag)) {
          return new FragmentFuluContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_content_list is invalid. Received: "));
      }
      case 127: {
        if ("layout/fragment_fulu_index_0".equals(tag)) {
          return new FragmentFuluIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_fulu_index is invalid. Received: "));
      }
      case 128: {
        if ("layout/fragment_help_titles_list_0".equals(tag)) {
          return new FragmentHelpTitlesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_help_titles_list is invalid. Received: "));
      }
      case 129: {
        if ("layout/fragment_home_column_layout_0".equals(tag)) {
          return new FragmentHomeColumnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_column_layout is invalid. Received: "));
      }
      case 130: {
        if ("layout/fragment_home_course_learning_0".equals(tag)) {
          return new FragmentHomeCourseLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_course_learning is invalid. Received: "));
      }
      case 131: {
        if ("layout/fragment_home_main_v5_layout_0".equals(tag)) {
          return new FragmentHomeMainV5LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_main_v5_layout is invalid. Received: "));
      }
      case 132: {
        if ("layout/fragment_home_main_v6_layout_0".equals(tag)) {
          return new FragmentHomeMainV6LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_main_v6_layout is invalid. Received: "));
      }
      case 133: {
        if ("layout/fragment_home_module_daily_word_0".equals(tag)) {
          return new FragmentHomeModuleDailyWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_module_daily_word is invalid. Received: "));
      }
      case 134: {
        if ("layout/fragment_home_more_learn_layout_0".equals(tag)) {
          return new FragmentHomeMoreLearnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_more_learn_layout is invalid. Received: "));
      }
      case 135: {
        if ("layout/fragment_home_pad_list_0".equals(tag)) {
          return new FragmentHomePadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_pad_list is invalid. Received: "));
      }
      case 136: {
        if ("layout/fragment_home_tab_0".equals(tag)) {
          return new FragmentHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_tab is invalid. Received: "));
      }
      case 137: {
        if ("layout/fragment_home_tab_lesson_0".equals(tag)) {
          return new FragmentHomeTabLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_home_tab_lesson is invalid. Received: "));
      }
      case 138: {
        if ("layout/fragment_image_guide_0".equals(tag)) {
          return new FragmentImageGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_image_guide is invalid. Received: "));
      }
      case 139: {
        if ("layout/fragment_index_v5_categorys_0".equals(tag)) {
          return new FragmentIndexV5CategorysBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_categorys is invalid. Received: "));
      }
      case 140: {
        if ("layout/fragment_index_v5_marks_0".equals(tag)) {
          return new FragmentIndexV5MarksBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_marks is invalid. Received: "));
      }
      case 141: {
        if ("layout/fragment_index_v5_words_0".equals(tag)) {
          return new FragmentIndexV5WordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_index_v5_words is invalid. Received: "));
      }
      case 142: {
        if ("layout/fragment_init_loading_0".equals(tag)) {
          return new FragmentInitLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_init_loading is invalid. Received: "));
      }
      case 143: {
        if ("layout/fragment_input_0".equals(tag)) {
          return new FragmentInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input is invalid. Received: "));
      }
      case 144: {
        if ("layout/fragment_input_handwriting_0".equals(tag)) {
          return new FragmentInputHandwritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input_handwriting is invalid. Received: "));
      }
      case 145: {
        if ("layout/fragment_input_voice_0".equals(tag)) {
          return new FragmentInputVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_input_voice is invalid. Received: "));
      }
      case 146: {
        if ("layout/fragment_layout_vip_member_0".equals(tag)) {
          return new FragmentLayoutVipMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_layout_vip_member is invalid. Received: "));
      }
      case 147: {
        if ("layout/fragment_lesson_intro_detail_0".equals(tag)) {
          return new FragmentLessonIntroDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_lesson_intro_detail is invalid. Received: "));
      }
      case 148: {
        if ("layout/fragment_menu_pad_0".equals(tag)) {
          return new FragmentMenuPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_menu_pad is invalid. Received: "));
      }
      case 149: {
        if ("layout/fragment_mine_user_info_0".equals(tag)) {
          return new FragmentMineUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_mine_user_info is invalid. Received: "));
      }
      case 150: {
        if ("layout/fragment_native_book_0".equals(tag)) {
          return new FragmentNativeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fragment_native_book is invalid. Received: "));
      }
      // Any index below 101 or above 150 is not treated as an error. The null result leaves the
      // decision to the caller.
      default:
        return null;
    }
  }

}
