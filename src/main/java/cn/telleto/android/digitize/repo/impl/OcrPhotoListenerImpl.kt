/*
 * Looks up OCR-recognized text in a local dictionary and shows the matching word ids in a
 * multi-word dialog. Both text callbacks follow the same path: skip if a dialog is already
 * visible, reverse and join the recognized lines, clean the text in findDictWords, then query on
 * an IO coroutine and switch to Main to show the dialog. The stored dialog field is the shared
 * state that blocks overlapping dialogs. The callback gets true when the dialog is dismissed, and
 * false when the input is empty or no word matches.
 */
package cn.telleto.android.digitize.repo.impl

import android.graphics.Bitmap
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.lib.ocr.callback.OnPhotoSearchListener
import com.welderex.lib.ocr.paddle.OcrResultModel
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Ocr结果返回的监听
 *
 */
class OcrPhotoListenerImpl : OnPhotoSearchListener {

    /**
     * Holds the last dialog shown. While it is visible, both text callbacks return at once without
     * invoking the callback.
     */
    var dialog: DialogWordShowMultiChn? = null

    /**
     * Resolved once on first use. When it is null, the coroutine finishes without invoking the
     * callback at all.
     */
    private val daoLocalDict: DaoAppLocalDict? by lazy {
        ResourceBuilder.findDict(".dict")
    }
    override fun getDtype(): String = "10035"

    /**
     * Unlike onTextResult, the found ids here are filtered by the current gtypeId before the
     * dialog is shown.
     */
    override fun onTextHmsResult(activity: AppBaseActivity, result: List<String>, callback: ((Boolean) -> Unit)?) {
        if (dialog?.isVisible == true) {
            return
        }

        if (result.isNotEmpty()) {
            activity.launch(Dispatchers.IO) {
                val wordids: MutableSet<String> = mutableSetOf()
                daoLocalDict?.let {
                    // The default separator is ", ", and findDictWords strips both commas and
                    // spaces. For example, ["b","a"] joins to "a, b", which is cleaned to "ab".
                    wordids.addAll(findDictWords(result.reversed().joinToString { it }))
                    val filterUwids = DBDictWordApi.filterUwidsByDtype(
                        WelderexAppEnvApi.gtypeId.toString(),
                        wordids.toMutableList()
                    )
                    if (filterUwids.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            dialog =
                                DialogFactory.showMultiChnDialog(activity, ArrayList(filterUwids))?.apply {
                                    onDismissCallback = {
                                        callback?.invoke(true)
                                    }
                                }
                        }
                    } else callback?.invoke(false)
                }
            }
        } else callback?.invoke(false)
    }

    override fun onTextResult(
        activity: AppBaseActivity,
        result: ArrayList<OcrResultModel>,
        callback: ((Boolean) -> Unit)?,
    ) {
        if (dialog?.isVisible == true) {
            return
        }

        if (result.isNotEmpty()) {
            WelderexLogApi.error(
                "OcrPhotoListenerImpl",
                "摄像头取词结果:" + result.joinToString { it.label + "\n" }
            )
            activity.launch(Dispatchers.IO) {
                val wordids: MutableSet<String> = mutableSetOf()
                daoLocalDict?.let {
                    // Null labels become empty so they add nothing to the joined text.
                    wordids.addAll(findDictWords(result.reversed().joinToString { it.label.orEmpty() }))
                    // No dtype filtering is done on this path; every found id is shown.
                    if (wordids.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            dialog =
                                DialogFactory.showMultiChnDialog(activity, ArrayList(wordids))?.apply {
                                    onDismissCallback = {
                                        callback?.invoke(true)
                                    }
                                }
                        }
                    } else callback?.invoke(false)
                }
            }
        } else callback?.invoke(false)
    }

    /**
     * Does nothing, so the callback is never invoked.
     */
    override fun onTranslateResult(activity: AppBaseActivity, lebels: List<String>, callback: ((List<String>) -> Unit)?) {

    }

    override fun onOcrFail() {

    }

    /**
     * Returning null means no tutorial image is supplied.
     */
    override fun onToturialImage(): Bitmap? {
        return null
    }

    private fun findDictWords(text: String): ArrayList<String> {
        val wordlist = arrayListOf<String>()

        val removeSymbolText =
            Pattern.compile("[ˈ/è,\uf009\uf002.é!\uf00b\uf007ˌà\u201a)'(`~@#\$%_+=|{}:;\"\\[\\]<>！￥…（）—【】‘；：”“’。，、？ ·-]").matcher(text).replaceAll("")

        // Drops leading and trailing characters up to and including the space, which covers
        // control characters as well.
        val text3 = removeSymbolText.trim { it <= ' ' }
        val result = StringTool.trimText(text3)
        // Expects a JSON array of objects whose content field may hold several ids separated by
        // tabs. For example, "12\t34" adds "12" and "34".
        val wordslist: String? = daoLocalDict?.searchSplitQuery2(result)
        if (wordslist != null) {
            WelderexLogApi.info("OcrPhotoListenerImpl", wordslist)
            val wordsjsl = JSONArray(wordslist)
            for (w in 0 until wordsjsl.length()) {
                val jsonObject = wordsjsl.getJSONObject(w)
                if (jsonObject != null) {
                    val info = jsonObject.optString("content")
                    if (info != null) {
                        if (info.contains("\t")) wordlist.addAll(info.split("\t")) else wordlist.add(info)
                    }
                }
            }
        }
        // The list can hold duplicates; callers collect it into a set.
        return wordlist
    }
}
