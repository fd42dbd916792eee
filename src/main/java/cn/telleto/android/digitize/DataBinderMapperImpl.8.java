package cn.telleto.android.digitize;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.LayoutDeleteHisoryBtnBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogAddCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogAddStudyColumnBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBianxiShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookActivateSuccessfulBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideImageBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBottomListBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogBottomPaySelectorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogCommonSelectListBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailyEnglishWordSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailySentenceSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDailyWordSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogDictionaryInfoBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordBookSortBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordDetailSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogFontSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogImageShareBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogMoveCollectionSubstanceBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPaySelectorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBookBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseSuccessBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogQrPayBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogRecoderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogRecoderBindingLandImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogResourceDownloadBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogShareBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogStrokeShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebUserSurveyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordDetailSettingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordSelfWriteBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDiscriminationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDiscriminationPadItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamCardDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutFooterCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeBannerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeLogoTransitionBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeRobotItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeSuggestBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeTitleInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeTitleInputV5BdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5ContentHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5HeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5SidebarHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeFourBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeOneBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLoadingBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutMultiImageItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutNativeBookPositionBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutNativeBookWordShowBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutOfflineDownloadItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPopupWindowInputPageBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutProbationBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutPurchasableItemsTabBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionInputItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadingLongclickPopupBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadingResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceBookInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookIndexBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookInputBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutRetryViewBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionSelectionSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionsCardBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentNewBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSchoolBookItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSchoolLessonItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchHistoryBottomBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchKeyboardBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSearchListHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareBottomBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareChanelBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutStrokePopupWriteItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarCenterizeBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVersionUpgradeDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVideoPlateContentBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutViewEnglishWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutViewWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingDragableTitleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingV5BindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDetailShuxieBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordSearchBdBindingImpl;
import cn.telleto.android.digitize.databinding.LookupHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemMoreLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemSchoolLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemTitleLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.PadHomeMainFrgamentLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.PronounceItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBdBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryItemAdapterBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBindingImpl;
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.VideoMicrolessonItemSimpleLayoutBindingImpl;
import welderex.callback.ComposeUtils;
import java.util.HashMap;

/**
 * Resolves bindings in two steps. First, a layout resource id is turned into a local id through
 * layoutIdLookup. Then the local id and the root view's tag select the binding class to construct.
 * getLayoutId runs the reverse direction, from tag to layout resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local id in 1..376. SparseIntArray.get returns 0 for an absent
   * key, so 0 means "not a layout of this mapper", and no layout may be given local id 0. The
   * initial capacity of 376 equals the highest local id handled below. Keys are kept sorted, so
   * each lookup is a binary search.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(376);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // A result of 0 (absent key) or any negative value skips all binding and falls through to the
    // final return null. An unknown layout id therefore yields null, not an exception.
    if(localizedLayoutId > 0) {
      // The tag is an Object and is compared only by equals against String literals of the form
      // "layout/<name>_0" or "layout-land/<name>_0". Any difference in prefix or suffix fails the
      // match.
      final Object tag = view.getTag();
      // The tag is read once, before dispatch, because every branch needs it. A missing tag throws
      // RuntimeException. A tag that is present but does not match throws IllegalArgumentException
      // inside the branch for its id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are handled in groups of 50; ids 1..250 are bound by the group helpers.
      switch((localizedLayoutId - 1) / 50) {
        // Local ids 1..50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0:
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        // Local ids 51..100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1:
          return createBinding(component, view, localizedLayoutId, tag);
        // Local ids 101..150, since (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2.
        case 2:
          return createLayoutBinding2(component, view, localizedLayoutId, tag);
        // Local ids 151..200, since (151 - 1) / 50 = 3 and (200 - 1) / 50 = 3.
        case 3:
          return createBinding2(component, view, localizedLayoutId, tag);
        // Local ids 201..250, since (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4.
        case 4:
          return createDataBinding(component, view, localizedLayoutId, tag);
        // Worked example of the grouping: local id 251 gives (251 - 1) / 50 = 5, and id 300 gives
        // 299 / 50 = 5, so this branch owns exactly 251..300. Id 301 gives 300 / 50 = 6 and
        // belongs to the next branch. Moving a case across a multiple of 50 without moving it to
        // the matching branch would make it unreachable.
        case 5:
          switch(localizedLayoutId) {
            // First local id bound inline in this method rather than by a group helper.
            case 251: {
              // equals is called on the literal, so a tag that is not a String simply fails to
              // match. It then reaches the throw below instead of causing ClassCastException.
              if ("layout/layout_delete_hisory_btn_bd_0".equals(tag)) {
                return new LayoutDeleteHisoryBtnBdBindingImpl(component, view);
              }
              // A known layout id paired with a wrong tag is an error, not a miss. It throws
              // instead of returning null, so the caller gets no null result to fall back on for
              // this id. The received tag is passed along with the message text.
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_delete_hisory_btn_bd is invalid. Received: "));
            }
            case 252: {
              if ("layout/layout_dialog_add_collection_0".equals(tag)) {
                return new LayoutDialogAddCollectionBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_add_collection is invalid. Received: "));
            }
            case 253: {
              if ("layout/layout_dialog_add_study_column_0".equals(tag)) {
                return new LayoutDialogAddStudyColumnBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_add_study_column is invalid. Received: "));
            }
            case 254: {
              if ("layout/layout_dialog_bianxi_show_0".equals(tag)) {
                return new LayoutDialogBianxiShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bianxi_show is invalid. Received: "));
            }
            case 255: {
              if ("layout/layout_dialog_book_activate_successful_0".equals(tag)) {
                return new LayoutDialogBookActivateSuccessfulBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_activate_successful is invalid. Received: "));
            }
            case 256: {
              if ("layout/layout_dialog_book_scan_guide_0".equals(tag)) {
                return new LayoutDialogBookScanGuideBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_scan_guide is invalid. Received: "));
            }
            case 257: {
              if ("layout/layout_dialog_book_scan_guide_image_0".equals(tag)) {
                return new LayoutDialogBookScanGuideImageBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_book_scan_guide_image is invalid. Received: "));
            }
            case 258: {
              if ("layout/layout_dialog_bottom_list_0".equals(tag)) {
                return new LayoutDialogBottomListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bottom_list is invalid. Received: "));
            }
            case 259: {
              if ("layout/layout_dialog_bottom_pay_selector_0".equals(tag)) {
                return new LayoutDialogBottomPaySelectorBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_bottom_pay_selector is invalid. Received: "));
            }
            case 260: {
              if ("layout/layout_dialog_common_select_list_0".equals(tag)) {
                return new LayoutDialogCommonSelectListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_common_select_list is invalid. Received: "));
            }
            case 261: {
              if ("layout/layout_dialog_daily_english_word_setting_0".equals(tag)) {
                return new LayoutDialogDailyEnglishWordSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_english_word_setting is invalid. Received: "));
            }
            case 262: {
              if ("layout/layout_dialog_daily_sentence_setting_0".equals(tag)) {
                return new LayoutDialogDailySentenceSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_sentence_setting is invalid. Received: "));
            }
            case 263: {
              if ("layout/layout_dialog_daily_word_setting_0".equals(tag)) {
                return new LayoutDialogDailyWordSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_daily_word_setting is invalid. Received: "));
            }
            case 264: {
              if ("layout/layout_dialog_dictionary_info_0".equals(tag)) {
                return new LayoutDialogDictionaryInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_dictionary_info is invalid. Received: "));
            }
            case 265: {
              if ("layout/layout_dialog_english_word_book_sort_0".equals(tag)) {
                return new LayoutDialogEnglishWordBookSortBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_english_word_book_sort is invalid. Received: "));
            }
            case 266: {
              if ("layout/layout_dialog_english_word_detail_setting_0".equals(tag)) {
                return new LayoutDialogEnglishWordDetailSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_english_word_detail_setting is invalid. Received: "));
            }
            case 267: {
              if ("layout/layout_dialog_font_setting_0".equals(tag)) {
                return new LayoutDialogFontSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_font_setting is invalid. Received: "));
            }
            case 268: {
              if ("layout/layout_dialog_image_share_0".equals(tag)) {
                return new LayoutDialogImageShareBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_image_share is invalid. Received: "));
            }
            case 269: {
              if ("layout/layout_dialog_move_collection_substance_0".equals(tag)) {
                // This layout has two variants, each with its own binding class, and the tag picks
                // which one. The land tag yields LayoutDialogRecoderBindingLandImpl and the plain
                // tag yields LayoutDialogRecoderBindingImpl. Both checks are exact string matches,
                // so their order does not change the result, and a tag from any other qualifier
                // throws.
                return new LayoutDialogMoveCollectionSubstanceBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_move_collection_substance is invalid. Received: "));
            }
            case 270: {
              if ("layout/layout_dialog_pay_selector_0".equals(tag)) {
                return new LayoutDialogPaySelectorBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_pay_selector is invalid. Received: "));
            }
            case 271: {
              if ("layout/layout_dialog_purchase_0".equals(tag)) {
                return new LayoutDialogPurchaseBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase is invalid. Received: "));
            }
            case 272: {
              if ("layout/layout_dialog_purchase_book_0".equals(tag)) {
                return new LayoutDialogPurchaseBookBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase_book is invalid. Received: "));
            }
            case 273: {
              if ("layout/layout_dialog_purchase_success_0".equals(tag)) {
                return new LayoutDialogPurchaseSuccessBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_purchase_success is invalid. Received: "));
            }
            case 274: {
              if ("layout/layout_dialog_qr_pay_0".equals(tag)) {
                return new LayoutDialogQrPayBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_qr_pay is invalid. Received: "));
            }
            case 275: {
              if ("layout-land/layout_dialog_recoder_0".equals(tag)) {
                return new LayoutDialogRecoderBindingLandImpl(component, view);
              }
              if ("layout/layout_dialog_recoder_0".equals(tag)) {
                return new LayoutDialogRecoderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_recoder is invalid. Received: "));
            }
            case 276: {
              if ("layout/layout_dialog_resource_download_0".equals(tag)) {
                return new LayoutDialogResourceDownloadBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_resource_download is invalid. Received: "));
            }
            // Only the landscape tag is accepted for this layout. A view whose tag is
            // "layout/layout_popup_window_self_write_0" does not match and throws, so only a view
            // inflated from the layout-land variant can be bound through this id.
            case 277: {
              if ("layout/layout_dialog_scan_word_show_0".equals(tag)) {
                return new LayoutDialogScanWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_scan_word_show is invalid. Received: "));
            }
            case 278: {
              if ("layout/layout_dialog_share_0".equals(tag)) {
                return new LayoutDialogShareBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_share is invalid. Received: "));
            }
            case 279: {
              if ("layout/layout_dialog_stroke_show_0".equals(tag)) {
                return new LayoutDialogStrokeShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_stroke_show is invalid. Received: "));
            }
            case 280: {
              if ("layout/layout_dialog_web_bihua_0".equals(tag)) {
                return new LayoutDialogWebBihuaBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_bihua is invalid. Received: "));
            }
            case 281: {
              if ("layout/layout_dialog_web_show_0".equals(tag)) {
                return new LayoutDialogWebShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_show is invalid. Received: "));
            }
            case 282: {
              if ("layout/layout_dialog_web_user_survey_0".equals(tag)) {
                return new LayoutDialogWebUserSurveyBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_web_user_survey is invalid. Received: "));
            }
            case 283: {
              if ("layout/layout_dialog_word_book_sort_0".equals(tag)) {
                return new LayoutDialogWordBookSortBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_book_sort is invalid. Received: "));
            }
            case 284: {
              if ("layout/layout_dialog_word_book_sort_item_0".equals(tag)) {
                return new LayoutDialogWordBookSortItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_book_sort_item is invalid. Received: "));
            }
            case 285: {
              if ("layout/layout_dialog_word_detail_setting_0".equals(tag)) {
                return new LayoutDialogWordDetailSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_detail_setting is invalid. Received: "));
            }
            case 286: {
              if ("layout/layout_dialog_word_self_write_0".equals(tag)) {
                return new LayoutDialogWordSelfWriteBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_self_write is invalid. Received: "));
            }
            case 287: {
              if ("layout/layout_dialog_word_show_0".equals(tag)) {
                return new LayoutDialogWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_show is invalid. Received: "));
            }
            case 288: {
              if ("layout/layout_dialog_word_show_chn_0".equals(tag)) {
                return new LayoutDialogWordShowChnBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_dialog_word_show_chn is invalid. Received: "));
            }
            case 289: {
              if ("layout/layout_discrimination_item_0".equals(tag)) {
                return new LayoutDiscriminationItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_discrimination_item is invalid. Received: "));
            }
            case 290: {
              if ("layout/layout_discrimination_pad_item_0".equals(tag)) {
                return new LayoutDiscriminationPadItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_discrimination_pad_item is invalid. Received: "));
            }
            case 291: {
              if ("layout/layout_exam_all_done_dialog_0".equals(tag)) {
                return new LayoutExamAllDoneDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_all_done_dialog is invalid. Received: "));
            }
            case 292: {
              if ("layout/layout_exam_card_done_dialog_0".equals(tag)) {
                return new LayoutExamCardDoneDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_card_done_dialog is invalid. Received: "));
            }
            case 293: {
              if ("layout/layout_exam_example_single_0".equals(tag)) {
                return new LayoutExamExampleSingleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_example_single is invalid. Received: "));
            }
            case 294: {
              if ("layout/layout_exam_selection_chip_0".equals(tag)) {
                return new LayoutExamSelectionChipBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_selection_chip is invalid. Received: "));
            }
            case 295: {
              if ("layout/layout_exam_setting_dialog_0".equals(tag)) {
                return new LayoutExamSettingDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_setting_dialog is invalid. Received: "));
            }
            case 296: {
              if ("layout/layout_exam_split_phase_item_0".equals(tag)) {
                return new LayoutExamSplitPhaseItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_exam_split_phase_item is invalid. Received: "));
            }
            case 297: {
              if ("layout/layout_footer_collection_0".equals(tag)) {
                return new LayoutFooterCollectionBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_footer_collection is invalid. Received: "));
            }
            case 298: {
              if ("layout/layout_home_banner_0".equals(tag)) {
                return new LayoutHomeBannerBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_banner is invalid. Received: "));
            }
            case 299: {
              if ("layout/layout_home_logo_transition_bd_0".equals(tag)) {
                return new LayoutHomeLogoTransitionBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_logo_transition_bd is invalid. Received: "));
            }
            case 300: {
              if ("layout/layout_home_robot_item_0".equals(tag)) {
                return new LayoutHomeRobotItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_robot_item is invalid. Received: "));
            }
            // All 50 ids this branch can receive have a case above, so this default is not
            // reached; it only ends the inner switch.
            default:
              break;
          }
          // Leaves the outer switch so that control reaches the final return null.
          break;
        // Local ids 301..350, since (301 - 1) / 50 = 6 and (350 - 1) / 50 = 6.
        case 6:
          switch(localizedLayoutId) {
            case 301: {
              if ("layout/layout_home_suggest_bd_0".equals(tag)) {
                return new LayoutHomeSuggestBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_suggest_bd is invalid. Received: "));
            }
            case 302: {
              if ("layout/layout_home_title_input_bd_0".equals(tag)) {
                return new LayoutHomeTitleInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_title_input_bd is invalid. Received: "));
            }
            case 303: {
              if ("layout/layout_home_title_input_v5_bd_0".equals(tag)) {
                return new LayoutHomeTitleInputV5BdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_home_title_input_v5_bd is invalid. Received: "));
            }
            case 304: {
              if ("layout/layout_index_category_item_0".equals(tag)) {
                return new LayoutIndexCategoryItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_category_item is invalid. Received: "));
            }
            case 305: {
              if ("layout/layout_index_fulu_header_0".equals(tag)) {
                return new LayoutIndexFuluHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_fulu_header is invalid. Received: "));
            }
            case 306: {
              if ("layout/layout_index_mark_item_0".equals(tag)) {
                return new LayoutIndexMarkItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_mark_item is invalid. Received: "));
            }
            case 307: {
              if ("layout/layout_index_v5_content_header_0".equals(tag)) {
                return new LayoutIndexV5ContentHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_content_header is invalid. Received: "));
            }
            case 308: {
              if ("layout/layout_index_v5_header_0".equals(tag)) {
                return new LayoutIndexV5HeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_header is invalid. Received: "));
            }
            case 309: {
              if ("layout/layout_index_v5_sidebar_header_0".equals(tag)) {
                return new LayoutIndexV5SidebarHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_index_v5_sidebar_header is invalid. Received: "));
            }
            case 310: {
              if ("layout/layout_input_underline_item_0".equals(tag)) {
                return new LayoutInputUnderlineItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_input_underline_item is invalid. Received: "));
            }
            case 311: {
              if ("layout/layout_list_empty_0".equals(tag)) {
                return new LayoutListEmptyBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_list_empty is invalid. Received: "));
            }
            case 312: {
              if ("layout/layout_listen_question_choice_item_0".equals(tag)) {
                return new LayoutListenQuestionChoiceItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_question_choice_item is invalid. Received: "));
            }
            case 313: {
              if ("layout/layout_listen_result_content_0".equals(tag)) {
                return new LayoutListenResultContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_result_content is invalid. Received: "));
            }
            case 314: {
              if ("layout/layout_listen_split_phase_item_0".equals(tag)) {
                return new LayoutListenSplitPhaseItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_split_phase_item is invalid. Received: "));
            }
            case 315: {
              if ("layout/layout_listen_task_type_four_0".equals(tag)) {
                return new LayoutListenTaskTypeFourBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_task_type_four is invalid. Received: "));
            }
            case 316: {
              if ("layout/layout_listen_task_type_one_0".equals(tag)) {
                return new LayoutListenTaskTypeOneBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_listen_task_type_one is invalid. Received: "));
            }
            case 317: {
              if ("layout/layout_loading_bd_0".equals(tag)) {
                return new LayoutLoadingBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_loading_bd is invalid. Received: "));
            }
            case 318: {
              if ("layout/layout_multi_image_item_0".equals(tag)) {
                return new LayoutMultiImageItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_multi_image_item is invalid. Received: "));
            }
            case 319: {
              if ("layout/layout_native_book_position_bd_0".equals(tag)) {
                return new LayoutNativeBookPositionBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_native_book_position_bd is invalid. Received: "));
            }
            case 320: {
              if ("layout/layout_native_book_word_show_bd_0".equals(tag)) {
                return new LayoutNativeBookWordShowBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_native_book_word_show_bd is invalid. Received: "));
            }
            case 321: {
              if ("layout/layout_offline_download_item_0".equals(tag)) {
                return new LayoutOfflineDownloadItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_offline_download_item is invalid. Received: "));
            }
            case 322: {
              if ("layout/layout_parse_header_bd_0".equals(tag)) {
                return new LayoutParseHeaderBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_parse_header_bd is invalid. Received: "));
            }
            case 323: {
              if ("layout/layout_popup_window_input_page_0".equals(tag)) {
                return new LayoutPopupWindowInputPageBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_popup_window_input_page is invalid. Received: "));
            }
            case 324: {
              if ("layout-land/layout_popup_window_self_write_0".equals(tag)) {
                return new LayoutPopupWindowSelfWriteBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_popup_window_self_write is invalid. Received: "));
            }
            case 325: {
              if ("layout/layout_probation_0".equals(tag)) {
                return new LayoutProbationBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_probation is invalid. Received: "));
            }
            case 326: {
              if ("layout/layout_purchasable_items_tab_0".equals(tag)) {
                return new LayoutPurchasableItemsTabBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_purchasable_items_tab is invalid. Received: "));
            }
            case 327: {
              if ("layout/layout_read_plan_item_0".equals(tag)) {
                return new LayoutReadPlanItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_plan_item is invalid. Received: "));
            }
            case 328: {
              if ("layout/layout_read_question_choice_item_0".equals(tag)) {
                return new LayoutReadQuestionChoiceItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_question_choice_item is invalid. Received: "));
            }
            case 329: {
              if ("layout/layout_read_question_input_item_0".equals(tag)) {
                return new LayoutReadQuestionInputItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_read_question_input_item is invalid. Received: "));
            }
            case 330: {
              if ("layout/layout_reading_longclick_popup_0".equals(tag)) {
                return new LayoutReadingLongclickPopupBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reading_longclick_popup is invalid. Received: "));
            }
            case 331: {
              if ("layout/layout_reading_result_content_0".equals(tag)) {
                return new LayoutReadingResultContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reading_result_content is invalid. Received: "));
            }
            case 332: {
              if ("layout/layout_reference_book_input_bd_0".equals(tag)) {
                return new LayoutReferenceBookInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_book_input_bd is invalid. Received: "));
            }
            case 333: {
              if ("layout/layout_reference_english_book_index_bd_0".equals(tag)) {
                return new LayoutReferenceEnglishBookIndexBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_english_book_index_bd is invalid. Received: "));
            }
            case 334: {
              if ("layout/layout_reference_english_book_input_bd_0".equals(tag)) {
                return new LayoutReferenceEnglishBookInputBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_reference_english_book_input_bd is invalid. Received: "));
            }
            case 335: {
              if ("layout/layout_retry_view_bd_0".equals(tag)) {
                return new LayoutRetryViewBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_retry_view_bd is invalid. Received: "));
            }
            case 336: {
              if ("layout/layout_review_question_selection_single_0".equals(tag)) {
                return new LayoutReviewQuestionSelectionSingleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_question_selection_single is invalid. Received: "));
            }
            case 337: {
              if ("layout/layout_review_questions_card_0".equals(tag)) {
                return new LayoutReviewQuestionsCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_questions_card is invalid. Received: "));
            }
            case 338: {
              if ("layout/layout_review_result_content_bd_0".equals(tag)) {
                return new LayoutReviewResultContentBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_result_content_bd is invalid. Received: "));
            }
            case 339: {
              if ("layout/layout_review_result_content_new_bd_0".equals(tag)) {
                return new LayoutReviewResultContentNewBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_review_result_content_new_bd is invalid. Received: "));
            }
            case 340: {
              if ("layout/layout_scene_img_def_0".equals(tag)) {
                return new LayoutSceneImgDefBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_scene_img_def is invalid. Received: "));
            }
            case 341: {
              if ("layout/layout_school_book_item_0".equals(tag)) {
                return new LayoutSchoolBookItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_school_book_item is invalid. Received: "));
            }
            case 342: {
              if ("layout/layout_school_lesson_item_0".equals(tag)) {
                return new LayoutSchoolLessonItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_school_lesson_item is invalid. Received: "));
            }
            case 343: {
              if ("layout/layout_search_history_bottom_0".equals(tag)) {
                return new LayoutSearchHistoryBottomBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_history_bottom is invalid. Received: "));
            }
            case 344: {
              if ("layout/layout_search_keyboard_bd_0".equals(tag)) {
                return new LayoutSearchKeyboardBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_keyboard_bd is invalid. Received: "));
            }
            case 345: {
              if ("layout/layout_search_list_header_0".equals(tag)) {
                return new LayoutSearchListHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_search_list_header is invalid. Received: "));
            }
            case 346: {
              if ("layout/layout_share_bottom_bd_0".equals(tag)) {
                return new LayoutShareBottomBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_share_bottom_bd is invalid. Received: "));
            }
            case 347: {
              if ("layout/layout_share_chanel_bd_0".equals(tag)) {
                return new LayoutShareChanelBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_share_chanel_bd is invalid. Received: "));
            }
            case 348: {
              if ("layout/layout_stroke_popup_write_item_0".equals(tag)) {
                return new LayoutStrokePopupWriteItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_stroke_popup_write_item is invalid. Received: "));
            }
            case 349: {
              if ("layout/layout_tab_drop_popwindow_bd_0".equals(tag)) {
                return new LayoutTabDropPopwindowBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_tab_drop_popwindow_bd is invalid. Received: "));
            }
            case 350: {
              if ("layout/layout_toolbar_bd_0".equals(tag)) {
                return new LayoutToolbarBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_toolbar_bd is invalid. Received: "));
            }
            default:
              break;
          }
          // Leaves the outer switch for ids 301..350 that had no case; none exist, since every id
          // in that range is listed.
          break;
        // Local ids 351..376, since (351 - 1) / 50 = 7 and (376 - 1) / 50 = 7. This last group
        // holds only 26 cases, while each earlier group holds 50.
        case 7:
          switch(localizedLayoutId) {
            case 351: {
              if ("layout/layout_toolbar_centerize_bd_0".equals(tag)) {
                return new LayoutToolbarCenterizeBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_toolbar_centerize_bd is invalid. Received: "));
            }
            case 352: {
              if ("layout/layout_user_info_chip_item_0".equals(tag)) {
                return new LayoutUserInfoChipItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_user_info_chip_item is invalid. Received: "));
            }
            case 353: {
              if ("layout/layout_version_upgrade_dialog_0".equals(tag)) {
                return new LayoutVersionUpgradeDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_version_upgrade_dialog is invalid. Received: "));
            }
            case 354: {
              if ("layout/layout_video_plate_content_bd_0".equals(tag)) {
                return new LayoutVideoPlateContentBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_video_plate_content_bd is invalid. Received: "));
            }
            case 355: {
              if ("layout/layout_view_english_word_show_0".equals(tag)) {
                return new LayoutViewEnglishWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_view_english_word_show is invalid. Received: "));
            }
            case 356: {
              if ("layout/layout_view_word_show_0".equals(tag)) {
                return new LayoutViewWordShowBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_view_word_show is invalid. Received: "));
            }
            case 357: {
              if ("layout/layout_web_setting_dragable_title_0".equals(tag)) {
                return new LayoutWebSettingDragableTitleBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_web_setting_dragable_title is invalid. Received: "));
            }
            case 358: {
              if ("layout/layout_web_setting_v5_0".equals(tag)) {
                return new LayoutWebSettingV5BindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_web_setting_v5 is invalid. Received: "));
            }
            case 359: {
              if ("layout/layout_word_detail_shuxie_0".equals(tag)) {
                return new LayoutWordDetailShuxieBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_detail_shuxie is invalid. Received: "));
            }
            case 360: {
              if ("layout/layout_word_discrimination_search_bd_0".equals(tag)) {
                return new LayoutWordDiscriminationSearchBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_discrimination_search_bd is invalid. Received: "));
            }
            case 361: {
              if ("layout/layout_word_header_bd_0".equals(tag)) {
                return new LayoutWordHeaderBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_header_bd is invalid. Received: "));
            }
            case 362: {
              if ("layout/layout_word_page_menu_0".equals(tag)) {
                return new LayoutWordPageMenuBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_page_menu is invalid. Received: "));
            }
            case 363: {
              if ("layout/layout_word_search_bd_0".equals(tag)) {
                return new LayoutWordSearchBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_word_search_bd is invalid. Received: "));
            }
            case 364: {
              if ("layout/lookup_history_fragment_0".equals(tag)) {
                return new LookupHistoryFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for lookup_history_fragment is invalid. Received: "));
            }
            case 365: {
              if ("layout/memorize_word_column_item_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_layout is invalid. Received: "));
            }
            case 366: {
              if ("layout/memorize_word_column_item_more_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemMoreLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_more_layout is invalid. Received: "));
            }
            case 367: {
              if ("layout/memorize_word_column_item_school_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemSchoolLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_school_layout is invalid. Received: "));
            }
            case 368: {
              if ("layout/memorize_word_column_item_title_layout_0".equals(tag)) {
                return new MemorizeWordColumnItemTitleLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for memorize_word_column_item_title_layout is invalid. Received: "));
            }
            case 369: {
              if ("layout/pad_home_main_frgament_layout_0".equals(tag)) {
                return new PadHomeMainFrgamentLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for pad_home_main_frgament_layout is invalid. Received: "));
            }
            case 370: {
              if ("layout/pronounce_item_layout_0".equals(tag)) {
                return new PronounceItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for pronounce_item_layout is invalid. Received: "));
            }
            case 371: {
              if ("layout/search_history_fragment_0".equals(tag)) {
                return new SearchHistoryFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_fragment is invalid. Received: "));
            }
            case 372: {
              if ("layout/search_history_header_layout_bd_0".equals(tag)) {
                return new SearchHistoryHeaderLayoutBdBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_header_layout_bd is invalid. Received: "));
            }
            case 373: {
              if ("layout/search_history_item_adapter_0".equals(tag)) {
                return new SearchHistoryItemAdapterBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_item_adapter is invalid. Received: "));
            }
            case 374: {
              if ("layout/search_history_v5_fragment_0".equals(tag)) {
                return new SearchHistoryV5FragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for search_history_v5_fragment is invalid. Received: "));
            }
            case 375: {
              if ("layout/video_microlesson_item_layout_0".equals(tag)) {
                return new VideoMicrolessonItemLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for video_microlesson_item_layout is invalid. Received: "));
            }
            // Highest local id. It equals the SparseIntArray capacity of 376 and is one below the
            // HashMap capacity of 377.
            case 376: {
              if ("layout/video_microlesson_item_simple_layout_0".equals(tag)) {
                return new VideoMicrolessonItemSimpleLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for video_microlesson_item_simple_layout is invalid. Received: "));
            }
            // Local ids 377..400 would also select this branch, since (400 - 1) / 50 = 7. They
            // land here and end in return null.
            default:
              break;
          }
          // Leaves the outer switch for ids 377..400, which then return null.
          break;
        // Local ids of 401 or more give a group of 8 or higher and land here, returning null.
        default:
          break;
      }
    }
    // Reached for unknown layout ids and for any local id without a case. A known id with a
    // matching tag always returns earlier, and a known id with a wrong tag always throws earlier.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers treat both as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive on the whole tag string, including the qualifier prefix
    // and the trailing suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes tmpVal only on its non-null branch. An unknown tag therefore returns 0
    // instead of throwing NullPointerException, and 0 is the same "not found" value used for a
    // null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for bindings built from several root views, with only views[0] supplying the tag.
   * Every path here returns null. For a known layout id, the only observable effect is the
   * RuntimeException when the first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(
      DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. Reading it first would throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the id is not a layout of this mapper.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the other views are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * As a nested static class, it initializes its map on first access to sKeys, not when
   * DataBinderMapperImpl is loaded.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Maps the full tag string, e.g. "layout/layout_toolbar_bd_0", to a layout resource id. With
     * HashMap's default load factor of 0.75, a requested capacity of 377 rounds up to a 512-slot
     * table with a resize threshold of 384. That leaves room for all 376 layouts without
     * rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(377);
  }
}
