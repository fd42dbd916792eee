/*
 * Gives fragments a shared base: ViewModel providers scoped to the fragment or its activity,
 * created on first use, an application-level SharedViewModel bound in onCreate, toolbar tinting
 * once the view exists, and routing of word lookups. Inside the two pad activities, word requests
 * are not opened here but posted as an Event bundle on padViewModel.errorMessage for its
 * observers; elsewhere they start a search or pages activity by Intent. Back presses are consumed
 * when a subclass opts in or a child fragment handles them. sharedViewModel is unset until
 * onCreate, and the activity-scoped getters need an attached activity.
 */
package cn.telleto.android.digitize.module.base.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.vm.SharedViewModel
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.ui.MainPadPanesActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.utils.BackHandlerHelper
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.FragmentBackHandlewr
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment

abstract class BaseFragment : AppBaseFragment(), FragmentBackHandlewr {

    /**
     * 共享的viewModel.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Built by the first getFragmentViewModel call and reused, so later lookups share one
     * fragment-scoped store.
     */
    private var fragmentViewModelProvider: ViewModelProvider? = null
    /**
     * Built by the first getActivityViewModel call and reused; it is tied to the activity that was
     * attached at that moment.
     */
    private var activityViewModelProvider: ViewModelProvider? = null


    /**
     * Resolved on first access through the activity-scoped provider, so reading it while detached
     * throws from requireActivity.
     */
    val padViewModel: MainPadHomeViewModel by lazy {
        getActivityViewModel(MainPadHomeViewModel::class.java)
    }

    companion object {

        /**
         * Does nothing when the host activity is not a BaseActivity; the final false is passed
         * unchanged to openHomeModuleIntro.
         */
        fun openModuleIntro(
            fragment: BaseFragment,
            homeModuleIntroInfo: HomeModuleInfo.HomeModuleIntroInfo,
            resUri: String?,
            type: String?
        ) {
            (fragment.activity as? BaseActivity)?.let { baseActivity ->
                baseActivity.openHomeModuleIntro(homeModuleIntroInfo, resUri, type, false)
            }
        }
    }

    /**
     * Repeated calls with the same class return the same instance for as long as the activity's
     * ViewModel store lives, so fragments of one activity can share state through it.
     */
    fun <T : ViewModel> getActivityViewModel(clazz: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider =
                ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider?.get(clazz)!!
    }


    /**
     * Falls back to the application context when the fragment is detached, so a color can still be
     * resolved before attach or after detach.
     */
    fun getColor(colorRes: Int): Int {
        val app: Context = context ?: BaseApplication.application
        return ContextCompat.getColor(app, colorRes)
    }

    fun <T : ViewModel> getFragmentViewModel(clazz: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider?.get(clazz)!!
    }

    /**
     * Java callers see requirePadViewModel, which avoids a JVM signature clash with the
     * getPadViewModel getter generated for the padViewModel property.
     */
    @JvmName("requirePadViewModel")
    fun getPadViewModel(): MainPadHomeViewModel {
        return padViewModel
    }

    fun showToast(text: String?) {
        WelderexAppUiApi.showToast(text)
    }

    @JvmName("requireLogTag")
    fun getLogTag() = logTag

    /**
     * Subclasses return true here to swallow every back press.
     */
    open fun isBackInterceptEnabled(): Boolean {
        return false
    }

    /**
     * BaseFragment 使用时，FragmentManager需使用childFragmentManager
     */
    override fun onBackPressed(): Boolean {
        // The press counts as handled when interception is on or BackHandlerHelper reports a child
        // in childFragmentManager handled it; otherwise false is returned to the caller.
        return if (isBackInterceptEnabled() || BackHandlerHelper.handleBack(childFragmentManager)) {
            true
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the application context to BaseApplication, so this throws if there is no activity
        // at onCreate or the application class differs; the model comes from the application's
        // provider, not this fragment's or activity's.
        this.sharedViewModel =
            (activity?.applicationContext as BaseApplication).getViewModelProvider().get(
                SharedViewModel::class.java
            )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values come from the same selector resource; the title and icons use colorFont, the
        // right-hand text buttons colorFontToolbar.
        val colorFontToolbar = getColor(R.color.color_font_toolbar_selector)
        val colorFont = getColor(R.color.color_font_toolbar_selector)
        WelderexAppUiApi.setTint(view.findViewById<ImageView>(R.id.iv_back), colorFont)
        WelderexAppUiApi.setTint(view.findViewById<ImageView>(R.id.iv_toolbar_right1), colorFont)
        WelderexAppUiApi.setTint(view.findViewById<ImageView>(R.id.iv_toolbar_right2), colorFont)
        // Layouts without a toolbar return null from findViewById; the ?. calls then leave those
        // text views alone.
        view.findViewById<TextView>(R.id.tv_toolbar_title)?.setTextColor(colorFont)
        view.findViewById<TextView>(R.id.tv_toolbar_right1)
            ?.setTextColor(colorFontToolbar)
        view.findViewById<TextView>(R.id.tv_toolbar_right2)
            ?.setTextColor(colorFontToolbar)
    }

    fun openWordDetail(wordExtraInfo: WordExtraInfo) {
        // A bundle keyed extra_data is posted as an Event on padViewModel.errorMessage instead of
        // starting an activity, leaving the opening to whatever observes that LiveData.
        if (activity is MainPadActivity || activity is MainPadPanesActivity) {
            val bundle = bundleOf("extra_data" to wordExtraInfo)
            getPadViewModel().errorMessage.postValue(Event(bundle))
        } else if (WelderexAppEnvApi.gtypeId == 10010) {
            openWordSearch(wordExtraInfo)
        } else {
            val intent = Intent(context, WordPagesActivity::class.java)
            intent.putExtra("extra_data", wordExtraInfo)
            startActivity(intent)
        }
    }

    /**
     * In the pad activities this posts a uwid-typed bundle; otherwise it wraps the uwid in a
     * WordExtraInfo with uwidIndex 0 and no auto_uwid and reuses openWordDetail, so the gtypeId
     * check applies there too.
     */
    fun openWordByUwid(uwid: String?) {
        if (activity is MainPadActivity || activity is MainPadPanesActivity) {
            val bundle: Bundle = bundleOf(
                "extra_detail_type" to "detail_type_uwid",
                "extra_uwid" to uwid
            )
            getPadViewModel().errorMessage.postValue(Event(bundle))
        } else {
            val wordExtraInfo = WordExtraInfo(uwid)
            wordExtraInfo.uwidIndex = 0
            wordExtraInfo.auto_uwid = null
            openWordDetail(wordExtraInfo)
        }
    }


    /**
     * Marks the request as detail_type_index; requireContext throws when the fragment is detached.
     */
    fun openWordSearch(wordExtraInfo: WordExtraInfo) {
        val intent = Intent(requireContext(), WordSearchV5Activity::class.java)
        intent.putExtra("extra_data", wordExtraInfo)
        intent.putExtra("detail_type", "detail_type_index")
        startActivity(intent)
    }

}
