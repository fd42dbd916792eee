/*
 * A dialog fragment that looks up a single word passed in its arguments and shows the result in an
 * EnglishWordShowSearchView it builds itself. onCreate stores the word, initView creates the view
 * and adds it to the layout's content container, and onViewReady checks the word with
 * StringTool.matchesFormat before handing it, the fragment as coroutine scope and the
 * activity-shared view model to the view. An invalid word closes the dialog without loading
 * anything. onDestroyView detaches the view and drops the reference.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.widgets.view.EnglishWordShowSearchView

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

class DialogWordShowSearch : BaseDialogFragment(), View.OnClickListener {

  companion object {
    val TAG: String by lazy { "DialogWordShowSearch" }
  }

  private var searchWord: String? = null
  private var searchView: EnglishWordShowSearchView? = null
  /**
   * Scoped to the host activity, so the same instance is shared with other fragments of that
   * activity.
   */
  private val viewModel: BaseViewModel by activityViewModels()
  /**
   * The lazy caches whatever view?.findViewById returned on first access, including null.
   */
  private val contentContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(R.id.content) }
  /**
   * Tablets get half the screen width and phones the full width, for example 800 px on a 1600 px
   * tablet; the height wraps the content.
   */
  override fun getDialogSize(): Triple<Int, Int, Float> {
    val screenWidth = resources.displayMetrics.widthPixels
    BaseApplication.instance
    val dialogWidth = when {
      WelderexAppUiApi.isTabletDevice() -> {
        (screenWidth * 0.5).toInt()
      }

      else -> screenWidth
    }
    val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    return Triple(dialogWidth, dialogHeight, 0.7f)
  }

  override fun initLayout(): Int = R.layout.layout_dialog_word_show_eng

  override fun initView() {
    // requireActivity below would throw without a host activity.
    if (activity == null) return
    val temp = EnglishWordShowSearchView.TAG
    searchView = EnglishWordShowSearchView(requireActivity()).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      )
      // Lets the view close this dialog.
      dismissCallBack = { dismiss() }
    }
    contentContainer?.addView(searchView)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  override fun onViewReady() {
    val searchWord = searchWord
    // A word that fails the format check dismisses at once and skips loading.
    val isValid = StringTool.matchesFormat(searchWord)
    if (!isValid) {
      dismiss()
      return
    }
    // The scope is set before loadData so the load can run in it.
    searchView?.coroutineScope = this
    searchView?.loadData(searchWord, false, viewModel)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Reads the "extra_key" argument; with no arguments the word stays null.
    searchWord = arguments?.getString("extra_key")
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    WelderexLogApi.error(BaseJsInterface.TAG, "popupDict data: onDestroy")
    super.onDestroy()
  }

  override fun onDestroyView() {
    // Detaching and nulling the view ties its lifetime to the fragment's view, not the fragment.
    contentContainer?.removeAllViews()
    searchView = null
    WelderexLogApi.error(BaseJsInterface.TAG, "popupDict data: onDestroyView")
    super.onDestroyView()
  }
}
