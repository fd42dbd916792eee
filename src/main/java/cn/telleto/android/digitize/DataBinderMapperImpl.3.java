package cn.telleto.android.digitize;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.databinding.ActivityActivateByCodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityAdWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityAppDetailLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBookIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBookScanResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityBriefInterpretationLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBdBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionWordLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDetailExplainWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictCategoryBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityExamStartSplitBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFontSizeItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFontSizeLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluClassifyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFytxMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHfshyyscMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHomeMainLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHomeVideoPlayBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ActivityLayoutSuspendBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityListenTrainResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityModuleCalligraphyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityModuleListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyWalletBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMywalletListDetailBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityNativeBookBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityNetSearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadPanesMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPasteBoardBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityProductPurchaseBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityQuickSeearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadTraningContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadingResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewResultNewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewWordsListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityRobotContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityRobotSingleContentBindingImpl;
import welderex.callback.ComposeUtils;

/**
 * Picks the concrete binding class for a root view from its internal layout id. The constants, the
 * case labels and the values stored in layoutIdLookup must all agree. If they drift apart, a
 * layout gets bound with the wrong class or with none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 50 with no gaps. None of them is 0, which is what
   * SparseIntArray.get returns for a key it does not hold, so an unmapped layout matches no case.
   * Two constants with the same value would stop the switch from compiling, since case labels must
   * be distinct.
   */
  private static final int LAYOUT_ACTIVITYACTIVATEBYCODE = 1;

  private static final int LAYOUT_ACTIVITYADWEB = 2;

  private static final int LAYOUT_ACTIVITYAPPDETAILLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYBOOKINDEX = 4;

  private static final int LAYOUT_ACTIVITYBOOKSCANRESULT = 5;

  private static final int LAYOUT_ACTIVITYBRIEFINTERPRETATIONLAYOUT = 6;

  /**
   * The numbering follows the layout names in alphabetical order, which is why
   * activity_clean_webview gets 7 and its _bd variant gets 8. The imports list the _bd binding
   * class first, so the import order is not the numbering.
   */
  private static final int LAYOUT_ACTIVITYCLEANWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYCLEANWEBVIEWBD = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONEDIT = 9;

  private static final int LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYDETAILEXPLAINWEB = 11;

  private static final int LAYOUT_ACTIVITYDICTCATEGORY = 12;

  private static final int LAYOUT_ACTIVITYEXAMSTARTSPLIT = 13;

  private static final int LAYOUT_ACTIVITYFONTSIZEITEMLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYFONTSIZELAYOUT = 15;

  private static final int LAYOUT_ACTIVITYFULUCKXX = 16;

  private static final int LAYOUT_ACTIVITYFULUCLASSIFY = 17;

  private static final int LAYOUT_ACTIVITYFULUSTUDY = 18;

  private static final int LAYOUT_ACTIVITYFYTXMAIN = 19;

  private static final int LAYOUT_ACTIVITYHFSHYYSCMAIN = 20;

  private static final int LAYOUT_ACTIVITYHOMEMAINLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYHOMEVIDEOPLAY = 22;

  private static final int LAYOUT_ACTIVITYINDEXV5 = 23;

  private static final int LAYOUT_ACTIVITYLAYOUTSUSPEND = 24;

  private static final int LAYOUT_ACTIVITYLISTENTRAINRESULT = 25;

  private static final int LAYOUT_ACTIVITYMODULECALLIGRAPHY = 26;

  private static final int LAYOUT_ACTIVITYMODULELIST = 27;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 28;

  private static final int LAYOUT_ACTIVITYMYWALLET = 29;

  private static final int LAYOUT_ACTIVITYMYWALLETLISTDETAIL = 30;

  private static final int LAYOUT_ACTIVITYNATIVEBOOK = 31;

  private static final int LAYOUT_ACTIVITYNETSEARCH = 32;

  private static final int LAYOUT_ACTIVITYOFFLINEDOWNLOAD = 33;

  private static final int LAYOUT_ACTIVITYPADMAINHOME = 34;

  private static final int LAYOUT_ACTIVITYPADPANESMAINHOME = 35;

  private static final int LAYOUT_ACTIVITYPADWORDDISCRIMINATION = 36;

  private static final int LAYOUT_ACTIVITYPASTEBOARD = 37;

  private static final int LAYOUT_ACTIVITYPRODUCTPURCHASE = 38;

  private static final int LAYOUT_ACTIVITYQUICKSEEARCH = 39;

  private static final int LAYOUT_ACTIVITYREADBOOKSHELF = 40;

  private static final int LAYOUT_ACTIVITYREADTRANINGCONTENT = 41;

  private static final int LAYOUT_ACTIVITYREADINGRESULT = 42;

  private static final int LAYOUT_ACTIVITYREVIEWINDEX = 43;

  private static final int LAYOUT_ACTIVITYREVIEWNOTIFYSETTING = 44;

  private static final int LAYOUT_ACTIVITYREVIEWRESULT = 45;

  private static final int LAYOUT_ACTIVITYREVIEWRESULTNEW = 46;

  private static final int LAYOUT_ACTIVITYREVIEWSTUDY = 47;

  private static final int LAYOUT_ACTIVITYREVIEWWORDSLIST = 48;

  private static final int LAYOUT_ACTIVITYROBOTCONTENT = 49;

  /**
   * This is the highest id. Adding a layout takes a new unique constant, a matching case below and
   * an entry for it in layoutIdLookup. Renumbering the existing constants is only safe if the
   * lookup values change with them.
   */
  private static final int LAYOUT_ACTIVITYROBOTSINGLECONTENT = 50;

  // Maps layout resource ids to the internal ids used by the binding switches.
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(376);

  // Creates the binding for an internal layout id after checking the root view's tag.
  public static ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch only chooses the binding class. The tag check inside each case confirms the view
    // carries the tag expected for that layout, so a view paired with the wrong internal id fails
    // here instead of being wrapped in another layout's binding.
    switch(internalId) {
        // Every case ends in either a return or a throw, so no case falls through into the next.
        // Keep that shape when adding cases, because a missing exit would run the next layout's
        // check against this view.
        case LAYOUT_ACTIVITYACTIVATEBYCODE: {
          // The literal is the receiver of equals, so a null tag, or a tag that is not a String,
          // gives false and falls through to the throw instead of raising a NullPointerException.
          // The match is exact, including the "_0" suffix, with no trimming, case folding or
          // prefix matching.
          if ("layout/activity_activate_by_code_0".equals(tag)) {
            return new ActivityActivateByCodeBindingImpl(component, view);
          }
          // IllegalArgumentException is unchecked and is not caught here, so it goes straight to
          // whoever asked for the binding. The message is built from the received tag and the
          // layout name so the failure shows what was actually found on the view.
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_activate_by_code is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYADWEB: {
          if ("layout/activity_ad_web_0".equals(tag)) {
            return new ActivityAdWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ad_web is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYAPPDETAILLAYOUT: {
          if ("layout/activity_app_detail_layout_0".equals(tag)) {
            return new ActivityAppDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_app_detail_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBOOKINDEX: {
          if ("layout/activity_book_index_0".equals(tag)) {
            return new ActivityBookIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_book_index is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBOOKSCANRESULT: {
          if ("layout/activity_book_scan_result_0".equals(tag)) {
            return new ActivityBookScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_book_scan_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYBRIEFINTERPRETATIONLAYOUT: {
          if ("layout/activity_brief_interpretation_layout_0".equals(tag)) {
            return new ActivityBriefInterpretationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_brief_interpretation_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCLEANWEBVIEW: {
          if ("layout/activity_clean_webview_0".equals(tag)) {
            return new ActivityCleanWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_clean_webview is invalid. Received: "));
        }
        // Because the match is exact, this case stays apart from activity_clean_webview above. A
        // tag for one never satisfies the other, even though one name is a prefix of the other.
        case LAYOUT_ACTIVITYCLEANWEBVIEWBD: {
          if ("layout/activity_clean_webview_bd_0".equals(tag)) {
            return new ActivityCleanWebviewBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_clean_webview_bd is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCOLLECTIONEDIT: {
          if ("layout/activity_collection_edit_0".equals(tag)) {
            return new ActivityCollectionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_collection_edit is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT: {
          if ("layout/activity_collection_word_layout_0".equals(tag)) {
            return new ActivityCollectionWordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_collection_word_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYDETAILEXPLAINWEB: {
          if ("layout/activity_detail_explain_web_0".equals(tag)) {
            return new ActivityDetailExplainWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_detail_explain_web is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYDICTCATEGORY: {
          if ("layout/activity_dict_category_0".equals(tag)) {
            return new ActivityDictCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_dict_category is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYEXAMSTARTSPLIT: {
          if ("layout/activity_exam_start_split_0".equals(tag)) {
            return new ActivityExamStartSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_exam_start_split is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFONTSIZEITEMLAYOUT: {
          if ("layout/activity_font_size_item_layout_0".equals(tag)) {
            return new ActivityFontSizeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_font_size_item_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFONTSIZELAYOUT: {
          if ("layout/activity_font_size_layout_0".equals(tag)) {
            return new ActivityFontSizeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_font_size_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUCKXX: {
          if ("layout/activity_fulu_ckxx_0".equals(tag)) {
            return new ActivityFuluCkxxBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_ckxx is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUCLASSIFY: {
          if ("layout/activity_fulu_classify_0".equals(tag)) {
            return new ActivityFuluClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_classify is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFULUSTUDY: {
          if ("layout/activity_fulu_study_0".equals(tag)) {
            return new ActivityFuluStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fulu_study is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYFYTXMAIN: {
          if ("layout/activity_fytx_main_0".equals(tag)) {
            return new ActivityFytxMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_fytx_main is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYHFSHYYSCMAIN: {
          if ("layout/activity_hfshyysc_main_0".equals(tag)) {
            return new ActivityHfshyyscMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_hfshyysc_main is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYHOMEMAINLAYOUT: {
          if ("layout/activity_home_main_layout_0".equals(tag)) {
            return new ActivityHomeMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_home_main_layout is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYHOMEVIDEOPLAY: {
          if ("layout/activity_home_video_play_0".equals(tag)) {
            return new ActivityHomeVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_home_video_play is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYINDEXV5: {
          if ("layout/activity_index_v5_0".equals(tag)) {
            return new ActivityIndexV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_index_v5 is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYLAYOUTSUSPEND: {
          if ("layout/activity_layout_suspend_0".equals(tag)) {
            return new ActivityLayoutSuspendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_layout_suspend is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYLISTENTRAINRESULT: {
          if ("layout/activity_listen_train_result_0".equals(tag)) {
            return new ActivityListenTrainResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_listen_train_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMODULECALLIGRAPHY: {
          if ("layout/activity_module_calligraphy_0".equals(tag)) {
            return new ActivityModuleCalligraphyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_module_calligraphy is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMODULELIST: {
          if ("layout/activity_module_list_0".equals(tag)) {
            return new ActivityModuleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_module_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_my_collection is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_my_wallet is invalid. Received: "));
        }
        // activity_mywallet_list_detail and activity_my_wallet differ only by underscores and a
        // suffix. Each literal has to keep its own spelling to stay tied to its own binding class.
        case LAYOUT_ACTIVITYMYWALLETLISTDETAIL: {
          if ("layout/activity_mywallet_list_detail_0".equals(tag)) {
            return new ActivityMywalletListDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_mywallet_list_detail is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYNATIVEBOOK: {
          if ("layout/activity_native_book_0".equals(tag)) {
            return new ActivityNativeBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_native_book is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYNETSEARCH: {
          if ("layout/activity_net_search_0".equals(tag)) {
            return new ActivityNetSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_net_search is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYOFFLINEDOWNLOAD: {
          if ("layout/activity_offline_download_0".equals(tag)) {
            return new ActivityOfflineDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_offline_download is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADMAINHOME: {
          if ("layout/activity_pad_main_home_0".equals(tag)) {
            return new ActivityPadMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_main_home is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADPANESMAINHOME: {
          if ("layout/activity_pad_panes_main_home_0".equals(tag)) {
            return new ActivityPadPanesMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_panes_main_home is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPADWORDDISCRIMINATION: {
          if ("layout/activity_pad_word_discrimination_0".equals(tag)) {
            return new ActivityPadWordDiscriminationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_pad_word_discrimination is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPASTEBOARD: {
          if ("layout/activity_paste_board_0".equals(tag)) {
            return new ActivityPasteBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_paste_board is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRODUCTPURCHASE: {
          if ("layout/activity_product_purchase_0".equals(tag)) {
            return new ActivityProductPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_product_purchase is invalid. Received: "));
        }
        // The spelling "seearch" is part of the tag this check expects. Changing the literal alone
        // makes every bind of this layout throw.
        case LAYOUT_ACTIVITYQUICKSEEARCH: {
          if ("layout/activity_quick_seearch_0".equals(tag)) {
            return new ActivityQuickSeearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_quick_seearch is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREADBOOKSHELF: {
          if ("layout/activity_read_bookshelf_0".equals(tag)) {
            return new ActivityReadBookshelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_read_bookshelf is invalid. Received: "));
        }
        // The same holds for "traning": the literal must match the received tag character for
        // character, so it cannot be corrected here by itself.
        case LAYOUT_ACTIVITYREADTRANINGCONTENT: {
          if ("layout/activity_read_traning_content_0".equals(tag)) {
            return new ActivityReadTraningContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_read_traning_content is invalid. Received: "));
        }
        // This id sorts after activity_read_traning_content because '_' comes before 'i' in
        // character order. A new layout name has to be placed by that same rule if the
        // alphabetical numbering is kept.
        case LAYOUT_ACTIVITYREADINGRESULT: {
          if ("layout/activity_reading_result_0".equals(tag)) {
            return new ActivityReadingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_reading_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWINDEX: {
          if ("layout/activity_review_index_0".equals(tag)) {
            return new ActivityReviewIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_index is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWNOTIFYSETTING: {
          if ("layout/activity_review_notify_setting_0".equals(tag)) {
            return new ActivityReviewNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_notify_setting is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWRESULT: {
          if ("layout/activity_review_result_0".equals(tag)) {
            return new ActivityReviewResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_result is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWRESULTNEW: {
          if ("layout/activity_review_result_new_0".equals(tag)) {
            return new ActivityReviewResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_result_new is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWSTUDY: {
          if ("layout/activity_review_study_0".equals(tag)) {
            return new ActivityReviewStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_study is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYREVIEWWORDSLIST: {
          if ("layout/activity_review_words_list_0".equals(tag)) {
            return new ActivityReviewWordsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_review_words_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYROBOTCONTENT: {
          if ("layout/activity_robot_content_0".equals(tag)) {
            return new ActivityRobotContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_robot_content is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYROBOTSINGLECONTENT: {
          if ("layout/activity_robot_single_content_0".equals(tag)) {
            return new ActivityRobotSingleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_robot_single_content is invalid. Received: "));
        }
    }
    // Reached for any internal id outside 1..50, including the 0 that an unmapped layout yields.
    // Callers get null rather than an exception, so the result has to be checked before use.
    return null;
  }

}
