/*
 * Hosts a sentence search screen made of one home fragment and feeds it the search key carried by
 * each incoming intent. The first intent creates and adds the fragment with the key as its
 * argument, while later intents only rewrite the text of the fragment's existing search view.
 * Listeners registered in initData3 ask the nested fragments' script bridges to recheck authority
 * on each resume and to reload local data after a common data sync.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityWordSearchBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.base.AppBaseActivity

class SentenceSearchActivity : BaseActivity() {

    companion object {
        const val EXTRA_SEARCH_KEY = "extra_search_key"

        /**
         * 非 0 时隐藏键盘, 默认 0
         */
        const val EXTRA_SEARCH_TYPE = "extra_search_type"
    }

    var homeFragment: SentenceSearchHomeFragment? = null
    override fun getLayoutId(): Int {
        themeStyle = AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME
        // A missing extra reads as 0, so the soft keyboard mode is left unchanged unless a
        // non-zero type is passed.
        if (intent.getIntExtra(EXTRA_SEARCH_TYPE, 0) != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return R.layout.activity_fragment_content
    }

    override fun initViews() {
    }

    override fun initData3() {
        handleIntent(intent)
        // The null-safe chain does nothing until the home fragment and its suggestion fragment
        // exist.
        addResumeListener {
            homeFragment?.apply {
                searchSuggestionFragment?.apply {
                    jsInterface?.requestAuthorityState()
                }
            }
        }
        addCommonDataSyncCompleteListener {
            homeFragment?.apply {
                searchSentenceDefaultFragment?.apply {
                    suggestJsInterface?.refreshLocalData()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        intent?.let {
            // A missing key becomes an empty search text.
            val searchKey = it.getStringExtra(EXTRA_SEARCH_KEY) ?: ""
            // Only the first intent adds the fragment, so repeated intents never stack copies in
            // the container.
            if (null == homeFragment) {
                homeFragment = SentenceSearchHomeFragment().apply {
                    arguments = bundleOf(EXTRA_SEARCH_KEY to searchKey)
                }
                addFragment(R.id.fragment_container, homeFragment!!)
            } else  {
                homeFragment?.apply {
                    (dataBinding as ActivityWordSearchBinding).searchView.apply {
                        setText(searchKey)
                        // The cursor goes to the end of the text, for example offset 5 for a
                        // five-character key.
                        setSelection(searchKey.length)
                    }
                }
            }

        }
    }



}
