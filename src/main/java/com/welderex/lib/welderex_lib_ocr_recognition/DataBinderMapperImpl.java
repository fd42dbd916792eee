/*
 * Maps layout resource ids and root-view tags to the binding class for each of this module's 23
 * layouts. getDataBinder turns a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against that layout's exact tag
 * string and builds the matching binding, throwing when the tag is missing or wrong. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding variables through InnerBrLookup, and collectDependencies
 * supplies the mappers used for layouts outside this module.
 */
package com.welderex.lib.welderex_lib_ocr_recognition;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiGrammaticalAnalysisBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiHomeDemoBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrHistoryBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBindingLargeImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTextCompareBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentVoiceTouchInputBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrGrammaKeywordBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrRecommendTagBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutToolbarOcrBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBindingImpl;

import welderex.callback.ComposeUtils;
import welderex.callback.MixedHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table it reads is static and filled once when the class loads, so
 * separate instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 23 and only the switch in getDataBinder uses them. They start at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 can safely mean "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS = 1;

  private static final int LAYOUT_ACTIVITYAIHOMEDEMO = 2;

  private static final int LAYOUT_ACTIVITYOCRHISTORY = 3;

  private static final int LAYOUT_ACTIVITYOCRRECOGNITION = 4;

  private static final int LAYOUT_ACTIVITYPHOTOEDITOR = 5;

  private static final int LAYOUT_ACTIVITYPHOTOHMSTRANSLATION = 6;

  private static final int LAYOUT_ACTIVITYPHOTOTRANSLATION = 7;

  private static final int LAYOUT_ACTIVITYTEXTCOMPARE = 8;

  private static final int LAYOUT_ACTIVITYTRANSLATIONHOME = 9;

  private static final int LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS = 10;

  private static final int LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL = 11;

  private static final int LAYOUT_FRAGMENTPHOTORECOGNIZE = 12;

  private static final int LAYOUT_FRAGMENTTRANSLATEEDIT = 13;

  private static final int LAYOUT_FRAGMENTVOICETOUCHINPUT = 14;

  private static final int LAYOUT_ITEMOCRGRAMMAKEYWORD = 15;

  private static final int LAYOUT_ITEMOCRRECOMMENDTAG = 16;

  private static final int LAYOUT_LAYOUTIMAGEHEAD = 17;

  private static final int LAYOUT_LAYOUTIMAGEITEM = 18;

  private static final int LAYOUT_LAYOUTTEXTCOMPAREITEM = 19;

  private static final int LAYOUT_LAYOUTTOOLBAROCR = 20;

  private static final int LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM = 21;

  private static final int LAYOUT_LAYOUTTRANSLATIONCHATUSER = 22;

  private static final int LAYOUT_PICTURECLIPDIALOG = 23;

  /**
   * Turns an R.layout id into its local number and is sized for the 23 entries added below. A
   * layout id absent from it is treated as foreign by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_grammatical_analysis, LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_home_demo, LAYOUT_ACTIVITYAIHOMEDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_history, LAYOUT_ACTIVITYOCRHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_recognition, LAYOUT_ACTIVITYOCRRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_editor, LAYOUT_ACTIVITYPHOTOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_hms_translation, LAYOUT_ACTIVITYPHOTOHMSTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_translation, LAYOUT_ACTIVITYPHOTOTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_compare, LAYOUT_ACTIVITYTEXTCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translation_home, LAYOUT_ACTIVITYTRANSLATIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_grammatical_analysis, LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ocr_image_history_detail, LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_recognize, LAYOUT_FRAGMENTPHOTORECOGNIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translate_edit, LAYOUT_FRAGMENTTRANSLATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_touch_input, LAYOUT_FRAGMENTVOICETOUCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_gramma_keyword, LAYOUT_ITEMOCRGRAMMAKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_recommend_tag, LAYOUT_ITEMOCRRECOMMENDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_head, LAYOUT_LAYOUTIMAGEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_item, LAYOUT_LAYOUTIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_compare_item, LAYOUT_LAYOUTTEXTCOMPAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_ocr, LAYOUT_LAYOUTTOOLBAROCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translation_chat_system, LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translation_chat_user, LAYOUT_LAYOUTTRANSLATIONCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_clip_dialog, LAYOUT_PICTURECLIPDIALOG);
  }

  /**
   * Resolves the binding for one root view: the resource id selects the layout, and the tag then
   * selects among that layout's variants.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, which skips the whole block and returns null, leaving the
    // view unbound by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this mapper owns, a missing tag leaves no way to pick a variant, so it is an
      // error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its layout's exact tag string and otherwise throws
        // IllegalArgumentException, with the message built from the received tag through
        // ComposeUtils. For example, a view from activity_ocr_history tagged
        // "layout/activity_ocr_history_0" yields ActivityOcrHistoryBindingImpl, while any other
        // tag on that layout throws.
        case  LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS: {
          if ("layout/activity_ai_grammatical_analysis_0".equals(tag)) {
            return new ActivityAiGrammaticalAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ai_grammatical_analysis is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYAIHOMEDEMO: {
          if ("layout/activity_ai_home_demo_0".equals(tag)) {
            return new ActivityAiHomeDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ai_home_demo is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYOCRHISTORY: {
          if ("layout/activity_ocr_history_0".equals(tag)) {
            return new ActivityOcrHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ocr_history is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYOCRRECOGNITION: {
          if ("layout/activity_ocr_recognition_0".equals(tag)) {
            return new ActivityOcrRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_ocr_recognition is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYPHOTOEDITOR: {
          if ("layout/activity_photo_editor_0".equals(tag)) {
            return new ActivityPhotoEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_photo_editor is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYPHOTOHMSTRANSLATION: {
          // This layout has two variants under one resource id, so only the tag can tell them
          // apart. The layout-large tag is tested first and gets its own binding class; only the
          // default tag reaches the plain one.
          if ("layout-large/activity_photo_hms_translation_0".equals(tag)) {
            return new ActivityPhotoHmsTranslationBindingLargeImpl(component, view);
          }
          if ("layout/activity_photo_hms_translation_0".equals(tag)) {
            return new ActivityPhotoHmsTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_photo_hms_translation is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYPHOTOTRANSLATION: {
          if ("layout/activity_photo_translation_0".equals(tag)) {
            return new ActivityPhotoTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_photo_translation is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYTEXTCOMPARE: {
          if ("layout/activity_text_compare_0".equals(tag)) {
            return new ActivityTextCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_text_compare is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYTRANSLATIONHOME: {
          if ("layout/activity_translation_home_0".equals(tag)) {
            return new ActivityTranslationHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for activity_translation_home is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS: {
          if ("layout/fragment_ai_grammatical_analysis_0".equals(tag)) {
            return new FragmentAiGrammaticalAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_ai_grammatical_analysis is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL: {
          if ("layout/fragment_ocr_image_history_detail_0".equals(tag)) {
            return new FragmentOcrImageHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_ocr_image_history_detail is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPHOTORECOGNIZE: {
          if ("layout/fragment_photo_recognize_0".equals(tag)) {
            return new FragmentPhotoRecognizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_photo_recognize is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTTRANSLATEEDIT: {
          if ("layout/fragment_translate_edit_0".equals(tag)) {
            return new FragmentTranslateEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_translate_edit is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTVOICETOUCHINPUT: {
          if ("layout/fragment_voice_touch_input_0".equals(tag)) {
            return new FragmentVoiceTouchInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for fragment_voice_touch_input is invalid. Received: "));
        }
        case  LAYOUT_ITEMOCRGRAMMAKEYWORD: {
          if ("layout/item_ocr_gramma_keyword_0".equals(tag)) {
            return new ItemOcrGrammaKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for item_ocr_gramma_keyword is invalid. Received: "));
        }
        case  LAYOUT_ITEMOCRRECOMMENDTAG: {
          if ("layout/item_ocr_recommend_tag_0".equals(tag)) {
            return new ItemOcrRecommendTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for item_ocr_recommend_tag is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTIMAGEHEAD: {
          if ("layout/layout_image_head_0".equals(tag)) {
            return new LayoutImageHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_image_head is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTIMAGEITEM: {
          if ("layout/layout_image_item_0".equals(tag)) {
            return new LayoutImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_image_item is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTTEXTCOMPAREITEM: {
          if ("layout/layout_text_compare_item_0".equals(tag)) {
            return new LayoutTextCompareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_text_compare_item is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTTOOLBAROCR: {
          if ("layout/layout_toolbar_ocr_0".equals(tag)) {
            return new LayoutToolbarOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_toolbar_ocr is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM: {
          if ("layout/layout_translation_chat_system_0".equals(tag)) {
            return new LayoutTranslationChatSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_translation_chat_system is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTTRANSLATIONCHATUSER: {
          if ("layout/layout_translation_chat_user_0".equals(tag)) {
            return new LayoutTranslationChatUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for layout_translation_chat_user is invalid. Received: "));
        }
        // Last mapped layout. A new layout needs a constant, an entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and its tag in InnerLayoutIdLookup before it can
        // be bound.
        case  LAYOUT_PICTURECLIPDIALOG: {
          if ("layout/picture_clip_dialog_0".equals(tag)) {
            return new PictureClipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(ComposeUtils.concatWithObject(tag, "The tag for picture_clip_dialog is invalid. Received: "));
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every value from 1
    // to 23 has a case that either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so it returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a mapped layout only the first view's tag is checked, and a missing tag throws. Every
    // path that does not throw returns null, so this overload never builds a binding from several
    // root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP
    // gives for unknown ids.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent tag, and unboxing that straight into the int result
    // would throw NullPointerException, so null is mapped to 0 first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. Any id other than 0 to 4 therefore
    // yields null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added. They cover the data-binding base adapters and the
    // commonbase package, so their layouts and variables can be resolved alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names keyed by local index 0 to 4, with _all first and the rest in alphabetical
   * order.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "title");
      sKeys.put(3, "translate");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each root-view tag maps to its R.layout id. It
   * holds 24 keys for 23 layouts because activity_photo_hms_translation has two tags, which is why
   * the map is sized 24.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_ai_grammatical_analysis_0", R.layout.activity_ai_grammatical_analysis);
      sKeys.put("layout/activity_ai_home_demo_0", R.layout.activity_ai_home_demo);
      sKeys.put("layout/activity_ocr_history_0", R.layout.activity_ocr_history);
      sKeys.put("layout/activity_ocr_recognition_0", R.layout.activity_ocr_recognition);
      sKeys.put("layout/activity_photo_editor_0", R.layout.activity_photo_editor);
      // both the large-screen and the default variant map to the same layout id
      int hmsTranslationLayout = R.layout.activity_photo_hms_translation;
      sKeys.put("layout-large/activity_photo_hms_translation_0", hmsTranslationLayout);
      sKeys.put("layout/activity_photo_hms_translation_0", hmsTranslationLayout);
      sKeys.put("layout/activity_photo_translation_0", R.layout.activity_photo_translation);
      sKeys.put("layout/activity_text_compare_0", R.layout.activity_text_compare);
      sKeys.put("layout/activity_translation_home_0", R.layout.activity_translation_home);
      sKeys.put("layout/fragment_ai_grammatical_analysis_0", R.layout.fragment_ai_grammatical_analysis);
      sKeys.put("layout/fragment_ocr_image_history_detail_0", R.layout.fragment_ocr_image_history_detail);
      sKeys.put("layout/fragment_photo_recognize_0", R.layout.fragment_photo_recognize);
      sKeys.put("layout/fragment_translate_edit_0", R.layout.fragment_translate_edit);
      sKeys.put("layout/fragment_voice_touch_input_0", R.layout.fragment_voice_touch_input);
      sKeys.put("layout/item_ocr_gramma_keyword_0", R.layout.item_ocr_gramma_keyword);
      sKeys.put("layout/item_ocr_recommend_tag_0", R.layout.item_ocr_recommend_tag);
      sKeys.put("layout/layout_image_head_0", R.layout.layout_image_head);
      sKeys.put("layout/layout_image_item_0", R.layout.layout_image_item);
      sKeys.put("layout/layout_text_compare_item_0", R.layout.layout_text_compare_item);
      sKeys.put("layout/layout_toolbar_ocr_0", R.layout.layout_toolbar_ocr);
      sKeys.put("layout/layout_translation_chat_system_0", R.layout.layout_translation_chat_system);
      sKeys.put("layout/layout_translation_chat_user_0", R.layout.layout_translation_chat_user);
      // Every tag accepted in getDataBinder needs a matching key here, or getLayoutId returns 0
      // for it.
      sKeys.put("layout/picture_clip_dialog_0", R.layout.picture_clip_dialog);
    }
  }
}
