package cn.telleto.android.digitize;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.telleto.android.digitize.databinding.FycdPronounceItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeCharacteristicColumnsItemLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemDailyStudyLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.HomeColumnItemTitleLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemAddCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.ItemCategoryWordBodyBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemGuidePageBindingImpl;
import cn.telleto.android.digitize.databinding.ItemHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutHomeTabGameBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutHomeTabLessonBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemModuleIdiomStoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemReviewStudyCardBindingImpl;
import cn.telleto.android.digitize.databinding.ItemRobotChatSentenceBindingImpl;
import cn.telleto.android.digitize.databinding.ItemShufaWordBodyBindingImpl;
import cn.telleto.android.digitize.databinding.ItemUserProductBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWebBroswerHeadBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5ContentBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5SidebarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookJuyifansanItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlainChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZaojuContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookZuciSingleItemBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutButtonAddBookBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCardSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutChengyuCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCommonBackBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanSplitBindingImpl;
import welderex.callback.ComposeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated mapper that creates view bindings from a localized layout id and
 * tag, lists the dependent mappers, and turns a binding id into its name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The 376 is only an initial capacity. The array starts empty, and SparseIntArray grows past
   * that size if more keys are put, so the number caps nothing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(376);

  /**
   * Creates the binding for a localized layout id, checking the view's tag
   * first. Returns null for ids this range does not handle.
   */
  public static ViewDataBinding getDataBinderForLocalId(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Only ids 201 through 250 are handled here. Any other id reaches the default branch and
      // returns null instead of throwing. A null result therefore means the id is outside this
      // range. An id inside the range with the wrong tag always throws, so the two kinds of
      // failure stay distinguishable to the caller.
      switch(localizedLayoutId) {
        case 201: {
          // The string literal is the receiver of equals, so a null tag does not raise
          // NullPointerException. It fails the match and falls through to the
          // IllegalArgumentException below. Every case in this switch has the same shape: exactly
          // one accepted tag per id, always ending in "_0".
          if ("layout/fycd_pronounce_item_layout_0".equals(tag)) {
            return new FycdPronounceItemLayoutBindingImpl(component, view);
          }
          // An id and a tag that disagree mean the view's tag does not belong to this layout.
          // Building the binding anyway would bind it to a view tree it was not made for, so this
          // throws instead. The tag and the message text are both handed to
          // ComposeUtils.concatWithObject to form the exception message.
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for fycd_pronounce_item_layout is invalid. Received: "));
        }
        case 202: {
          if ("layout/home_characteristic_columns_item_layout_0".equals(tag)) {
            return new HomeCharacteristicColumnsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_characteristic_columns_item_layout is invalid. Received: "));
        }
        case 203: {
          if ("layout/home_column_item_daily_study_layout_0".equals(tag)) {
            return new HomeColumnItemDailyStudyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_daily_study_layout is invalid. Received: "));
        }
        case 204: {
          if ("layout/home_column_item_special_layout_0".equals(tag)) {
            return new HomeColumnItemSpecialLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_special_layout is invalid. Received: "));
        }
        case 205: {
          if ("layout/home_column_item_title_layout_0".equals(tag)) {
            return new HomeColumnItemTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for home_column_item_title_layout is invalid. Received: "));
        }
        case 206: {
          if ("layout/item_add_collection_0".equals(tag)) {
            return new ItemAddCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_add_collection is invalid. Received: "));
        }
        case 207: {
          if ("layout/item_category_word_body_0".equals(tag)) {
            return new ItemCategoryWordBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_category_word_body is invalid. Received: "));
        }
        case 208: {
          if ("layout/item_fulu_ckxx_layout_0".equals(tag)) {
            return new ItemFuluCkxxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_ckxx_layout is invalid. Received: "));
        }
        case 209: {
          if ("layout/item_fulu_index_0".equals(tag)) {
            return new ItemFuluIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_index is invalid. Received: "));
        }
        case 210: {
          if ("layout/item_fulu_index_layout_0".equals(tag)) {
            return new ItemFuluIndexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_fulu_index_layout is invalid. Received: "));
        }
        case 211: {
          if ("layout/item_guide_page_0".equals(tag)) {
            return new ItemGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_guide_page is invalid. Received: "));
        }
        case 212: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_history is invalid. Received: "));
        }
        case 213: {
          if ("layout/item_layout_home_tab_game_0".equals(tag)) {
            return new ItemLayoutHomeTabGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_home_tab_game is invalid. Received: "));
        }
        case 214: {
          if ("layout/item_layout_home_tab_lesson_0".equals(tag)) {
            return new ItemLayoutHomeTabLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_home_tab_lesson is invalid. Received: "));
        }
        case 215: {
          if ("layout/item_layout_purchase_options_0".equals(tag)) {
            return new ItemLayoutPurchaseOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_purchase_options is invalid. Received: "));
        }
        case 216: {
          if ("layout/item_layout_word_click_eng_0".equals(tag)) {
            return new ItemLayoutWordClickEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_click_eng is invalid. Received: "));
        }
        case 217: {
          if ("layout/item_layout_word_show_0".equals(tag)) {
            return new ItemLayoutWordShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show is invalid. Received: "));
        }
        case 218: {
          if ("layout/item_layout_word_show_chn_0".equals(tag)) {
            return new ItemLayoutWordShowChnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_chn is invalid. Received: "));
        }
        case 219: {
          if ("layout/item_layout_word_show_chn_header_0".equals(tag)) {
            return new ItemLayoutWordShowChnHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_chn_header is invalid. Received: "));
        }
        case 220: {
          if ("layout/item_layout_word_show_eng_0".equals(tag)) {
            return new ItemLayoutWordShowEngBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_eng is invalid. Received: "));
        }
        case 221: {
          if ("layout/item_layout_word_show_multi_chn_0".equals(tag)) {
            return new ItemLayoutWordShowMultiChnBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_layout_word_show_multi_chn is invalid. Received: "));
        }
        case 222: {
          if ("layout/item_module_idiom_story_0".equals(tag)) {
            return new ItemModuleIdiomStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_module_idiom_story is invalid. Received: "));
        }
        case 223: {
          if ("layout/item_review_study_card_0".equals(tag)) {
            return new ItemReviewStudyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_review_study_card is invalid. Received: "));
        }
        case 224: {
          if ("layout/item_robot_chat_sentence_0".equals(tag)) {
            return new ItemRobotChatSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_robot_chat_sentence is invalid. Received: "));
        }
        case 225: {
          if ("layout/item_shufa_word_body_0".equals(tag)) {
            return new ItemShufaWordBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_shufa_word_body is invalid. Received: "));
        }
        case 226: {
          if ("layout/item_user_product_0".equals(tag)) {
            return new ItemUserProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_user_product is invalid. Received: "));
        }
        case 227: {
          if ("layout/item_web_broswer_head_0".equals(tag)) {
            return new ItemWebBroswerHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_web_broswer_head is invalid. Received: "));
        }
        case 228: {
          if ("layout/item_word_index_v5_0".equals(tag)) {
            return new ItemWordIndexV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5 is invalid. Received: "));
        }
        case 229: {
          if ("layout/item_word_index_v5_content_0".equals(tag)) {
            return new ItemWordIndexV5ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5_content is invalid. Received: "));
        }
        case 230: {
          if ("layout/item_word_index_v5_sidebar_0".equals(tag)) {
            return new ItemWordIndexV5SidebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for item_word_index_v5_sidebar is invalid. Received: "));
        }
        case 231: {
          if ("layout/layout_binding_empty_0".equals(tag)) {
            return new LayoutBindingEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_binding_empty is invalid. Received: "));
        }
        case 232: {
          if ("layout/layout_binding_toolbar_bd_0".equals(tag)) {
            return new LayoutBindingToolbarBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_binding_toolbar_bd is invalid. Received: "));
        }
        case 233: {
          if ("layout/layout_book_detail_header_bd_0".equals(tag)) {
            return new LayoutBookDetailHeaderBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_detail_header_bd is invalid. Received: "));
        }
        case 234: {
          if ("layout/layout_book_juyifansan_item_0".equals(tag)) {
            return new LayoutBookJuyifansanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_juyifansan_item is invalid. Received: "));
        }
        case 235: {
          if ("layout/layout_book_plain_chip_item_0".equals(tag)) {
            return new LayoutBookPlainChipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_plain_chip_item is invalid. Received: "));
        }
        case 236: {
          if ("layout/layout_book_plan_duration_item_0".equals(tag)) {
            return new LayoutBookPlanDurationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_plan_duration_item is invalid. Received: "));
        }
        case 237: {
          if ("layout/layout_book_unit_item_0".equals(tag)) {
            return new LayoutBookUnitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_unit_item is invalid. Received: "));
        }
        case 238: {
          if ("layout/layout_book_unit_thin_item_0".equals(tag)) {
            return new LayoutBookUnitThinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_unit_thin_item is invalid. Received: "));
        }
        case 239: {
          if ("layout/layout_book_version_item_0".equals(tag)) {
            return new LayoutBookVersionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_version_item is invalid. Received: "));
        }
        case 240: {
          if ("layout/layout_book_words_header_0".equals(tag)) {
            return new LayoutBookWordsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_words_header is invalid. Received: "));
        }
        case 241: {
          if ("layout/layout_book_words_item_0".equals(tag)) {
            return new LayoutBookWordsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_words_item is invalid. Received: "));
        }
        case 242: {
          if ("layout/layout_book_zaoju_content_0".equals(tag)) {
            return new LayoutBookZaojuContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zaoju_content is invalid. Received: "));
        }
        case 243: {
          if ("layout/layout_book_zuci_content_0".equals(tag)) {
            return new LayoutBookZuciContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zuci_content is invalid. Received: "));
        }
        case 244: {
          if ("layout/layout_book_zuci_single_item_bd_0".equals(tag)) {
            return new LayoutBookZuciSingleItemBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_book_zuci_single_item_bd is invalid. Received: "));
        }
        case 245: {
          if ("layout/layout_button_add_book_0".equals(tag)) {
            return new LayoutButtonAddBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_button_add_book is invalid. Received: "));
        }
        case 246: {
          if ("layout/layout_card_setting_dialog_0".equals(tag)) {
            return new LayoutCardSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_card_setting_dialog is invalid. Received: "));
        }
        case 247: {
          if ("layout/layout_chengyu_category_item_0".equals(tag)) {
            return new LayoutChengyuCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_chengyu_category_item is invalid. Received: "));
        }
        case 248: {
          if ("layout/layout_common_back_bd_0".equals(tag)) {
            return new LayoutCommonBackBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_common_back_bd is invalid. Received: "));
        }
        case 249: {
          if ("layout/layout_create_review_plan_0".equals(tag)) {
            return new LayoutCreateReviewPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_create_review_plan is invalid. Received: "));
        }
        // This is the last id of the range. A layout added here needs its own case with its exact
        // tag string. Otherwise its id falls to the default branch and yields null instead of a
        // binding.
        case 250: {
          if ("layout/layout_create_review_plan_split_0".equals(tag)) {
            return new LayoutCreateReviewPlanSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag,"The tag for layout_create_review_plan_split is invalid. Received: "));
        }
        // Returning null rather than throwing lets ids from other ranges pass through this method
        // without error.
        default:
          return null;
      }
  }

  /**
   * Returns the mappers from other packages that this mapper depends on, in the order they are
   * added below.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, so the list never resizes. A new
    // ArrayList and new mapper instances are built on every call, and nothing is cached between
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This mapper comes from the androidx data binding library. The three after it come from the
    // com.welderex packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welderex.collection.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    result.add(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a local BR id to its name by looking it up in InnerBrLookup.sKeys. The cast to String
   * assumes every value stored there is a String; a value of any other type would raise
   * ClassCastException at this point.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return (String) InnerBrLookup.sKeys.get(localId);
  }
}
