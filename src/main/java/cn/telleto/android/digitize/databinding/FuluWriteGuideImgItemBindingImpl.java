/*
 * Drives one index item. The title and author text come from the FuluIndexInfo's bianxiWord, one
 * frame's visibility from the negation of auth, and one image's visibility from master. Each
 * setter stores its value, ORs in its own bit, notifies with its property id and requests a
 * rebind. executeBindings takes and clears the bits, then recomputes and applies only the groups
 * whose masks they intersect. Nothing observable is registered, so changes inside the info object
 * show only after setInfo is called again or the binding is invalidated.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;

public class FuluWriteGuideImgItemBindingImpl extends FuluWriteGuideImgItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-only views take slots 5 and 6.
    sViewsWithIds.put(R.id.imageView6, 5);
    sViewsWithIds.put(R.id.iv_text_content_bg, 6);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.FrameLayout mboundView3;

  @NonNull
  private final android.widget.ImageView mboundView4;

  public FuluWriteGuideImgItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots in total: the root, four views with bound expressions and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FuluWriteGuideImgItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (cn.telleto.android.digitize.widgets.TextViewVertical) bindings[1]
        );
    // Slots 0 to 4 are the root, the title, the author text, the frame and the image.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is in every mask (0x9, 0xa and 0xc), so it forces all three groups to be recomputed.
      mDirtyFlags = 0x8L;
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
    // Each id is the one its setter notifies with; unknown ids return false and change nothing.
    if (45 == variableId) {
      setMaster((Boolean) variable);
    }
    else if (38 == variableId) {
      setInfo((FuluIndexInfo) variable);
    }
    else if (9 == variableId) {
      setAuth((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMaster(@Nullable Boolean Master) {
    this.mMaster = Master;
    synchronized(this) {
      // 0x1 is only in mask 0x9, so master affects just the image's visibility.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setInfo(@Nullable FuluIndexInfo info) {
    this.mInfo = info;
    synchronized(this) {
      // 0x2 is only in mask 0xa, which covers the title and author text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setAuth(@Nullable Boolean auth) {
    this.mAuth = auth;
    synchronized(this) {
      // 0x4 is only in mask 0xc, which covers the frame's visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this always returns false.
    switch (localFieldId) {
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
    java.lang.Boolean Master = mMaster;
    cn.telleto.android.digitize.pojo.FuluIndexInfo info = mInfo;
    boolean AuthNot = false;
    java.lang.String infoBianxiWordAuthorText = null;
    java.lang.String infoBianxiWordTitleFull = null;
    java.lang.Boolean auth = mAuth;
    boolean masterBool = false;
    boolean AuthBoolean0 = false;
    cn.telleto.android.digitize.pojo.BianxiWordInfo infoBianxiWord = null;

    // A null master unboxes to false.
    if ((dirtyFlags & 0x9L) != 0) {



        // read master.boolean
        masterBool = androidx.databinding.ViewDataBinding.safeUnbox(Master);
    }
    if ((dirtyFlags & 0xaL) != 0) {



            // A null info or null bianxiWord leaves both strings null, and those nulls are still
            // applied to the text views.
            if (info != null) {
                // read info.bianxiWord
                infoBianxiWord = info.getBianxiWord();
            }


            if (infoBianxiWord != null) {
                // read info.bianxiWord.authorText
                infoBianxiWordAuthorText = infoBianxiWord.getAuthorText();
                // read info.bianxiWord.titleFull
                infoBianxiWordTitleFull = infoBianxiWord.getTitleFull();
            }
    }
    // Example: auth null or false gives AuthNot true; auth true gives AuthNot false.
    if ((dirtyFlags & 0xcL) != 0) {



            // read auth.boolean
            AuthBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(auth);
        // read !auth.boolean
        AuthNot = !AuthBoolean0;
    }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoBianxiWordAuthorText);
            this.tvTitle.setText(infoBianxiWordTitleFull);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The frame gets the negated flag, so it receives true exactly when auth is not true.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView3, AuthNot);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The image receives master directly, with null treated as false.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView4, masterBool);
        }
    }
    // dirty flag
      private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): master
        flag 1 (0x2L): info
        flag 2 (0x4L): auth
        flag 3 (0x8L): null
      flag mapping end*/
  }
