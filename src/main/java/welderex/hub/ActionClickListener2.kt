/*
 * Routes one View click to a host chosen by the integer action given at construction: 0 goes back
 * on a web detail screen, 1 opens history edit mode, 2 handles the word-page toolbar by view id, 3
 * steps a stroke dialog back, 4 and 5 act on a search view and a pay dialog, and any other value
 * acts on a time picker. Each branch casts host with an unchecked as, so a host and action that do
 * not match throw ClassCastException on click. Only the two constructor values are kept, and each
 * branch works on the host's own fields.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import com.google.android.material.search.SearchView
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.pay.ui.DialogQrPay
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [action] selects how [host] handles the click.
 */
class ActionClickListener2(val host: Any, val action : Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action){
            0 -> (host as AdWebDetailActivity).onBackPressed()
            1 -> (host as LookupEnglishHistoryFragment).let {
                // On the pad layout, edit mode is signalled through the shared view model as a
                // one-time event instead of by swapping fragments; otherwise only a
                // LookupHistoryActivity is handled, and any other activity makes the click do
                // nothing.
                if (it.activity is MainPadActivity) {
                    it.getSharedViewModel().editModeEvent.postValue(OneTimeEvent(true))
                } else {
                    val activity = it.activity as? LookupHistoryActivity
                    if (activity != null) {
                        // The edit fragment is created once and reused on later clicks, so
                        // repeated clicks swap in the same instance.
                        if (activity.editFragment == null) {
                            activity.editFragment = LookupEnglishHistoryEditFragment()
                        }
                        AppDispatcherActivity.replaceFragment(activity, R.id.content_fl, activity.editFragment!!, false)
                        activity.editFragment?.loadHistory()
                    }
                }
            }
            2 -> (host as WordPagesActivity).let {
                when (view?.id) {
                    R.id.iv_collect -> {
                        val uwid: String? = it.currentUwid

                        // A null or empty uwid ignores the collect click.
                        if (uwid!=null&&uwid.isNotEmpty()) {
                            // Collecting needs a signed-in account; otherwise a dialog offers
                            // sign-on through SignOnLambda and nothing is collected.
                            if (!WelderexAppAccountApi.isLogin()) {
                                ShowDialogUtil.showCommonDialogWithCancel(
                                    it.activityContext,
                                    null,
                                    R.string.add_collection_after_sign_on,
                                    R.string.sign_on_now,
                                    null,
                                    SignOnLambda(it)
                                )
                                return
                            } else {
                                // The type of the word in the fragment for currentUwid decides the
                                // collection type; a missing adapter, fragment or word gives null
                                // and falls to type 1.
                                var word2CollectType =
                                    it.pagerAdapter?.fragments?.get(it.currentUwid)?.currentWord?.type
                                // Poems are collected as sentences, everything else as words
                                var type = if ((word2CollectType?.equals("tangshi") == true || word2CollectType?.equals("songci") == true)) {
                                    5
                                } else {
                                    1
                                }
                                var isInDefaultFolder: Boolean = CollectionWordStore.isWordInCollection(uwid)
                                // Example: type 1 reads key default_scb_fid with default 50001,
                                // and type 5 reads default_sentence_fid with default 50006.
                                val defaultFolderId: Int by PreferenceDelegate3(
                                    if (type == 1) "default_scb_fid" else "default_sentence_fid", if (type == 1) 50001 else 50006
                                )
                                // A direct add happens only for a word not yet collected and a
                                // folder id other than 99999; in every other case the chooser
                                // dialog opens and CollectStatusUpdater runs when it is dismissed.
                                if (!isInDefaultFolder && defaultFolderId != 99999) {
                                    CollectionWordStore.addCollectionWord2(
                                        type, defaultFolderId, it.currentUwid,
                                    )
                                    it.updateCollectStatus()
                                } else {
                                    ShowDialogUtil.showAddCollection(
                                        it.activityContext,
                                        type,
                                        it.currentUwid,
                                    )?.onDismissCallback = CollectStatusUpdater(it)
                                }
                                return
                            }
                        } else {
                            return
                        }

                    }
                    // The arrow buttons step back (-1) or forward (+1) through the word history.
                    R.id.iv_pre_word -> {
                        it.swipeWordHistory(-1)
                        return
                    }
                    R.id.iv_next_word -> {
                        it.swipeWordHistory(1)
                        return
                    }
                    R.id.iv_word_share -> {
                        it.pagerAdapter?.fragments?.get(it.currentUwid)?.let {
                            // Sharing is launched in a main-dispatcher coroutine from the current
                            // word's fragment, and nothing happens when no fragment is cached for
                            // currentUwid.
                            it.launch(Dispatchers.Main) {
                                it.shareScreenshot()
                            }
                        }
                        return
                    }
                    R.id.iv_word_setting -> {
                        // The settings button is disabled while the dialog is open, and
                        // WordPageMenuEnabler gets the binding to act on when it is dismissed;
                        // with no menu binding the click does nothing.
                        it.getMenuBinding()?.let { binding ->
                            binding.ivWordSetting.isEnabled = false
                            ShowDialogUtil.showEnglishWordDetailSetting(it.activityContext)?.onDismissCallback =
                                WordPageMenuEnabler(binding, it)
                        }
                        return
                    }
                    R.id.iv_full_text_search -> {
                        it.pagerAdapter?.fragments?.get(it.currentUwid)?.jsInterface
                            ?.brigeShowMask()
                        return
                    }
                    R.id.iv_net_view -> {
                        // A null lookup result opens nothing; otherwise the word text goes to
                        // NetSearchActivity as extra_word.
                        DictWordLookup.lookupWord(it.getViewModel(),it.currentUwid,0,6)?.let { word ->
                            it.startActivity(Intent(it, NetSearchActivity::class.java).also { intent ->
                                intent.putExtra("extra_word", word.word)
                            })
                        }
                        return
                    }
                    R.id.iv_content_show -> {
                        // showContent flips between 1 and 0, the icon is swapped to match, and all
                        // fragments are refreshed to pick up the new value.
                        if (it.showContent == 1) {
                            it.showContent = 0
                            it.getMenuBinding()?.ivContentShow?.setImageResource(R.drawable.ic_content_hide)
                            it.refreshAllFragments()
                        } else {
                            it.showContent = 1
                            it.getMenuBinding()?.ivContentShow?.setImageResource(R.drawable.ic_content_display)
                            it.refreshAllFragments()
                        }
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
            3 -> (host as DialogStrokeShow).let {
                // The stroke index never drops below zero, but buttons and drawing are refreshed
                // even when it is already zero.
                if (it.currentStroke > 0) {
                    it.currentStroke--
                }
                it.refreshStrokeButtons()
                it.drawStrokes()
            }
            4 -> (host as com.google.android.material.search.SearchView).let {
                SearchView.c(it, view)
            }
            5 -> (host as DialogQrPay).let {
                // binding must be non-null here or the !! throws NullPointerException; the mask is
                // hidden before onViewReady runs.
                it.binding!!.maskLayout.visibility = View.GONE
                it.onViewReady()
            }
            else -> (host as TimePickerDialog).let {
                if (!it.J.t() && !it.J.s()) {
                    it.o0()
                    // Toggle between AM (0) and PM (1)
                    val current = it.m.isCurrentlyAmOrPm
                    // Values other than 0 or 1 are written back unchanged.
                    var amOrPmValue = current
                    if (current == 0) {
                        amOrPmValue = 1
                    } else if (current == 1) {
                        amOrPmValue = 0
                    }
                    it.m.setAmOrPm(amOrPmValue)
                }
            }
        }
    }
}
