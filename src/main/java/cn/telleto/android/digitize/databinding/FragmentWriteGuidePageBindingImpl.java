/*
 * Renders one guide card. It shows a page label built from pos and count, plus an image, an author
 * line and styled text taken from the WriteGuideEntity held in the view model's LiveData. Each
 * setter stores its value, ORs in a dirty bit and requests a rebind, and onFieldChange sets bit
 * 0x1 when the observed LiveData changes. executeBindings takes and clears the bits, recomputes
 * only the groups whose masks they hit, and pushes the results through binding adapters.
 * Registering the LiveData in slot 0 during executeBindings is what routes its later changes to
 * onFieldChange.
 */
package cn.telleto.android.digitize.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.lesson.vm.WriteGuideCardViewModel;

public class FragmentWriteGuidePageBindingImpl extends FragmentWriteGuidePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-only views take slots 5 to 7; slots 0 to 4 are the root and the views with bound
    // expressions.
    sViewsWithIds.put(R.id.linearLayout3, 5);
    sViewsWithIds.put(R.id.linearLayout2, 6);
    sViewsWithIds.put(R.id.tv_popup_write_text_from, 7);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @NonNull
  private final android.widget.TextView mboundView4;

  public FragmentWriteGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the total slot count, 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentWriteGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passing 1 reserves local field 0 for the LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    this.ivPopupWriteImage.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvPopupWriteImageAuthor.setTag(null);
    this.tvPopupWriteText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is set by no setter but is part of both masks, 0x1a and 0x15, so this one bit forces
      // the page label and the card content to be recomputed.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Each id is the one the matching setter passes to notifyPropertyChanged. Any other id returns
    // false and leaves the state unchanged.
    if (20 == variableId) {
      setCount((Integer) variable);
    }
    else if (82 == variableId) {
      setVm((WriteGuideCardViewModel) variable);
    }
    else if (55 == variableId) {
      setPos((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(@Nullable Integer count) {
    this.mCount = count;
    synchronized(this) {
      // 0x2 falls only in mask 0x1a, so a new count redraws just the page label.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable WriteGuideCardViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      // 0x4 falls in mask 0x15, so a new view model makes its LiveData be re-read and
      // re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  public void setPos(@Nullable Integer pos) {
    this.mPos = pos;
    synchronized(this) {
      // 0x8 falls in mask 0x1a, so a new position also redraws just the label.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the LiveData registered through updateLiveDataRegistration(0, ...), so its
      // changes are routed here.
      case 0 :
        return onChangeVmPageData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.WriteGuideEntity>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVmPageData(
      androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.WriteGuideEntity> VmPageData,
      int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 is handled. It sets 0x1, which is in mask 0x15, so the card content is
      // re-read, and returning true makes the base request a rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.WriteGuideEntity> vmPageDataGetValue = null;
    java.lang.Integer count = mCount;
    cn.telleto.android.digitize.pojo.WriteGuideEntity vmInfo = null;
    java.lang.String mboundView4String3 = null;
    java.lang.Integer pos = mPos;
    SpannableString vmInfoFixedFontStringGetContext = null;
    cn.telleto.android.digitize.module.lesson.vm.WriteGuideCardViewModel vm = mVm;
    java.lang.String vmInfoImg = null;
    java.lang.String vmInfoInfo = null;

    // Worked example: pos 0 and count 5 format card_page with 1 and 5. A null pos becomes 0, while
    // count is passed as the Integer itself.
    if ((dirtyFlags & 0x1aL) != 0) {



            // read pos + 1
            int posInt1 = androidx.databinding.ViewDataBinding.safeUnbox(pos);
            mboundView4String3 = mboundView4.getResources().getString(R.string.card_page, posInt1 + 1, count);
        }
        // With a null view model the registration below receives null, which stops observing any
        // earlier LiveData. Every card field then stays null and the adapters receive nulls.
        if ((dirtyFlags & 0x15L) != 0) {



                if (vm != null) {
                    // read vm.pageData
                    vmPageDataGetValue = (androidx.lifecycle.LiveData) vm.getGuideLiveData();
                }
            // Registering before reading the value keeps the binding observing the current view
            // model's LiveData. Without it the card would not refresh when a new entity is posted.
            updateLiveDataRegistration(0, vmPageDataGetValue);


            
            // read vm.pageData.get()
            vmInfo = vmPageDataGetValue != null ? vmPageDataGetValue.getValue() : null;


            if (vmInfo != null) {
                // read vm.pageData.get().fixedFontString
                vmInfoFixedFontStringGetContext = vmInfo.getFixedFontString(getRoot().getContext());
                // read vm.pageData.get().info
                vmInfoInfo = vmInfo.getInfo();
                // read vm.pageData.get().img
                vmInfoImg = vmInfo.getImg();
            }
        }
        // This mask matches the read block, so the adapters run only when their inputs may have
        // changed.
        if ((dirtyFlags & 0x15L) != 0) {
            cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter.setWriteGuideImage(this.ivPopupWriteImage, vmInfoImg);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvPopupWriteImageAuthor, vmInfoInfo);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Spanned(this.tvPopupWriteText, vmInfoFixedFontStringGetContext);
        }
        // The label is applied only for count, pos or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4String3);
        }
    }
    // dirty flag
      private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pageData
        flag 1 (0x2L): count
        flag 2 (0x4L): vm
        flag 3 (0x8L): pos
        flag 4 (0x10L): null
      flag mapping end*/
  }
