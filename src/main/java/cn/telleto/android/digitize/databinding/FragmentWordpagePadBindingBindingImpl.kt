/*
 * Binds a word-page layout to a WordSearchViewModel and a click handler. Eight LiveData fields of
 * the view model drive the visibility, clickability, tint and star drawable of toolbar views, and
 * seven click listeners feed one dispatcher. Changes to the view model, the click handler and each
 * observed LiveData are recorded as bits in mDirtyFlags, and requestRebind later runs
 * executeBindings. executeBindings takes and clears those bits, reads the needed LiveData values
 * and re-registers their observers, derives extra bits and colours from them, and only then writes
 * to the views those bits touch. Click handling reads mClick at tap time, so a handler set after
 * the listeners are attached still takes effect.
 */
package cn.telleto.android.digitize.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.hub.BaseRepository
import cn.telleto.android.digitize.generated.callback.OnClickListener as BindingClickListener
import welderex.hub.CollectionDialogAction
import welderex.hub.CollectionRepository
import welderex.hub.DialogHelper
import cn.telleto.android.digitize.utils.Event
import welderex.hub.LoginPromptAction
import welderex.hub.VisibilityBindings
import welderex.hub.WebSettingDialogAction
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel as WordSearchViewModel3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Views are taken from the 16-slot array built by mapBindings: slots 0 to 10 are tagged views
 * bound by this class, and slots 11 to 15 are id-only views listed in sViewsWithIds. Slot 14 is a
 * ViewStub wrapped in a ViewStubProxy so its inflated layout can be bound later. The 8 passed to
 * the superclass is the number of local observer slots, matching localFieldId 0 to 7 used in
 * updateLiveDataRegistration and onFieldChange.
 */
class FragmentWordpagePadBindingBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentWordpagePadBindingBinding(
    component, view, 8,
    bindings[11] as FrameLayout?, bindings[10] as FrameLayout?, bindings[15] as ImageView?,
    bindings[5] as ImageView?, bindings[8] as ImageView?, bindings[13] as LinearLayout?,
    bindings[7] as ImageView?, bindings[6] as ImageView?, ViewStubProxy(bindings[14] as ViewStub?),
    bindings[4] as ImageView?, bindings[2] as LinearLayout?, bindings[12] as ViewPager2?,
    bindings[9] as ImageView?
), BindingClickListener.Listener {

    /**
     * Bit set of pending work. Bits 0x1 to 0x80 are the LiveData fields in localFieldId order,
     * 0x100 is a new view model, 0x400 a new click handler and 0x800 a full refresh. Higher bits
     * are only set on the local copy inside executeBindings. The starting value of -1 is replaced
     * by invalidateAll at the end of init.
     */
    private var mDirtyFlags: Long = -1L
    /**
     * Root and two other tagged views with no id, so they exist only as fields here and not on the
     * base binding.
     */
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    private val mboundView3: LinearLayout
    /**
     * Seven listeners, each built with a source id from 1 to 7 that selects a branch in
     * _internalCallbackOnClick; the number in the field name does not match that id.
     */
    private val mCallback74: View.OnClickListener?
    private val mCallback70: View.OnClickListener?
    private val mCallback68: View.OnClickListener?
    private val mCallback71: View.OnClickListener?
    private val mCallback69: View.OnClickListener?
    private val mCallback72: View.OnClickListener?
    private val mCallback73: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds)
    )

    /**
     * Clearing the tags of the mapped views and tagging the root must come before the first
     * rebind. The ViewStub proxy is linked to this binding so an inflated stub can find its parent
     * binding. invalidateAll comes last, once every field and callback it depends on exists.
     */
    init {
        flBaseGuideContent.tag = null
        ivNetView.tag = null
        ivWordShare.tag = null
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as ImageView
        mboundView1.tag = null
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.tag = null
        nextWordView.tag = null
        preWordView.tag = null
        probationViewStub.setContainingBinding(this)
        scbStateView.tag = null
        toolbarRightContainer.tag = null
        webSettingView.tag = null
        setRootTag(view)
        mCallback74 = BindingClickListener(this, 7)
        mCallback70 = BindingClickListener(this, 3)
        mCallback68 = BindingClickListener(this, 1)
        mCallback71 = BindingClickListener(this, 4)
        mCallback69 = BindingClickListener(this, 2)
        mCallback72 = BindingClickListener(this, 5)
        mCallback73 = BindingClickListener(this, 6)
        invalidateAll()
    }

    /**
     * Called through onFieldChange when the observed dataLoadStatus LiveData emits. Only fieldId
     * 0, a change of the whole value, sets bit 0x1, which later selects the load-status branch of
     * executeBindings. Any other fieldId returns false, so no rebind is scheduled. The seven
     * methods below follow the same pattern, each with its own bit.
     */
    private fun onChangeVmDataLoadStatus(
        vmDataLoadStatus: MutableLiveData<Event<Int>>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x10. This bit is part of the left, right and star masks, so a style change re-reads
     * those states and recomputes their tints.
     */
    private fun onChangeVmDetailPageStyle(vmDetailPageStyle: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x20, which only drives the guide overlay visibility.
     */
    private fun onChangeVmGuideStatus(vmGuideStatus: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x8, which only drives the visibility of mboundView1.
     */
    private fun onChangeVmInPageMode(vmInPageMode: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x2, which drives the previous-word tint and whether that button is clickable.
     */
    private fun onChangeVmLeftBtnState(vmLeftBtnState: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x40, which drives the next-word tint and whether that button is clickable.
     */
    private fun onChangeVmRightBtnState(vmRightBtnState: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x4, which drives both the star drawable and its tint.
     */
    private fun onChangeVmScbStatus(vmScbStatus: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x80, which only drives toolbarRightContainer visibility.
     */
    private fun onChangeVmShowRightView(vmShowRightView: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Runs on the main thread when a bound view is tapped. sourceId is the id given to each
     * listener in init. Each branch does nothing while mClick is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    val fragment = mClick.fragment
                    // popBackStack returns false when nothing was popped; in that case the
                    // fragment navigates to the home pad destination instead.
                    if (!fragment.navController.popBackStack()) {
                        fragment.navController.navigate(R.id.action_wordPagePadFragment_to_homeMainPadFragment)
                    }
                }
            }
            2 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    val fragment = mClick.fragment
                    val uwid = fragment.currentUwid
                    // Without a current word id the tap is ignored. When the user is not logged
                    // in, a sign-on prompt is shown and nothing is collected.
                    if (!uwid.isNullOrEmpty()) {
                        if (!WelderexAppAccountApi.isLogin()) {
                            DialogHelper.showConfirmDialog(
                                fragment.context,
                                null,
                                R.string.add_collection_after_sign_on,
                                R.string.sign_on_now,
                                null,
                                LoginPromptAction(fragment)
                            )
                            return
                        }
                        // Both the collected state and the word type are looked up by the same
                        // currentUwid. The word comes from the page fragment that the pager
                        // adapter holds for that id, and it is null if there is no such page.
                        val collected = CollectionRepository.isCollected(fragment.currentUwid)
                        val word = fragment.pagerAdapter?.fragments?.get(fragment.currentUwid)?.currentWord
                        // poems of the tangshi and songci types are collected as type 5, everything else as type 1
                        var collectionType = 1
                        if (word?.type != "tangshi") {
                            val word1 = fragment.pagerAdapter?.fragments?.get(fragment.currentUwid)?.currentWord
                            if (word1?.type == "songci") {
                                collectionType = 5
                            }
                        } else {
                            collectionType = 5
                        }
                        // The default group depends on the collection type. For example, a word of
                        // type "songci" gives collectionType 5, so the default group for type 5 is
                        // used.
                        val groupId = CollectionRepository.getDefaultGroupId(collectionType)
                        // A quick add happens only for a word not yet collected and a group id
                        // other than 99999. An already collected word, or that group id, leads to
                        // the collection dialog instead.
                        if (!collected && groupId != 99999) {
                            CollectionRepository.addCollection(collectionType, groupId, fragment.currentUwid)
                            fragment.refreshCollectState()
                            return
                        }
                        val dialog = DialogHelper.showCollectionDialog(
                            fragment.requireActivity(),
                            collectionType,
                            fragment.currentUwid
                        ) ?: return
                        // The callback gets the fragment so the dialog's result can act on the
                        // page. When showCollectionDialog returns null, no callback is set.
                        dialog.callback = CollectionDialogAction(fragment)
                    }
                }
            }
            3 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    val fragment = mClick.fragment
                    // Looks the current word up through the fragment's view model. A null result
                    // means no search screen is opened; otherwise the word text is passed under
                    // the "extra_word" key.
                    val word = BaseRepository.lookupWord(fragment.wordPageViewModel, fragment.currentUwid, 0, 6)
                    if (word != null) {
                        val intent = Intent(fragment.requireContext(), NetSearchActivity::class.java)
                        intent.putExtra("extra_word", word.word)
                        fragment.startActivity(intent)
                    }
                }
            }
            4 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    // -1 and 1 are passed as the direction to switchWord for the previous and next
                    // buttons; any bounds or enabled checks happen inside switchWord.
                    mClick.switchWord(-1)
                }
            }
            5 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    mClick.switchWord(1)
                }
            }
            6 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    val fragment = mClick.fragment
                    val pageFragment = fragment.pagerAdapter?.fragments?.get(fragment.currentUwid)
                    if (pageFragment != null) {
                        // The share call runs in a coroutine on the main dispatcher of the page
                        // fragment's own scope. When no page fragment is registered for the
                        // current id, nothing happens.
                        pageFragment.launch(Dispatchers.Main) {
                            pageFragment.shareWord()
                        }
                    }
                }
            }
            7 -> {
                val mClick = this.mClick
                if (mClick != null) {
                    val fragment = mClick.fragment
                    // The fragment's binding is used rather than this instance. webSettingView is
                    // disabled before the dialog opens, which blocks repeat taps, and the dialog
                    // callback receives that binding so it can reach the view.
                    val binding = fragment.binding ?: return
                    binding.webSettingView.isEnabled = false
                    val dialog = DialogHelper.showWebSettingDialog(fragment.requireActivity()) ?: return
                    dialog.callback = WebSettingDialogAction(binding, fragment)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Works on a snapshot of the dirty bits. Clearing them under the lock means a change that
     * arrives mid-pass sets fresh bits and leads to another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = mVm
        // Stays true unless detailPageStyle is read and its value is anything other than 1.
        var isPageStyleOne = true
        var loadStatusVisible: Boolean
        var vmLeftBtnStateValue: Boolean
        var vmScbStatusValue: Boolean
        var scbStateDrawable: Drawable?
        var notInPageMode: Boolean
        var vmGuideStatusValue: Boolean
        var vmRightBtnStateValue: Boolean
        var vmShowRightViewValue: Boolean
        // 0x9ff covers the eight LiveData bits, 0x100 and 0x800. When none is set, as after only
        // setClick (0x400), every derived value falls back to false or null below.
        if ((dirtyFlags and 0x9ffL) != 0L) {
            // 0x901 is the load-status bit plus a new view model or a full refresh. safeUnbox
            // turns a null value or null content into 0, so a missing status leaves the view
            // visible. Only the value 3 hides it.
            if ((dirtyFlags and 0x901L) != 0L) {
                val vmDataLoadStatus = vm?.dataLoadStatus
                updateLiveDataRegistration(0, vmDataLoadStatus)
                val vmDataLoadStatusValue = vmDataLoadStatus?.value
                // the view stays visible until the load status reports 3
                loadStatusVisible = ViewDataBinding.safeUnbox(vmDataLoadStatusValue?.content) != 3
            } else {
                loadStatusVisible = false
            }
            // 0x912 also includes the style bit 0x10. The resulting 0x80000 (enabled) or 0x40000
            // (disabled) bit is what the style block below tests when choosing the previous-word
            // colour.
            val leftBtnFlags = dirtyFlags and 0x912L
            if (leftBtnFlags != 0L) {
                val vmLeftBtnState = vm?.leftBtnState
                updateLiveDataRegistration(1, vmLeftBtnState)
                vmLeftBtnStateValue = ViewDataBinding.safeUnbox(vmLeftBtnState?.value)
                if (leftBtnFlags != 0L) {
                    dirtyFlags = if (vmLeftBtnStateValue) {
                        dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags or 0x40000L
                    }
                }
            } else {
                vmLeftBtnStateValue = false
            }
            // The star mask 0x914 sets 0x200000 when collected and 0x100000 when not. 0x100000
            // later triggers the style read and the default white tint.
            val scbFlags = dirtyFlags and 0x914L
            if (scbFlags != 0L) {
                val vmScbStatus = vm?.scbStatus
                updateLiveDataRegistration(2, vmScbStatus)
                vmScbStatusValue = ViewDataBinding.safeUnbox(vmScbStatus?.value)
                if (scbFlags != 0L) {
                    dirtyFlags = if (vmScbStatusValue) {
                        dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags or 0x100000L
                    }
                }
                if ((dirtyFlags and 0x904L) != 0L) {
                    dirtyFlags = dirtyFlags or if (vmScbStatusValue) 0x800000L else 0x400000L
                }
                // The star drawable is reloaded only under 0x904, so a style change alone keeps
                // the current drawable. A null status unboxes to false and gives the unselected
                // star.
                scbStateDrawable = if ((dirtyFlags and 0x904L) != 0L) {
                    AppCompatResources.getDrawable(
                        scbStateView.context,
                        if (vmScbStatusValue) R.drawable.ic_star_selected else R.drawable.ic_star_unselected
                    )
                } else {
                    null
                }
            } else {
                scbStateDrawable = null
                vmScbStatusValue = false
            }
            if ((dirtyFlags and 0x908L) != 0L) {
                val vmInPageMode = vm?.inPageMode
                updateLiveDataRegistration(3, vmInPageMode)
                // A null inPageMode unboxes to false and is then negated, so mboundView1 is shown
                // whenever that value is missing or false.
                notInPageMode = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(vmInPageMode?.value))
            } else {
                notInPageMode = false
            }
            if ((dirtyFlags and 0x920L) != 0L) {
                val vmGuideStatus = vm?.guideStatus
                updateLiveDataRegistration(5, vmGuideStatus)
                // A null guide status unboxes to false, which hides the guide overlay.
                vmGuideStatusValue = ViewDataBinding.safeUnbox(vmGuideStatus?.value)
            } else {
                vmGuideStatusValue = false
            }
            // 0x950 works like the left mask for the next-word button. 0x2000 marks it enabled and
            // 0x1000 marks it disabled.
            val rightBtnFlags = dirtyFlags and 0x950L
            if (rightBtnFlags != 0L) {
                val vmRightBtnState = vm?.rightBtnState
                updateLiveDataRegistration(6, vmRightBtnState)
                vmRightBtnStateValue = ViewDataBinding.safeUnbox(vmRightBtnState?.value)
                if (rightBtnFlags != 0L) {
                    dirtyFlags = if (vmRightBtnStateValue) {
                        dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags or 0x1000L
                    }
                }
            } else {
                vmRightBtnStateValue = false
            }
            if ((dirtyFlags and 0x980L) != 0L) {
                val vmShowRightView = vm?.showRightView
                updateLiveDataRegistration(7, vmShowRightView)
                vmShowRightViewValue = ViewDataBinding.safeUnbox(vmShowRightView?.value)
            } else {
                vmShowRightViewValue = false
            }
        } else {
            scbStateDrawable = null
            loadStatusVisible = false
            vmScbStatusValue = false
            notInPageMode = false
            vmLeftBtnStateValue = false
            vmRightBtnStateValue = false
            vmShowRightViewValue = false
            vmGuideStatusValue = false
        }
        var scbDefaultColor: Int
        var nextWordTint: Int
        var preWordTint: Int
        // 0x182000 is the union of star-not-collected (0x100000), previous enabled (0x80000) and
        // next enabled (0x2000). detailPageStyle is therefore read and observed only when at least
        // one of those white colours is needed.
        if ((dirtyFlags and 0x182000L) != 0L) {
            val vmDetailPageStyle = vm?.detailPageStyle
            updateLiveDataRegistration(4, vmDetailPageStyle)
            if (ViewDataBinding.safeUnbox(vmDetailPageStyle?.value) != 1) {
                isPageStyleOne = false
            }
            if ((dirtyFlags and 0x100000L) != 0L) {
                dirtyFlags = dirtyFlags or if (isPageStyleOne) 0x8000L else 0x4000L
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                dirtyFlags = dirtyFlags or if (isPageStyleOne) 0x20000L else 0x10000L
            }
            if ((dirtyFlags and 0x80000L) != 0L) {
                dirtyFlags = dirtyFlags or if (isPageStyleOne) 0x2000000L else 0x1000000L
            }
            // Each white colour is loaded only when its trigger bit is set. The others stay 0 and
            // are replaced or left unused by the checks below.
            scbDefaultColor = if ((dirtyFlags and 0x100000L) != 0L) {
                ViewDataBinding.getColorFromResource(scbStateView, R.color.base_white)
            } else {
                0
            }
            nextWordTint = if ((dirtyFlags and 0x2000L) != 0L) {
                ViewDataBinding.getColorFromResource(nextWordView, R.color.base_white)
            } else {
                0
            }
            preWordTint = if ((dirtyFlags and 0x80000L) != 0L) {
                ViewDataBinding.getColorFromResource(preWordView, R.color.base_white)
            } else {
                0
            }
        } else {
            preWordTint = 0
            nextWordTint = 0
            scbDefaultColor = 0
        }
        // The next-word tint ends up white when rightBtnState is true and the disabled grey when
        // it is false. For example, a false state sets 0x1000, skips the white lookup and loads
        // the grey here.
        val nextWordFlags = dirtyFlags and 0x950L
        if (nextWordFlags != 0L) {
            if (!vmRightBtnStateValue) {
                nextWordTint = ViewDataBinding.getColorFromResource(
                    nextWordView,
                    R.color.english_font_color_title_theme_grey_icon_disable
                )
            }
        } else {
            nextWordTint = 0
        }
        // The same rule applies to the previous-word button, using leftBtnState and the 0x40000
        // and 0x80000 bits.
        val preWordFlags = dirtyFlags and 0x912L
        if (preWordFlags != 0L) {
            if (!vmLeftBtnStateValue) {
                preWordTint = ViewDataBinding.getColorFromResource(
                    preWordView,
                    R.color.english_font_color_title_theme_grey_icon_disable
                )
            }
        } else {
            preWordTint = 0
        }
        val scbTintFlags = dirtyFlags and 0x914L
        // Collected gives the collect colour; not collected reuses the white from scbDefaultColor.
        // Outside the star mask the tint is 0 and is not applied.
        val scbTint = if (scbTintFlags != 0L) {
            if (vmScbStatusValue) {
                ViewDataBinding.getColorFromResource(scbStateView, R.color.font_color_collect)
            } else {
                scbDefaultColor
            }
        } else {
            0
        }
        if ((0x920L and dirtyFlags) != 0L) {
            VisibilityBindings.setVisible(flBaseGuideContent, vmGuideStatusValue)
        }
        // The listeners are attached only on a full refresh. A later setClick sets 0x400, which is
        // not in this mask, and it needs no re-attach because each tap reads mClick when it
        // happens.
        if ((0x800L and dirtyFlags) != 0L) {
            ivNetView.setOnClickListener(mCallback70)
            ivWordShare.setOnClickListener(mCallback73)
            mboundView1.setOnClickListener(mCallback68)
            scbStateView.setOnClickListener(mCallback69)
            webSettingView.setOnClickListener(mCallback74)
        }
        if ((0x908L and dirtyFlags) != 0L) {
            VisibilityBindings.setVisible(mboundView1, notInPageMode)
        }
        if ((dirtyFlags and 0x901L) != 0L) {
            VisibilityBindings.setVisible(mboundView3, loadStatusVisible)
        }
        // setImageTintList exists only from API 21, so older devices keep the untinted icon.
        if (nextWordFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            nextWordView.setImageTintList(Converters.convertColorToColorStateList(nextWordTint))
        }
        if ((0x940L and dirtyFlags) != 0L) {
            // Sets the listener and marks the view clickable only while rightBtnState is true, so
            // a disabled next button ignores taps as well as looking grey.
            ViewBindingAdapter.setOnClick(nextWordView, mCallback72, vmRightBtnStateValue)
        }
        if (preWordFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            preWordView.setImageTintList(Converters.convertColorToColorStateList(preWordTint))
        }
        if ((0x902L and dirtyFlags) != 0L) {
            // Same gating for the previous button, using leftBtnState under 0x902.
            ViewBindingAdapter.setOnClick(preWordView, mCallback71, vmLeftBtnStateValue)
        }
        if ((dirtyFlags and 0x904L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(scbStateView, scbStateDrawable)
        }
        if (scbTintFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            scbStateView.setImageTintList(Converters.convertColorToColorStateList(scbTint))
        }
        if ((dirtyFlags and 0x980L) != 0L) {
            VisibilityBindings.setVisible(toolbarRightContainer, vmShowRightViewValue)
        }
        // The stub's binding exists only after the stub has been inflated. It is then brought up
        // to date in the same pass as this binding.
        if (probationViewStub.binding != null) {
            ViewDataBinding.executeBindingsOn(probationViewStub.binding)
        }
    }

    /**
     * True while any bit, including a bit from a setter or LiveData change not yet executed, is
     * still pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns 0x800 instead of OR-ing it. 0x800 is part of every mask in executeBindings, so the
     * next pass re-reads all LiveData and also attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration for each LiveData. An unknown
     * slot returns false and schedules no rebind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmDataLoadStatus(`object` as MutableLiveData<Event<Int>>?, fieldId)
            1 -> return onChangeVmLeftBtnState(`object` as MutableLiveData<Boolean>?, fieldId)
            2 -> return onChangeVmScbStatus(`object` as MutableLiveData<Boolean>?, fieldId)
            3 -> return onChangeVmInPageMode(`object` as MutableLiveData<Boolean>?, fieldId)
            4 -> return onChangeVmDetailPageStyle(`object` as MutableLiveData<Int>?, fieldId)
            5 -> return onChangeVmGuideStatus(`object` as MutableLiveData<Boolean>?, fieldId)
            6 -> return onChangeVmRightBtnState(`object` as MutableLiveData<Boolean>?, fieldId)
            7 -> return onChangeVmShowRightView(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Only stores the adapter. No dirty bit is set and no rebind is requested, and executeBindings
     * does not read it.
     */
    override fun setAdapter(adapter: FragmentStateAdapter?) {
        mAdapter = adapter
    }

    /**
     * 0x400 records the new handler. notifyPropertyChanged(14) uses the same id that setVariable
     * maps to this setter.
     */
    override fun setClick(click: WordPagePadFragment.EventBinder?) {
        mClick = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Dispatches generic variable ids to the typed setters: 82 to setVm, 3 to setAdapter and 14 to
     * setClick. Any other id returns false, so the caller knows the variable does not belong to
     * this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 == variableId) {
            setVm(variable as WordSearchViewModel3?)
        } else if (3 == variableId) {
            setAdapter(variable as FragmentStateAdapter?)
        } else {
            if (14 != variableId) {
                return false
            }
            setClick(variable as WordPagePadFragment.EventBinder?)
        }
        return true
    }

    /**
     * 0x100 is in every LiveData mask, so a new view model re-reads all eight LiveData fields on
     * the next pass. Observers on the previous model's LiveData are replaced through
     * updateLiveDataRegistration.
     */
    override fun setVm(vm: WordSearchViewModel3?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }

    companion object {
        /**
         * No included layouts. sViewsWithIds tells mapBindings which id-only views to place at
         * array slots 11 to 15, after the tagged views in slots 0 to 10.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.base_activity_main_container, 11)
            sViewsWithIds.put(R.id.view_pager, 12)
            sViewsWithIds.put(R.id.ll_word_page_guide, 13)
            sViewsWithIds.put(R.id.probationViewStub, 14)
            sViewsWithIds.put(R.id.iv_base_guide, 15)
        }
    }
}
