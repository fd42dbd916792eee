/*
 * Adapts the AI reading library's callback interface to this app. Most event hooks do nothing, and
 * most display getters return null, empty text or zero. The working paths are three. Split words
 * are looked up in the local lexicon and marked against the user's review plans. A per-user
 * key-value cache keeps each value's expiry time under a sibling key. Word and purchase screens
 * open over whichever activity is currently in front.
 */
package cn.telleto.android.digitize.repo.impl

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBMapIOApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ai.impl.AiHomeCallback
import com.welderex.lib.ocr.bean.AiMallStructInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * AI阅读模块的回调：分词结果配上本地词库的释义，点词查词弹窗
 *
 */
class AiHomeCallbackImpl : AiHomeCallback {

    override fun onRefresh() {
    }

    override fun onBackPressed() {
    }

    override fun onItemClick() {
    }

    override fun onWordSearch(uwid: String?, dtypeId: String?) {
        // The word of the lexicon opens in the multi-entry popup over the screen in front.
        if (uwid.isNullOrEmpty()) return
        DialogFactory.showMultiChnDialog(AppBaseApplication.getInstance().currentActivity as? FragmentActivity, arrayListOf(uwid))
    }

    override fun onCameraOpen() {
    }

    override fun onHistoryOpen() {
    }

    override fun onShowLoading() {
    }

    override fun onHideLoading() {
    }

    override fun onVipDismissed() {
    }

    override fun getMallInfo(): AiMallStructInfo? = null

    override fun getTitleText(): String = ""

    override fun getSubtitleText(): String = ""

    override fun getImageUrl(): String? = null

    override fun getLanguagePair(): Pair<String, String>? = null

    /**
     * Each split word with its entry in the lexicon of the current home type (uwid, head word and
     * definition); words the lexicon lacks keep only their text. The graded words are those of the
     * user's learning goal, the words of their review plans.
     */
    override fun convertToShowing(
        splitInfos: List<AppTranslationInfo.SplitInfo>,
        translation: String
    ): Pair<List<TranslateWordDefInfo>, List<TranslateWordDefInfo>> {
        val dict = ResourceBuilder.findDict(".dict")
        val words = splitInfos.map { splitInfo ->
            val entry = LocalDictApi.getDictWord(DictWord::class.java, null, splitInfo.Word, dict)
            // When the lexicon has no entry, the uwid and word fall back to the split info and the
            // definition is null.
            TranslateWordDefInfo(entry?.uwid ?: splitInfo.uwid, entry?.word ?: splitInfo.Word, splitInfo.Pos, entry?.def).apply {
                this.splitInfo = splitInfo
                // dtypeId is set only for words found in the lexicon; words the lexicon lacks keep
                // whatever the constructor gave them.
                if (entry != null) dtypeId = WelderexAppEnvApi.gtypeId.toString()
            }
        }
        // Union of the current review words across every review plan, with a null list counting as
        // empty; it is a set because it is only used for membership tests.
        val goal = DBReviewApi.getReviewPlanList().flatMap { DBReviewApi.getCurrentReviewWords(it.indexkey.orEmpty(), false).orEmpty() }.toSet()
        // The first list keeps split order. For example, with split words a, b and c where only
        // b's uwid is a review word, the second list is just b.
        return words to words.filter { it.uwid in goal }
    }

    override fun getKeyValueCache(key: String): String? {
        // A missing or non-numeric expiry counts as a miss, even if the value itself is stored.
        val expiry = DBMapIOApi.getCurrentUserValue("$key.expiry")?.toLongOrNull() ?: return null
        // The comparison is strict, so a value reads as expired from its expiry millisecond on;
        // stale entries stay stored.
        return if (System.currentTimeMillis() < expiry) DBMapIOApi.getCurrentUserValue(key) else null
    }

    override fun setKeyValueCache(key: String, value: String, timeout: Int) {
        DBMapIOApi.putCurrentUserValue(key, value)
        // The timeout is in seconds, so 60 gives now plus 60000 ms; the 1000L keeps the
        // multiplication in Long arithmetic.
        DBMapIOApi.putCurrentUserValue("$key.expiry", (System.currentTimeMillis() + timeout * 1000L).toString())
    }

    override val capturedBitmap: Bitmap? = null

    override val pageCount: Int = 0

    /**
     * Nothing opens when there is no current activity, which also serves as the intent's context.
     */
    override fun showVipDialog() {
        // The app's VIP purchase page.
        AppBaseApplication.getInstance().currentActivity?.let { it.startActivity(Intent(it, ProductPurchaseActivity::class.java)) }
    }
}
