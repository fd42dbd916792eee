/*
 * Shows a two-pane tablet screen, with a list fragment on the left and a web content fragment on
 * the right, for the key and title passed in the launching intent. The view model is created on
 * first use, and it loads the root structure when it is created. getDataBindingConfig needs the
 * view model, so the model exists before initData3 adds both fragments and posts the title. The
 * toolbar buttons go back, open the study screen with the same key and title, or share the title
 * as plain text.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel

class DiscriminationListPadActivity : BaseBindingActivity<ActivityPadWordDiscriminationBinding>() {

    private val webUwid: String = "539951291"

    /**
     * The lazy block runs once, so loadFuluRootStructure is called only on first access, with
     * whatever pageType holds at that moment.
     */
    internal val viewModel: FuluStudyViewModel by lazy {
        ViewModelProvider(this)[FuluStudyViewModel::class.java].apply {
            loadFuluRootStructure(pageType)
        }
    }

    /**
     * This is null when the launching intent has no key extra, and stays fixed after the first
     * read.
     */
    private val fuluKey by lazy { intent.getStringExtra(EXTRA_FULU_KEY) }

    private val fuluTitle by lazy { intent.getStringExtra(EXTRA_FULU_TITLE) }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_pad_word_discrimination, viewModel)
    }

    override fun initData3() {
        addFragment(
            R.id.fl_main_left_content, discriminationListFragment
        )

        addFragment(
            R.id.fl_main_right_content, discriminationWebFragment
        )

        // postValue delivers the title on the main thread later, and passes null if no title extra
        // was given.
        viewModel.messageData.postValue(fuluTitle)
    }

    /**
     * 辨异列表
     */
    private val discriminationListFragment by lazy {
        // Kotlin's toString on a null String gives the text "null", so without a key extra the
        // list fragment receives "null" rather than nothing.
        val key = fuluKey.toString()
        DiscriminationListFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_FULU_KEY, key)
            }
        }
    }

    internal val discriminationWebFragment by lazy { FuluContentPageWebFragment.newInstance(webUwid, null) }

    override fun initViews() {
        // If the binding is null, the method returns and none of the listeners below are attached.
        with(binding ?: return) {

            ivBack.setOnClickListener {
                finish()
            }

            ivFuluDetail.setOnClickListener {
                // The key and title are forwarded unchanged, and a missing value is forwarded as a
                // null extra.
                startActivity(Intent(this@DiscriminationListPadActivity, FuluStudyActivity::class.java)
                    .putExtra(EXTRA_FULU_KEY, fuluKey).putExtra(EXTRA_FULU_TITLE, fuluTitle))
            }

            ivFuluShare.setOnClickListener {
                // A missing title is shared as an empty string.
                share(content = fuluTitle ?: "")
            }

            viewModel.resultData.observe(this@DiscriminationListPadActivity) { }

        }


    }

    /**
     * Shares the text through the system chooser.
     */
    private fun share(content: String) {
        // The send intent is wrapped in a chooser with no title, so the user picks the target app
        // each time.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content), null))
    }

    fun close() = finish()

    companion object {
        const val DEFAULT_INDEX = 0
        private const val EXTRA_FULU_KEY = "extra_fulu_key"
        private const val EXTRA_FULU_TITLE = "extra_fulu_title"
    }

}
