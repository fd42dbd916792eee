package cn.telleto.android.digitize.module.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.widgets.AnimatedSoundImageSpan
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.pay.api.WelderexAppPayApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/**
 * App view model: local lexicon lookups, sound playback and the licence / free-use gate.
 */
open class BaseViewModel : BaseLibViewModel() {
    companion object {
        const val TAG = "BaseViewModel"
        val tag: String @JvmName("tag") get() = TAG
        val logTag: String get() = TAG

        @JvmStatic
        fun getTag(): String = TAG

        /** Logs a warning when the media volume is below 30% of its maximum; playback goes on. */
        @JvmStatic
        fun checkDeviceVolume() {
            val audioManager = cn.telleto.android.digitize.app.BaseApplication.application
                .getSystemService(android.content.Context.AUDIO_SERVICE) as? android.media.AudioManager ?: return
            val maxVolume = audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
            val volume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
            if (volume < (maxVolume * 0.3).toInt()) {
                com.welderex.log.api.WelderexLogApi.wLog("checkDeviceVolume() The current volume is too low maxVolume($maxVolume) volume($volume)")
            }
        }

        /**
         * uwid list stored under key in the dtype lexicon of the given type (4-byte big-endian ints).
         */
        @JvmStatic
        fun queryLocalDict(key: String?, type: String, dtype: String): List<String>? {
            if (key.isNullOrEmpty()) return null
            val b = ResourceBuilder.findDictWithSuffix(dtype, type)?.searchByKeyForBuffer(key)
            if (b == null || b.isEmpty()) return null
            val ints = ByteBuffer.wrap(b, 0, b.size / 4 * 4).asIntBuffer()
            return List(ints.remaining()) { ints[it].toString() }
        }

        @JvmStatic
        fun getCikuStringByUwid(viewModel: BaseViewModel?, uwid: String?, suffix: String): String? =
            viewModel?.getCikuStringByUwid(uwid, suffix)

        @JvmStatic
        fun getDictString(viewModel: BaseViewModel?, key: String?, type: String): String? =
            viewModel?.getDictString(key, type)

        @JvmStatic
        fun gtypeId(): Int = WelderexAppEnvApi.getGtypeId()

        /**
         * playSound of viewModel with its default end callback; the trailing arguments are the
         * unused defaults of the call form.
         */
        @JvmStatic
        fun playSound(
            viewModel: BaseViewModel?,
            scope: CoroutineScope?,
            audioImageView: AudioImageView?,
            uwid: String?,
            name: String?,
            lang: String?,
            endCallback: ((String) -> Unit)?,
            unused: Any?,
            mask: Int
        ) = viewModel?.playSound(scope, audioImageView, uwid, name, lang, endCallback)

        @JvmStatic
        fun playPronounce(
            viewModel: BaseViewModel?,
            scope: CoroutineScope?,
            audioImageView: AudioImageView?,
            uwid: String?,
            name: String?,
            lang: String?,
            endCallback: ((String) -> Unit)?,
            unused: Any?,
            mask: Int
        ) = playSound(viewModel, scope, audioImageView, uwid, name, lang, endCallback, unused, mask)

        @JvmStatic
        fun readIndexEntries(viewModel: BaseViewModel?): List<String>? = viewModel?.getIndexList()

        @JvmStatic
        fun loadWordIndexForGtype(viewModel: BaseViewModel?, key: String?, type: String): List<String>? =
            viewModel?.loadWordIndexForGtype(key, type)

        /**
         * Word header by uwid with lookupWordWithFallback's defaults for the parameters whose bit
         * is set in mask (2 dtype, 4 mode).
         */
        @JvmStatic
        fun queryDictWord(viewModel: BaseViewModel?, uwid: String?, dtype: Int, mask: Int): DictWord? =
            viewModel?.let { it.lookupWordWithFallback(uwid, if (mask and 2 != 0) it.gtype else dtype) }

        @JvmStatic
        fun lookupWordWithFallback(viewModel: BaseViewModel?, uwid: String?, dtype: Int, mask: Int): DictWord? =
            queryDictWord(viewModel, uwid, dtype, mask)

        /**
         * Plays the next pronunciation of iterator on the next audio view; each one starts the
         * following when its sound ends.
         */
        @JvmStatic
        fun playNextInList(
            iterator: Iterator<DictWord.DictPronounce>,
            model: BaseViewModel,
            activity: BaseActivity,
            audioViews: MutableList<AudioImageView>,
            index: Ref.IntRef,
            uwid: String
        ) {
            if (!iterator.hasNext()) return
            val pron = iterator.next()
            val view = audioViews.getOrNull(index.element++)
            model.playSound(activity, view, uwid, pron.name, pron.lang,
                PlayNextSoundCallback(pron, iterator, model, activity, audioViews, index, uwid))
        }

        /**
         * The QR pay type when the server allows QR payment, else null.
         */
        @JvmStatic
        fun getQrPayType(): String? {
            val qrPaySupport by DBOpenPreferenceApi("qr_pay_support", false)
            return if (qrPaySupport) "qrpay" else null
        }

        /**
         * Starts payment of grant with payType through the pay module; the success dialog follows
         * a paid result.
         */
        @JvmStatic
        fun startPayDirectly(
            activity: FragmentActivity,
            price: String?,
            quantity: String?,
            grant: String,
            payType: String,
            unlimited: Boolean?,
            upcoupon: Boolean,
            upcouponCert: String?,
            purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?
        ) {
            WelderexAppPayApi.startPay(activity, grant, payType, priceText = price, quantity = quantity,
                unlimited = unlimited, upcoupon = upcoupon, upcouponCert = upcouponCert,
                payCallback = StartPayDirectlyCallback(purchaseSuccessCallBack, activity, grant))
        }

        @JvmStatic
        fun startPayForHome(
            viewModel: BaseViewModel?,
            activity: FragmentActivity?,
            price: String?,
            quantity: String?,
            grant: String?,
            unlimited: Boolean?,
            upcoupon: Boolean,
            purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?
        ) = viewModel?.startPay(activity, price, quantity, grant, unlimited, upcoupon, purchaseSuccessCallBack)

        @JvmStatic
        fun startPayWithGrant(viewModel: BaseViewModel?, activity: FragmentActivity?, grant: String?, purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?) =
            viewModel?.startPayWithGrant(activity, grant, purchaseSuccessCallBack)

        @JvmStatic
        fun startPayment(viewModel: BaseViewModel?, activity: FragmentActivity?, grant: String?, purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?) =
            viewModel?.startPayWithGrant(activity, grant, purchaseSuccessCallBack)
    }

    val audioPlayer by lazy(AudioPlayerInitializer())

    /**
     * The open purchase dialog, at most one at a time.
     */
    var purchaseDialog: DialogPurchase? = null

    /**
     * Uwids of the words free to view, collected on first use by the word page.
     */
    val freeWordUwids = ArrayList<String>()

    /**
     * Whether the word page now scrolls sideways (a wide table or dialog is shown).
     */
    val webScrollX = MutableLiveData<Boolean>()

    @JvmName("requireGson")
    fun getGson(): Gson = gson

    fun getDictString(key: String?, type: String): String? =
        if (key.isNullOrEmpty()) null else ResourceBuilder.findDict(type)?.searchByKey(key)

    /**
     * uwids of the words whose text is key, from the ".sugg" index of the dtype lexicon.
     */
    fun getDictValueList(dtype: Int, key: String?): ArrayList<String>? =
        LocalDictApi.getDictIndexes(key, ".sugg", dtype.toString())

    fun queryLocalDictByType(key: String?, type: String): List<String>? =
        queryLocalDict(key, type, WelderexAppEnvApi.getGtypeId().toString())

    fun getCikuStringByUwid(uwid: String?, type: String): String? =
        if (uwid.isNullOrEmpty()) null else ResourceBuilder.findDict(type)?.searchByUwid(uwid)

    /**
     * The key (word text) of a uwid in the main lexicon.
     */
    fun getDictText(uwid: String?): String? =
        if (uwid.isNullOrEmpty()) null else ResourceBuilder.findDict(".dict")?.searchByUwidForKey(uwid)

    fun lookupString(uwid: String?): String? = lookupWordWithFallback(uwid)?.wordData

    /**
     * The uwids of the list that have an entry in the main lexicon, in list order.
     */
    @JvmName("findWordsInListOf")
    fun List<String>.findWordsInList(): List<String> = filter { getDictText(it) != null }

    fun findWordsInList(uwids: List<String>): List<String> = uwids.findWordsInList()

    fun loadDictBytes(key: String?, type: String): ByteArray? =
        if (key.isNullOrEmpty()) null else ResourceBuilder.findDict(type)?.searchByKeyForBuffer(key)

    /**
     * Word header by key from the main lexicon.
     */
    fun lookupWord(key: String?): DictWord? =
        LocalDictApi.getDictWord(DictWord::class.java, gson, key, ResourceBuilder.findDict(".dict")) as DictWord?

    fun loadMinDictWordInfo(key: String?): DictWord? = lookupWord(key)

    /**
     * Word header by uwid: the lexicon of dtype first, then the current product's.
     */
    fun lookupWordWithFallback(uwid: Any?, dtype: Int = gtype, mode: Int = 6): DictWord? {
        val id = uwid?.toString()
        if (id.isNullOrEmpty()) return null
        val line = ResourceBuilder.findDictWithSuffix(dtype.toString(), ".dict")?.searchByUwid(id)
            ?: ResourceBuilder.findDict(".dict")?.searchByUwid(id)
        if (line.isNullOrEmpty()) return null
        val data = LocalDictApi.trimLineHeader(line)
        return gson.fromJson(data, DictWord::class.java)?.also { it.wordData = data }
    }

    /**
     * Licence and free-use gate: true when the membership grant is held or today's free uses of
     * id / key are not used up (count replaces the stored count); otherwise the purchase dialog is
     * shown in scope and false is returned.
     */
    fun checkAuthorized(scope: CoroutineScope?, id: Int, key: String, count: Int?): Boolean {
        if (WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.getAppMembershipGrant())) return true
        if (UserAuthApi.canUseFreeTrial(id, key, count)) return true
        scope?.launch(Dispatchers.Main) {
            when (scope) {
                is Fragment -> canFreeUseFragmentPurchase(scope, id)
                is FragmentActivity -> canFreeUseShowPurchase(scope as CoroutineScope, id)
                is Context -> canFreeUseOpenPurchasePage(scope)
            }
        }
        return false
    }

    /**
     * Plays one pronunciation, animating audioImageView.
     */
    fun playPronounce(pron: DictWord.DictPronounce?, audioImageView: AudioImageView?) {
        pron ?: return
        playSound(null, audioImageView, null, pron.name, pron.lang)
    }

    /**
     * Plays the pronunciations one after another, 300 ms apart.
     */
    fun playPronounce(activity: BaseActivity?, uwid: String?, prons: List<DictWord.DictPronounce>) {
        if (activity == null || uwid.isNullOrEmpty()) return
        playNextInList(prons.iterator(), this, activity, mutableListOf(), Ref.IntRef(), uwid)
    }

    fun currentGtypeId(): Int = gtype

    /**
     * All keys of the current product's ".index" lexicon.
     */
    fun getIndexList(): List<String>? =
        ResourceBuilder.findDictWithSuffix(gtype.toString(), ".index")?.searchForKeys()?.split("\t")

    fun readIndexEntries(): List<String>? = getIndexList()

    /**
     * uwid list stored under key in the current product's lexicon of type.
     */
    fun loadWordIndexForGtype(key: String?, type: String): List<String>? = queryLocalDictByType(key, type)

    fun getQrPayChannel(): String? = getQrPayType()

    /**
     * Pays for grant with the chosen pay type; nothing starts without an activity, a grant and a
     * pay type.
     */
    fun startPay(
        activity: FragmentActivity?,
        price: String?,
        quantity: String?,
        grant: String?,
        unlimited: Boolean?,
        upcoupon: Boolean,
        purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?
    ) {
        if (activity !is BaseActivity || grant.isNullOrEmpty()) return
        StartPayCallback(this, activity, price ?: "", quantity ?: "", grant, unlimited, upcoupon, "", purchaseSuccessCallBack)
            .invoke(QrPayCtypeCallback(this).invoke())
    }

    fun startPayWithGrant(activity: FragmentActivity?, grant: String?, purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?) =
        startPay(activity, null, null, grant, null, false, purchaseSuccessCallBack)

    fun startPayment(activity: FragmentActivity?, grant: String?, purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?) =
        startPayWithGrant(activity, grant, purchaseSuccessCallBack)

    /**
     * The JSON stored under key in the lexicon of type, parsed as classOfT.
     */
    fun <T> getCikuObjectByKey(classOfT: Class<T>, key: String?, type: String): T? =
        getDictString(key, type)?.let { gson.fromJson(it, classOfT) }

    /**
     * The JSON stored under uwid in the lexicon of type, parsed as classOfT.
     */
    fun <T> getCikuObjectByUwid(classOfT: Class<T>, uwid: String?, type: String): T? =
        getCikuStringByUwid(uwid, type)?.let { gson.fromJson(it, classOfT) }

    /**
     * The word-discrimination entry of uwid from the ".bianxi" lexicon of dtype.
     */
    fun getBianxiWordInfo(dtype: Any?, uwid: String?): BianxiWordInfo? =
        getCikuDataByUwid(uwid, ".bianxi", dtype?.toString())?.let { gson.fromJson(it, BianxiWordInfo::class.java) }

    fun canFreeUseShowPurchase(activity: FragmentActivity, type: Int): DialogPurchase? {
        purchaseDialog?.dismiss()
        return DialogFactory.showPurchaseDialog(activity, type).also { purchaseDialog = it }
    }

    fun showPurchaseDialog(activity: FragmentActivity, type: Int): DialogPurchase? = canFreeUseShowPurchase(activity, type)

    /** Asks, off the main thread, whether the old purchase can be exchanged; the answer comes on Main. */
    fun checkGrantExchange(resultCallback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) { checkGrantExchangeResult(resultCallback) }
    }

    /**
     * Same as the six-argument playSound, behind the daily free-use check of pronunciations (104,
     * keyed by uwid): when it is used up, nothing plays and onLimited runs.
     */
    fun playSound(
        scope: CoroutineScope?,
        audioImageView: AudioImageView?,
        uwid: String?,
        name: String?,
        lang: String?,
        endCallback: ((String) -> Unit)?,
        onLimited: (() -> Unit)?
    ) {
        if (!checkAuthorized(scope, 104, uwid.orEmpty(), null)) {
            onLimited?.invoke()
            return
        }
        UserAuthApi.incrementDailyCount(104, uwid.orEmpty())
        playSound(scope, audioImageView, uwid, name, lang, endCallback)
    }

    /**
     * Plays the pronunciation name (lang) of uwid, animating audioImageView; endCallback gets the
     * name when it ends.
     */
    fun playSound(
        scope: CoroutineScope?,
        audioImageView: AudioImageView?,
        uwid: String?,
        name: String?,
        lang: String?,
        endCallback: ((String) -> Unit)? = null
    ) {
        if (name.isNullOrEmpty()) return
        val fileName = WelderexAppEnvApi.getGtypeId().toString() + name.substring(name.lastIndexOf("/") + 1)
        val path = Ref.ObjectRef<String>().apply { element = FileStorageApi.getFilePath(BaseApplication.getApplication(), "audio/") + fileName }
        val audioUrl = if (name.startsWith("http", true)) name else RequestUrlFactory.getAudioUrl(lang, name)
        (scope ?: viewModelScope).launch {
            playAudioFile(this@BaseViewModel, path, PlaySoundListener(audioImageView, endCallback, name), audioUrl, name)
        }
    }

    /**
     * Plays pron like playSound, animating the sound span in the text (AnimatedSpanListener)
     * instead of an AudioImageView.
     */
    fun playSpanSound(scope: CoroutineScope?, span: AnimatedSoundImageSpan?, pron: DictWord.DictPronounce, uwid: String?) {
        val name = pron.name
        if (name.isNullOrEmpty()) return
        val fileName = WelderexAppEnvApi.getGtypeId().toString() + name.substring(name.lastIndexOf("/") + 1)
        val path = Ref.ObjectRef<String>().apply { element = FileStorageApi.getFilePath(BaseApplication.getApplication(), "audio/") + fileName }
        val audioUrl = if (name.startsWith("http", true)) name else RequestUrlFactory.getAudioUrl(pron.lang, name)
        val listener = if (span != null) AnimatedSpanListener(span, name) else PlaySoundListener(null, null, name)
        (scope ?: viewModelScope).launch {
            playAudioFile(this@BaseViewModel, path, listener, audioUrl, name)
        }
    }
}
