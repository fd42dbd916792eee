/*
 * Binds one write-guide page card: a view model's page data fills the image, the author line and
 * the body text, while a position and a count fill a page label. The setters and LiveData change
 * notifications only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes just the views whose inputs changed. The view
 * model's pageData LiveData is observed through registration slot 0, so its updates come back
 * through onFieldChange.
 */
package cn.telleto.android.digitize.databinding

import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.WriteGuideEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi

import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import welderex.hub.WriteGuideViewModel

/**
 * The parent receives 1 as its count of observed fields, matching the single LiveData slot used in
 * executeBindings, and each view is taken from the mapped array by a fixed index.
 */
class FragmentWriteGuidePageBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : FragmentWriteGuidePageBinding(
  bindingComponent, root, 1,
  bindings[1] as ImageView, bindings[6] as LinearLayout, bindings[5] as LinearLayout,
  bindings[2] as TextView, bindings[3] as AppCompatTextView, bindings[7] as TextView
) {

  // 0x1: vm.pageData, 0x2: count, 0x4: vm, 0x8: pos, 0x10: full rebind
  private var mDirtyFlags = -1L
  private val mboundView0: CardView

  private val mboundView4: TextView

  /**
   * Finds the 8 views that the primary constructor indexes, with slots 5 to 7 located by id
   * through sViewsWithIds.
   */
  constructor(
    bindingComponent: DataBindingComponent?,
    root: View
  ) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(
      bindingComponent, root, 8, sIncludes,
      sViewsWithIds
    )
  )

  /**
   * Clears the tags of the bound views, tags the root with this binding, and schedules the first
   * full bind.
   */
  init {
    this.ivPopupWriteImage.tag = null
    this.mboundView0 = bindings[0] as CardView
    this.mboundView0.tag = null
    this.mboundView4 = bindings[4] as TextView
    this.mboundView4.tag = null
    this.tvPopupWriteImageAuthor.tag = null
    this.tvPopupWriteText.tag = null
    setRootTag(root)

    // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings runs
    // every branch.
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      // Slot 0 is the pageData LiveData registered in executeBindings; any other slot returns
      // false and causes no rebind.
      0 -> return onChangeVmPageData(localFieldObj as MutableLiveData<WriteGuideEntity>?, fieldId)
    }
    return false
  }

  private fun onChangeVmPageData(
    localFieldObj: MutableLiveData<WriteGuideEntity>?, fieldId: Int
  ): Boolean {
    // Returning true lets the base class request a rebind for the 0x1 bit; other field ids are
    // ignored.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  override fun setCount(count: Int?) {
    this.mCount = count
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    // Notifies listeners with the same id that setVariable dispatches count on, then schedules a
    // rebind that only the page label branch reads.
    notifyPropertyChanged(20)
    super.requestRebind()
  }

  override fun setVm(vm: WriteGuideViewModel?) {
    this.mVm = vm
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(82)
    super.requestRebind()
  }

  override fun setPos(pos: Int?) {
    this.mPos = pos
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(55)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      20 -> setCount(variable as Int?)
      82 -> setVm(variable as WriteGuideViewModel?)
      55 -> setPos(variable as Int?)
      else -> return false
    }
    return true
  }

  public override fun executeBindings() {
    // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
    // fresh bits and gets its own later pass instead of being lost.
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var vmPageDataTo: SpannableString? = null
    var vmPageDataInfo: String? = null
    var posInt = 0
    val count = this.mCount
    val vm = this.mVm
    val pos = this.mPos
    var vmPageDataToImg: String? = null

    // 0x1a covers count, pos and full rebind. safeUnbox turns a null pos into 0, so a pos of 0 or
    // null shows page 1, and pos 2 with count 5 passes 3 and 5 to card_page.
    if ((dirtyFlags and 0x1aL) != 0L) {
      // pages are shown to the user starting at 1
      posInt = ViewDataBinding.safeUnbox(pos) + 1
    }
    // 0x15 covers pageData, vm and full rebind. Registering slot 0 again moves observation to the
    // current vm's LiveData, or drops it when vm is null; with no vm or no value the three fields
    // stay null and the views are set from null.
    if ((dirtyFlags and 0x15L) != 0L) {
      // read vm.pageData
      val vmPageData: LiveData<WriteGuideEntity>? = vm?.pageData
      updateLiveDataRegistration(0, vmPageData)
      val vmPageDataValue = vmPageData?.value
      if (vmPageDataValue != null) {
        vmPageDataTo = vmPageDataValue.getFixedFontString(root.context)
        vmPageDataInfo = vmPageDataValue.info
        vmPageDataToImg = vmPageDataValue.img
      }
    }

    var posSumWithYIandCount: String? = null
    if ((dirtyFlags and 0x1aL) != 0L) {
      posSumWithYIandCount = this.mboundView4.getResources()
        .getString(R.string.card_page, posInt, count)
    }
    // Image, author and body are only rewritten in the same case that read them, so a pos or count
    // change alone does not reload the image.
    if ((dirtyFlags and 0x15L) != 0L) {
      WelderexAppUiApi.loadNetImage(
        this.ivPopupWriteImage, vmPageDataToImg, R.drawable.reload_layers, false,
        true, 0, false
      )
      TextViewBindingAdapter.setText(this.tvPopupWriteImageAuthor, vmPageDataInfo)
      StringBindingAdapter.text2Spanned(this.tvPopupWriteText, vmPageDataTo)
    }
    if ((dirtyFlags and 0x1aL) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView4, posSumWithYIandCount)
    }
  }
  /**
   * Slots 5 to 7 are views found by id and receive no data in executeBindings.
   */
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.linearLayout3, 5)
      sViewsWithIds.put(R.id.linearLayout2, 6)
      sViewsWithIds.put(R.id.tv_popup_write_text_from, 7)
    }
  }
}
