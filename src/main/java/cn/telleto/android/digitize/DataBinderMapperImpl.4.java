package cn.telleto.android.digitize;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.ActivityScanningBookQrcodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowViewpageBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySettingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySettingNetworkBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityShowImagesBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityShufaCategoryBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySimpleFragmentContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityStudyColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityToolbarContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserProductBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordExamBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordSearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordV5SearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordViewpageBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBindingImpl;
import cn.telleto.android.digitize.databinding.AnimExamRightWrongBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionEditItemBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionEnglishSubstanceEditItemBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemLevel0BindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemManagerBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemSettingBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemTitleBindingImpl;
import cn.telleto.android.digitize.databinding.CommonDialogLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.CourseChapterHeaderItemBindingImpl;
import cn.telleto.android.digitize.databinding.CourseLearningInputLayoutBdBindingImpl;
import cn.telleto.android.digitize.databinding.DialogBroadcastAlertLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionCheckSortLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionShowSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionSortLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogCollectionSortSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogMarketSupportLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogStudyWebSettingLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexLeftBodyBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexLeftHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.DictIndexRightHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookBianxiShowBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookLessonCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookScanHistoryBindingImpl;
import welderex.callback.ComposeUtils;

/**
 * Maps layout numbers to generated binding classes. For each number shown, the method creates
 * exactly one binding type, and the tag on the root view must match that layout's expected tag
 * string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for the layouts numbered 51 to 100, after checking the view's tag.
  public static ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Every case block ends in a return or a throw, so no case falls through into the next.
      // Numbers outside 51 to 100 skip all cases and reach the default branch.
      switch(localizedLayoutId) {
        // Each case follows the same rule. The tag must exactly equal "layout/" plus the layout
        // name plus "_0", or the case throws. A tag with a different suffix, different letter case
        // or extra whitespace fails just as an unrelated tag does. The layout names from 51 to 100
        // run in alphabetical order, so a new entry must keep its number and its tag string paired
        // in the same case.
        case 51: {
          // Calling equals on the string literal rather than on the tag means a null tag does not
          // raise a NullPointerException. It fails the comparison and ends in the
          // IllegalArgumentException below.
          if ("layout/activity_scanning_book_qrcode_0".equals(tag)) {
            // The component and view go straight into the constructor with no null check here.
            // Whatever the binding constructor does with them applies unchanged.
            return new ActivityScanningBookQrcodeBindingImpl(component, view);
          }
          // A mismatched tag is a hard failure. There is no fallback to another layout number and
          // no null return, so a caller that gets here with a wrong view sees an exception rather
          // than a missing binding. The message is built by ComposeUtils.withPrefix from the fixed
          // text and the received tag, so the failing tag can be read from the error.
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_scanning_book_qrcode is invalid. Received: "));
        }
        case 52: {
          if ("layout/activity_scene_image_show_0".equals(tag)) {
            return new ActivitySceneImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_scene_image_show is invalid. Received: "));
        }
        case 53: {
          // The layout name itself ends in "_0", so the expected tag ends in "_0_0". The error
          // message below uses the layout name, collection_substance_item_level_0, without the
          // extra "_0". Trimming either "_0" from the tag string would make every valid view
          // throw.
          if ("layout/activity_scene_image_show_viewpage_0".equals(tag)) {
            return new ActivitySceneImageShowViewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_scene_image_show_viewpage is invalid. Received: "));
        }
        case 54: {
          if ("layout/activity_school_books_0".equals(tag)) {
            return new ActivitySchoolBooksBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_school_books is invalid. Received: "));
        }
        case 55: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_setting is invalid. Received: "));
        }
        case 56: {
          if ("layout/activity_setting_network_0".equals(tag)) {
            return new ActivitySettingNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_setting_network is invalid. Received: "));
        }
        case 57: {
          if ("layout/activity_show_images_0".equals(tag)) {
            return new ActivityShowImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_show_images is invalid. Received: "));
        }
        case 58: {
          if ("layout/activity_shufa_category_0".equals(tag)) {
            return new ActivityShufaCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_shufa_category is invalid. Received: "));
        }
        case 59: {
          if ("layout/activity_simple_fragment_content_0".equals(tag)) {
            return new ActivitySimpleFragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_simple_fragment_content is invalid. Received: "));
        }
        case 60: {
          if ("layout/activity_study_column_layout_0".equals(tag)) {
            return new ActivityStudyColumnLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_study_column_layout is invalid. Received: "));
        }
        case 61: {
          if ("layout/activity_toolbar_content_0".equals(tag)) {
            return new ActivityToolbarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_toolbar_content is invalid. Received: "));
        }
        case 62: {
          if ("layout/activity_user_info_collect_0".equals(tag)) {
            return new ActivityUserInfoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_user_info_collect is invalid. Received: "));
        }
        case 63: {
          if ("layout/activity_user_product_0".equals(tag)) {
            return new ActivityUserProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_user_product is invalid. Received: "));
        }
        case 64: {
          // The layout name ends in "_binding", which is why the class name below carries
          // "Binding" twice. The tag check uses the layout name, not the class name.
          if ("layout/activity_video_microlesson_binding_0".equals(tag)) {
            return new ActivityVideoMicrolessonBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_video_microlesson_binding is invalid. Received: "));
        }
        case 65: {
          if ("layout/activity_video_microlesson_layout_0".equals(tag)) {
            return new ActivityVideoMicrolessonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_video_microlesson_layout is invalid. Received: "));
        }
        case 66: {
          if ("layout/activity_word_exam_0".equals(tag)) {
            return new ActivityWordExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_word_exam is invalid. Received: "));
        }
        case 67: {
          if ("layout/activity_word_imagelist_0".equals(tag)) {
            return new ActivityWordImagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_word_imagelist is invalid. Received: "));
        }
        case 68: {
          if ("layout/activity_word_search_0".equals(tag)) {
            return new ActivityWordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_word_search is invalid. Received: "));
        }
        case 69: {
          if ("layout/activity_word_v5_search_0".equals(tag)) {
            return new ActivityWordV5SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_word_v5_search is invalid. Received: "));
        }
        case 70: {
          if ("layout/activity_word_viewpage_0".equals(tag)) {
            return new ActivityWordViewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_word_viewpage is invalid. Received: "));
        }
        case 71: {
          // As in case 64, the layout name ends in "_binding", so the matching class name repeats
          // "Binding". Only the exact layout-name tag is accepted.
          if ("layout/activity_write_guide_pages_binding_0".equals(tag)) {
            return new ActivityWriteGuidePagesBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for activity_write_guide_pages_binding is invalid. Received: "));
        }
        case 72: {
          if ("layout/anim_exam_right_wrong_0".equals(tag)) {
            return new AnimExamRightWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for anim_exam_right_wrong is invalid. Received: "));
        }
        case 73: {
          if ("layout/collection_edit_item_0".equals(tag)) {
            return new CollectionEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_edit_item is invalid. Received: "));
        }
        case 74: {
          if ("layout/collection_english_substance_edit_item_0".equals(tag)) {
            return new CollectionEnglishSubstanceEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_english_substance_edit_item is invalid. Received: "));
        }
        case 75: {
          if ("layout/collection_sentence_english_item_level_content_0".equals(tag)) {
            return new CollectionSentenceEnglishItemLevelContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_sentence_english_item_level_content is invalid. Received: "));
        }
        case 76: {
          if ("layout/collection_substance_edit_fragment_0".equals(tag)) {
            return new CollectionSubstanceEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_edit_fragment is invalid. Received: "));
        }
        case 77: {
          if ("layout/collection_substance_empty_layout_0".equals(tag)) {
            return new CollectionSubstanceEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_empty_layout is invalid. Received: "));
        }
        case 78: {
          // The "_bd" ending is part of the layout name and must appear in the tag before "_0".
          // The same tag without "_bd" is rejected here.
          if ("layout/collection_substance_english_item_level_content_bd_0".equals(tag)) {
            return new CollectionSubstanceEnglishItemLevelContentBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_english_item_level_content_bd is invalid. Received: "));
        }
        case 79: {
          // This string needs both trailing "_0" parts. The first belongs to the layout name and
          // the second is the suffix that every tag in this method carries.
          if ("layout/collection_substance_item_level_0_0".equals(tag)) {
            return new CollectionSubstanceItemLevel0BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_item_level_0 is invalid. Received: "));
        }
        case 80: {
          if ("layout/collection_substance_item_manager_0".equals(tag)) {
            return new CollectionSubstanceItemManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_item_manager is invalid. Received: "));
        }
        case 81: {
          if ("layout/collection_substance_item_setting_0".equals(tag)) {
            return new CollectionSubstanceItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_item_setting is invalid. Received: "));
        }
        case 82: {
          if ("layout/collection_substance_item_title_0".equals(tag)) {
            return new CollectionSubstanceItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for collection_substance_item_title is invalid. Received: "));
        }
        case 83: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for common_dialog_layout is invalid. Received: "));
        }
        case 84: {
          if ("layout/course_chapter_header_item_0".equals(tag)) {
            return new CourseChapterHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for course_chapter_header_item is invalid. Received: "));
        }
        case 85: {
          // The "_bd" ending belongs to the layout name, and the tag must include it before "_0";
          // without it this case throws.
          if ("layout/course_learning_input_layout_bd_0".equals(tag)) {
            return new CourseLearningInputLayoutBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for course_learning_input_layout_bd is invalid. Received: "));
        }
        case 86: {
          if ("layout/dialog_broadcast_alert_layout_0".equals(tag)) {
            return new DialogBroadcastAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_broadcast_alert_layout is invalid. Received: "));
        }
        case 87: {
          if ("layout/dialog_collection_check_sort_layout_0".equals(tag)) {
            return new DialogCollectionCheckSortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_collection_check_sort_layout is invalid. Received: "));
        }
        case 88: {
          if ("layout/dialog_collection_show_setting_layout_0".equals(tag)) {
            return new DialogCollectionShowSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_collection_show_setting_layout is invalid. Received: "));
        }
        case 89: {
          if ("layout/dialog_collection_sort_layout_0".equals(tag)) {
            return new DialogCollectionSortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_collection_sort_layout is invalid. Received: "));
        }
        case 90: {
          if ("layout/dialog_collection_sort_setting_layout_0".equals(tag)) {
            return new DialogCollectionSortSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_collection_sort_setting_layout is invalid. Received: "));
        }
        case 91: {
          if ("layout/dialog_market_support_layout_0".equals(tag)) {
            return new DialogMarketSupportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_market_support_layout is invalid. Received: "));
        }
        case 92: {
          if ("layout/dialog_study_web_setting_layout_0".equals(tag)) {
            return new DialogStudyWebSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dialog_study_web_setting_layout is invalid. Received: "));
        }
        case 93: {
          if ("layout/dict_index_left_body_0".equals(tag)) {
            return new DictIndexLeftBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dict_index_left_body is invalid. Received: "));
        }
        case 94: {
          if ("layout/dict_index_left_header_0".equals(tag)) {
            return new DictIndexLeftHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dict_index_left_header is invalid. Received: "));
        }
        case 95: {
          if ("layout/dict_index_right_header_0".equals(tag)) {
            return new DictIndexRightHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for dict_index_right_header is invalid. Received: "));
        }
        case 96: {
          if ("layout/fragment_book_bianxi_show_0".equals(tag)) {
            return new FragmentBookBianxiShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for fragment_book_bianxi_show is invalid. Received: "));
        }
        case 97: {
          if ("layout/fragment_book_directory_0".equals(tag)) {
            return new FragmentBookDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for fragment_book_directory is invalid. Received: "));
        }
        case 98: {
          if ("layout/fragment_book_index_0".equals(tag)) {
            return new FragmentBookIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for fragment_book_index is invalid. Received: "));
        }
        case 99: {
          if ("layout/fragment_book_lesson_card_0".equals(tag)) {
            return new FragmentBookLessonCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for fragment_book_lesson_card is invalid. Received: "));
        }
        case 100: {
          if ("layout/fragment_book_scan_history_0".equals(tag)) {
            return new FragmentBookScanHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.withPrefix(tag, "The tag for fragment_book_scan_history is invalid. Received: "));
        }
        // Returning null, not throwing, is how a number this method does not handle is reported. A
        // caller can therefore tell "not in 51 to 100" (null) apart from "right number, wrong tag"
        // (IllegalArgumentException). Adding a case for a new number changes that number's result
        // from null to a binding or an exception.
        default:
          return null;
      }
  }

}
