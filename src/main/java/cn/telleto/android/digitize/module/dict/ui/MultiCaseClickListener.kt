/*
 * Routes clicks for three kinds of screens through one listener chosen by caseIndex. Case 0 asks
 * to clear all search history, case 1 asks to clear all marks, and any other index treats target
 * as WordPagesActivity and dispatches on the clicked view's id across its toolbar buttons. The
 * target is cast without a check, so caseIndex must match its class or the click throws a
 * ClassCastException. Most toolbar actions read the activity's currentUwid and the
 * WordPageFragment mapped to it in the page adapter's fragmentsByUwid.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * 将同一接口的 多个 OnClickListener 实现拆分
 */
class MultiCaseClickListener(
    private val target: Any,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                (target as SearchEnglishV5HistoryFragment).let { fragment ->
                    DialogFactory.showTitleMessageDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.title_prompt),
                        fragment.getString(R.string.is_clear_all_history),
                        fragment.getString(R.string.dialog_sure),
                        ClearHistoryDialogListener(fragment)
                    )
                }


            }

            // Same confirm dialog as case 0, but for marks, and confirmation goes to
            // ClearConfirmClickListener.
            1 -> {
                (target as WordIndexV5MarksFragment).let { fragment ->
                    DialogFactory.showTitleMessageDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.title_prompt),
                        fragment.getString(R.string.is_clear_all_marks),
                        fragment.getString(R.string.dialog_sure),
                        ClearConfirmClickListener(fragment)
                    )
                }
            }

            else -> (target as WordPagesActivity).let { activity ->
                val currentActivity = activity.currentActivity
                // A null view or an id not listed below does nothing.
                when (v?.id) {
                    //判断当前词条是否已被收藏
                    R.id.iv_collect -> {
                        // Without a current entry there is nothing to collect, so the click is
                        // ignored.
                        if (activity.currentUwid.isNullOrEmpty()) return
                        // A logged-out user gets a sign-in prompt instead, and
                        // CollectionDismissAction handles its dismissal; nothing is collected.
                        if (!WelderexAppAccountApi.isLogin()) {
                            DialogFactory.showOptionalTitleDialog(
                                currentActivity,
                                null,
                                R.string.add_collection_after_sign_on,
                                R.string.sign_on_now,
                                null,
                                CollectionDismissAction(activity)
                            )
                            return
                        }

                        // Type 1 is the default; a current word of type songci or tangshi switches
                        // to type 5, which also picks the sentence preference key and value below.
                        var type = 1
                        val isSentence =
                            (activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid) as WordPageFragment?)?.currentWord?.type == "songci"
                                    || (activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid) as WordPageFragment?)?.currentWord?.type == "tangshi";
                        if (isSentence) type = 5;

                        val isInCollection: Boolean =
                            DBCollectionApi.isWordInCollection(activity.currentUwid)
                        // Delegated preference read: key default_scb_fid with 50001 passed for
                        // type 1, otherwise key default_sentence_fid with 50006, so a tangshi
                        // entry uses the sentence key.
                        val defaultType: Int by DBPreferenceApi<Int>(
                            if (type == 1) "default_scb_fid" else "default_sentence_fid",
                            if (type == 1) 50001 else 50006
                        )
                        // An entry already collected, or a stored value of 99999, opens the
                        // collection picker and refreshes through CollectionRefreshAction on
                        // dismiss; otherwise the entry is added straight to the stored folder
                        // value.
                        if (isInCollection || defaultType == 99999) {
                            DialogFactory.showAddCollectionDialog(
                                activity.currentActivity, type, activity.currentUwid
                            )?.onDismissCallback = CollectionRefreshAction(activity)
                        } else {
                            //直接收藏
                            DBCollectionApi.addCollectionWord2(
                                type,
                                defaultType,
                                activity.currentUwid
                            )
                            // Refreshes the collect icon after the direct add, since no dialog
                            // dismissal will do it.
                            activity.updateCollectStatus()
                        }

                    }

                    R.id.iv_pre_word -> {
                        // -1 and 1 step backward and forward through the word history.
                        activity.swipWordHistory(-1)
                    }

                    R.id.iv_next_word -> {
                        activity.swipWordHistory(1)
                    }

                    // Nothing happens if no page fragment is mapped to the current entry.
                    R.id.iv_word_share -> {
                        (activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid) as WordPageFragment?)?.let { fragment ->
                            fragment.showPageShareView()
                        }
                    }

                    R.id.iv_word_setting -> {
                        // The setting button is disabled while the dialog opens;
                        // WordShowSettingAction receives the menu and activity when it is
                        // dismissed.
                        activity.getMenuBinding()?.let { menu ->
                            menu.ivWordSetting.isEnabled = false
                            val setting = currentActivity?.let { fragmentActivity ->
                                DialogEnglishWordDetailSetting().apply {
                                    show(
                                        fragmentActivity.supportFragmentManager,
                                        "DialogEnglishWordDetailSetting"
                                    )
                                }
                            }
                            setting?.onDismissCallback = WordShowSettingAction(menu, activity)
                        }
                    }

                    // Asks the current page's JS bridge to show its search mask; a missing page or
                    // bridge makes this a no-op.
                    R.id.iv_full_text_search -> {
                        (activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid) as WordPageFragment?)
                            ?.jsInterface?.brigeShowMask()
                    }

                    R.id.iv_net_view -> {
                        // viewModel is asserted non-null; the net search screen opens only when a
                        // word is found, with its text under extra_word.
                        val word = activity.viewModel!!.lookupWordWithFallback(activity.currentUwid)
                        word?.let {
                            val intent = Intent(activity, NetSearchActivity::class.java)
                            intent.putExtra("extra_word", word.word)
                            activity.startActivity(intent)
                        }
                    }

                    R.id.iv_content_show -> {
                        // showContent flips between 1 and 0; the icon is swapped to match and
                        // refreshAllFragments is called so the pages redraw with the new value.
                        if (activity.showContent == 1) {
                            activity.showContent = 0
                            activity.getMenuBinding()?.ivContentShow?.setImageResource(
                                R.drawable.ic_content_hide
                            )
                            activity.refreshAllFragments()
                        } else {
                            activity.showContent = 1
                            activity.getMenuBinding()?.ivContentShow?.setImageResource(
                                R.drawable.ic_content_display
                            )
                            activity.refreshAllFragments()
                        }
                    }
                }
            }
        }
    }
}
