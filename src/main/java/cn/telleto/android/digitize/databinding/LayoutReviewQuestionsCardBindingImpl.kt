/*
 * Binds a review question card: an image URL drives a picture and its visibility, a word supplies
 * the question list, and an adapter is attached to the RecyclerView that shows that list. The
 * setters record a dirty bit and request a rebind, and executeBindings refreshes only the views
 * tied to the bits it takes. No observable fields are registered, so changes arrive only through
 * the setters or setVariable.
 */
package cn.telleto.android.digitize.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.RecyclerBindingAdapters
import welderex.hub.VisibilityBindings

/**
 * Passes 0 observed fields to the parent, so onFieldChange has nothing to react to and always
 * returns false.
 */
class LayoutReviewQuestionsCardBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : LayoutReviewQuestionsCardBinding(
  bindingComponent, root, 0,
  bindings[1] as ImageView, bindings[2] as RecyclerView, bindings[3] as TextView
) {

  // 0x2: questionAdapter, 0x4: imageUrl, 0x8: word, 0x10: full rebind
  private var mDirtyFlags = -1L
  private val mboundView0: ConstraintLayout

  /**
   * Finds 4 views; slot 3, the hint title, is located by id through sViewsWithIds.
   */
  constructor(
    bindingComponent: DataBindingComponent?,
    root: View
  ) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(
      bindingComponent, root, 4, sIncludes,
      sViewsWithIds
    )
  )

  init {
    this.ivQuestionImg.tag = null
    this.mboundView0 = bindings[0] as ConstraintLayout
    this.mboundView0.tag = null
    this.recyclerView2.tag = null
    setRootTag(root)

    // Starts with only the full-rebind bit, so the first pass also runs setupRecyclerView.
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
    return false
  }

  override fun setQuestionAdapter(questionAdapter: RecyclerView.Adapter<*>?) {
    this.mQuestionAdapter = questionAdapter
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(57)
    super.requestRebind()
  }

  override fun setImageUrl(imageUrl: String?) {
    this.mImageUrl = imageUrl
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(35)
    super.requestRebind()
  }

  override fun setWord(word: DictWord?) {
    this.mWord = word
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(83)
    super.requestRebind()
  }

  override fun setSelection(selection: Int?) {
    this.mSelection = selection
  }

  /**
   * Unknown ids return false so the caller can tell that the variable does not belong to this
   * layout.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      64 -> setSelection(variable as Int?)
      57 -> setQuestionAdapter(variable as RecyclerView.Adapter<*>?)
      35 -> setImageUrl(variable as String?)
      83 -> setWord(variable as DictWord?)
      else -> return false
    }
    return true
  }

  public override fun executeBindings() {
    // Snapshot and clear under the lock, so bits set by a setter during this pass trigger another
    // pass.
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val recyclerView2Adapter = this.mQuestionAdapter
    var isShowImage = false
    val imageUrl = this.mImageUrl
    val word: DictWord? = this.mWord

    // 0x14 covers imageUrl and full rebind. A null URL hides the image view through
    // animateVisible, while loadNetImage is still called with null.
    if ((dirtyFlags and 0x14L) != 0L) {

      isShowImage = imageUrl != null
    }
    // read word.questions
    val wordToQuestions = if ((dirtyFlags and 0x18L) != 0L) word?.questions else null
    if ((dirtyFlags and 0x14L) != 0L) {
      VisibilityBindings.animateVisible(this.ivQuestionImg, isShowImage)
      WelderexAppUiApi.loadNetImage(
        this.ivQuestionImg, imageUrl, R.drawable.ic_network, false, false, 0, false
      )
    }
    // 0x12 covers the adapter and full rebind; in a pass that carries both bits, the adapter is
    // attached before the items are passed.
    if ((dirtyFlags and 0x12L) != 0L) {
      RecyclerBindingAdapters.bindAdapter(
        this.recyclerView2, recyclerView2Adapter
      )
    }
    if ((dirtyFlags and 0x18L) != 0L) {
      RecyclerBindingAdapters.bindItems(
        this.recyclerView2, wordToQuestions
      )
    }
    // Only the full-rebind bit reaches here, so setupRecyclerView runs on the first pass and after
    // invalidateAll, not on ordinary setter changes.
    if ((dirtyFlags and 0x10L) != 0L) {
      RecyclerBindingAdapters.setupRecyclerView(this.recyclerView2)
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.tv_hint_title, 3)
    }
  }
}
