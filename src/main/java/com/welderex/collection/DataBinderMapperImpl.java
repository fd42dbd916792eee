/*
 * Maps this module's layout resources to their ViewDataBinding classes, and maps tag strings back
 * to layout ids. A layout id is first turned into a local code from 1 to 21 by layoutCodes, and
 * getDataBinder then switches on that code. The view's tag must equal the expected
 * "layout/<name>_0" string before the matching binding class is built, so a layout resolves only
 * when its id table entry, its switch case and its tag string all agree. getLayoutId runs the
 * other way, from tag string to layout id, through InnerLayoutIdLookup. collectDependencies hands
 * two further mappers to the data binding framework.
 */
package com.welderex.collection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.collection.databinding.ActivityCollectReviewWordsBindingImpl;
import com.welderex.collection.databinding.ActivityCollectionLibEditBindingImpl;
import com.welderex.collection.databinding.ActivityCollectionSubstanceLibLayoutBindingImpl;
import com.welderex.collection.databinding.ActivityMyLibCollectionBindingImpl;
import com.welderex.collection.databinding.ActivityQrcodeBindingImpl;
import com.welderex.collection.databinding.ActivityTabletCollectionBindingImpl;
import com.welderex.collection.databinding.CollectionEnglishSubstanceEditLibItemBindingImpl;
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceItemLibManagerBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceItemLibSettingBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBindingImpl;
import com.welderex.collection.databinding.DialogCollectionShowSettingLibLayoutBindingImpl;
import com.welderex.collection.databinding.DialogCollectionSortSettingLibLayoutBindingImpl;
import com.welderex.collection.databinding.FragmentCollectionLibListBindingImpl;
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBindingImpl;
import com.welderex.collection.databinding.FragmentTabletCollectionDetailBindingImpl;
import com.welderex.collection.databinding.LayoutDialogMoveCollectionLibSubstanceBindingImpl;
import com.welderex.collection.databinding.LayoutFooterCollectionActionsBindingImpl;
import com.welderex.collection.databinding.LayoutFooterCollectionEmptyBindingImpl;
import com.welderex.collection.databinding.LayoutFooterLibCollectionBindingImpl;
import com.welderex.collection.databinding.LayoutToolbarCollectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local codes. SparseIntArray.get returns 0 for a missing
   * key, so the codes start at 1 and 0 means "not a layout of this module". The capacity of 21
   * matches the number of entries put below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(21);

  static {
    // Each code here must equal a case label in getDataBinder(component, view, layoutId). Adding a
    // layout needs an entry here, a case there and a tag entry in InnerLayoutIdLookup; otherwise
    // the layout falls through to null or to an exception.
    layoutCodes.put(R.layout.activity_collect_review_words, 1);

    layoutCodes.put(R.layout.activity_collection_lib_edit, 2);

    layoutCodes.put(R.layout.activity_collection_substance_lib_layout, 3);

    layoutCodes.put(R.layout.activity_my_lib_collection, 4);

    layoutCodes.put(R.layout.activity_qrcode, 5);

    layoutCodes.put(R.layout.activity_tablet_collection, 6);

    layoutCodes.put(R.layout.collection_english_substance_edit_lib_item, 7);

    layoutCodes.put(R.layout.collection_lib_substance_edit_fragment, 8);

    layoutCodes.put(R.layout.collection_substance_item_lib_manager, 9);

    layoutCodes.put(R.layout.collection_substance_item_lib_setting, 10);

    layoutCodes.put(R.layout.collection_substance_lib_empty_layout, 11);

    layoutCodes.put(R.layout.dialog_collection_show_setting_lib_layout, 12);

    layoutCodes.put(R.layout.dialog_collection_sort_setting_lib_layout, 13);

    layoutCodes.put(R.layout.fragment_collection_lib_list, 14);

    layoutCodes.put(R.layout.fragment_qrcode_collection_scan, 15);

    layoutCodes.put(R.layout.fragment_tablet_collection_detail, 16);

    layoutCodes.put(R.layout.layout_dialog_move_collection_lib_substance, 17);

    layoutCodes.put(R.layout.layout_footer_collection_actions, 18);

    layoutCodes.put(R.layout.layout_footer_collection_empty, 19);

    layoutCodes.put(R.layout.layout_footer_lib_collection, 20);

    // This is the highest code, 21, and it matches the final case in getDataBinder.
    layoutCodes.put(R.layout.layout_toolbar_collect, 21);
  }

  /**
   * The data binding framework also asks the returned mappers, so layouts from those packages can
   * be bound alongside this module's own layouts.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper from package com.welderex.lib.commonbase, not this class, despite the
    // identical simple name.
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a new binding for a known layout whose root tag is valid, and null for a layout id
   * this module does not know.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_qrcode gives 5 and leads to case 5, while an id from another
    // module gives 0 and skips straight to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unknown layouts
      // never cause an exception in this method.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error rather than an unknown layout,
      // so the caller gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 21 has a case, and each case either returns a binding or throws. None
      // of them falls through to the null return below.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String, or has any other
          // suffix such as "_1", fails the match and reaches the throw. A null tag was already
          // rejected above.
          if ("layout/activity_collect_review_words_0".equals(tag)) {
            return new ActivityCollectReviewWordsBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received, which
          // helps find a view inflated from a mismatched layout.
          throw new IllegalArgumentException("The tag for activity_collect_review_words is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_collection_lib_edit_0".equals(tag)) {
            return new ActivityCollectionLibEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_lib_edit is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_collection_substance_lib_layout_0".equals(tag)) {
            return new ActivityCollectionSubstanceLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_substance_lib_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_my_lib_collection_0".equals(tag)) {
            return new ActivityMyLibCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_lib_collection is invalid. Received: " + tag);
        }
        case  5: {
          // The tag "layout/activity_qrcode_0" builds ActivityQrcodeBindingImpl from the component
          // and the root view.
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_tablet_collection_0".equals(tag)) {
            return new ActivityTabletCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_collection is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/collection_english_substance_edit_lib_item_0".equals(tag)) {
            return new CollectionEnglishSubstanceEditLibItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_english_substance_edit_lib_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/collection_lib_substance_edit_fragment_0".equals(tag)) {
            return new CollectionLibSubstanceEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_lib_substance_edit_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/collection_substance_item_lib_manager_0".equals(tag)) {
            // The tag for each case is built the same way: "layout/", then the layout name, then
            // "_0". The same string must appear in InnerLayoutIdLookup for the reverse lookup to
            // work.
            return new CollectionSubstanceItemLibManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_item_lib_manager is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/collection_substance_item_lib_setting_0".equals(tag)) {
            return new CollectionSubstanceItemLibSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_item_lib_setting is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/collection_substance_lib_empty_layout_0".equals(tag)) {
            return new CollectionSubstanceLibEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_lib_empty_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_collection_show_setting_lib_layout_0".equals(tag)) {
            return new DialogCollectionShowSettingLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collection_show_setting_lib_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_collection_sort_setting_lib_layout_0".equals(tag)) {
            return new DialogCollectionSortSettingLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collection_sort_setting_lib_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_collection_lib_list_0".equals(tag)) {
            return new FragmentCollectionLibListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_lib_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_qrcode_collection_scan_0".equals(tag)) {
            return new FragmentQrcodeCollectionScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrcode_collection_scan is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_tablet_collection_detail_0".equals(tag)) {
            return new FragmentTabletCollectionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tablet_collection_detail is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_dialog_move_collection_lib_substance_0".equals(tag)) {
            // Case 17 checks the tag of layout_dialog_move_collection_lib_substance, as registered
            // in layoutCodes.
            return new LayoutDialogMoveCollectionLibSubstanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_move_collection_lib_substance is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_footer_collection_actions_0".equals(tag)) {
            return new LayoutFooterCollectionActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_collection_actions is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/layout_footer_collection_empty_0".equals(tag)) {
            return new LayoutFooterCollectionEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_collection_empty is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/layout_footer_lib_collection_0".equals(tag)) {
            return new LayoutFooterLibCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_lib_collection is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_toolbar_collect_0".equals(tag)) {
            return new LayoutToolbarCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_collect is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout id is not in layoutCodes.
    return null;
  }

  /**
   * Multi-view overload. For this module it only validates the tag and never builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always safe to
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // As in the single-view overload, a known layout with an untagged first view throws. A tagged
    // first view still ends in null, because no case here builds a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts, for empty input and for every tagged known layout alike, so
    // callers cannot tell these cases apart.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag string into the layout resource id
   * registered for it, and 0 means unknown.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 instead of being passed into the map lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_qrcode_0" yields R.layout.activity_qrcode. A tag with a
    // different suffix or name is absent, so the lookup gives null and the method returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the value is non-null, which keeps a missing key from throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of binding ids to their names. It holds one entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry here, named "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table that getLayoutId reads. It is loaded once, when the nested class is first
   * used.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 21 matches the 21 layouts, one tag each.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key must be exactly the literal tested in the matching getDataBinder case; otherwise
      // getLayoutId and getDataBinder disagree about which tags are valid.
      sKeys.put("layout/activity_collect_review_words_0", R.layout.activity_collect_review_words);
      sKeys.put("layout/activity_collection_lib_edit_0", R.layout.activity_collection_lib_edit);
      sKeys.put("layout/activity_collection_substance_lib_layout_0", R.layout.activity_collection_substance_lib_layout);
      sKeys.put("layout/activity_my_lib_collection_0", R.layout.activity_my_lib_collection);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_tablet_collection_0", R.layout.activity_tablet_collection);
      sKeys.put("layout/collection_english_substance_edit_lib_item_0", R.layout.collection_english_substance_edit_lib_item);
      sKeys.put("layout/collection_lib_substance_edit_fragment_0", R.layout.collection_lib_substance_edit_fragment);
      sKeys.put("layout/collection_substance_item_lib_manager_0", R.layout.collection_substance_item_lib_manager);
      sKeys.put("layout/collection_substance_item_lib_setting_0", R.layout.collection_substance_item_lib_setting);
      sKeys.put("layout/collection_substance_lib_empty_layout_0", R.layout.collection_substance_lib_empty_layout);
      sKeys.put("layout/dialog_collection_show_setting_lib_layout_0", R.layout.dialog_collection_show_setting_lib_layout);
      sKeys.put("layout/dialog_collection_sort_setting_lib_layout_0", R.layout.dialog_collection_sort_setting_lib_layout);
      sKeys.put("layout/fragment_collection_lib_list_0", R.layout.fragment_collection_lib_list);
      sKeys.put("layout/fragment_qrcode_collection_scan_0", R.layout.fragment_qrcode_collection_scan);
      sKeys.put("layout/fragment_tablet_collection_detail_0", R.layout.fragment_tablet_collection_detail);
      sKeys.put("layout/layout_dialog_move_collection_lib_substance_0", R.layout.layout_dialog_move_collection_lib_substance);
      sKeys.put("layout/layout_footer_collection_actions_0", R.layout.layout_footer_collection_actions);
      sKeys.put("layout/layout_footer_collection_empty_0", R.layout.layout_footer_collection_empty);
      sKeys.put("layout/layout_footer_lib_collection_0", R.layout.layout_footer_lib_collection);
      // This is the final entry, the tag for code 21, layout_toolbar_collect, and it matches the
      // last case of getDataBinder.
      sKeys.put("layout/layout_toolbar_collect_0", R.layout.layout_toolbar_collect);
    }
  }
}
