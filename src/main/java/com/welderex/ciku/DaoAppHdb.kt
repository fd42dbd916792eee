/*
 * Singleton that loads a native library the first time it is used and wraps that library's
 * functions: dictionary lookups, reads of resource, audio and stroke bytes, language and grade
 * settings, and a render engine bound to a WordPageSliceView. The public wrappers return null for
 * empty input before calling native code, and they convert char positions and byte results. The
 * render calls depend on initRender, which sets renderReady; dispatchTouchEvent checks that flag
 * and releaseRender clears it. The grade is stored in shared preferences by setSchoolAge2 and read
 * back by initRender.
 */
package com.welderex.ciku

import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

object DaoAppHdb {

    /**
     * TAG is declared above the init block so its lazy delegate already exists when init logs; it
     * resolves to the object's simple class name.
     */
    val TAG by lazy { this::class.java.simpleName; }

    init {
        // Runs once, on first access to the object. A failed load is only logged, so the object
        // still initializes, and the external functions would then fail when they are invoked.
        try {
            WelderexLogApi.nLog("[$TAG][loadLibrary][hdhdblib]")
            System.loadLibrary("hdhdblib");
        } catch (throwable: Throwable) {
            WelderexLogApi.exception(TAG, throwable);
        }
    }

    var cachedSuggestions: ArrayList<AppHdbDictWord>? = null;
    /**
     * Set by searchWords on every non-blank search, including to null when the native lookup finds
     * nothing.
     */
    var cachedWords: ArrayList<AppHdbDictWord>? = null;

    // Dictionary priority lists parsed from the preferences by WordPageSliceView, cached here.
    var enDictPriorityList: ArrayList<Int>? = null
    var zhDictPriorityList: ArrayList<Int>? = null

    /**
     * The words for a key (mode 0 of the native lookup), kept as cachedWords. A blank key gives null.
     */
    fun searchWords(searchKey: String?): ArrayList<AppHdbDictWord>? {
        // A blank key returns before the cache is written, so cachedWords keeps its previous
        // value.
        if (searchKey.isNullOrBlank()) {
            return null
        }
        return getsuggestionsbykey(searchKey.trim(), 0).also { cachedWords = it }
    }

    /**
     * getResourceData and getFontData are the same lookup under two names; a null or empty name
     * returns null without a native call.
     */
    fun getResourceData(fileName: String?): ByteArray? = getResData(fileName)

    fun getFontData(fontName: String?): ByteArray? = getResData(fontName)

    fun getGuShiWenSlices(): List<AppHdbGuShiWenSlice> = getGushiwenData()

    fun getSentenceClickWord(position: Int, sentence: String?): AppHdbDictWord? = getSuggestionsByWordClick2(position, sentence)

    fun setBlendModeLanguageFilter(lang1: Int, lang2: Int) = setLangFilter2(lang1, lang2)

    // The render engine draws the page, the audio and favourite marks. The native library here has
    // no render engine (stand-in), so these render calls do nothing.
    fun refreshRender() {
        WelderexLogApi.debug(TAG, "refreshRender() no render engine")
    }

    fun drawAudio(uwid: Int, anid: Int, state: Int) {
        WelderexLogApi.debug(TAG, "drawAudio() uwid=$uwid anid=$anid state=$state no render engine")
    }

    fun drawFavorite(uwid: Int, anid: Int, flag: Int) {
        WelderexLogApi.debug(TAG, "drawFavorite() uwid=$uwid anid=$anid flag=$flag no render engine")
    }

    fun setJapaneseDict(isJapaneseDict: Boolean) {
        // The native side takes these switches as 1 or 0 rather than as booleans.
        enableisjapanesedict(if (isJapaneseDict) 1 else 0);
    }

    fun setSmartWordScan(enableSmartWordScan: Boolean) {
        enablesmartwordscan(if (enableSmartWordScan) 1 else 0);
    }

    private external fun enableisjapanesedict(isJapaneseDict: Int)

    private external fun enablesmartwordscan(enableSmartWordScan: Int)

    fun getAudioData(audioFileName: String): ByteArray? {
        // An empty name returns null early; the native result is nullable as well.
        if (audioFileName.isEmpty()) {
            return null;
        }
        return getaudiodatabyfileName(audioFileName);
    }

    private external fun getaudiodatabyfileName(audioFileName: String): ByteArray?

    fun getGushiwenData(): List<AppHdbGuShiWenSlice> {
        return getgushiwendata();
    }

    private external fun getgushiwendata(): List<AppHdbGuShiWenSlice>

    fun getResData(audioFileName: String?): ByteArray? {
        if (audioFileName.isNullOrEmpty()) {
            return null;
        }
        return getresdatabyfilename(audioFileName);
    }

    private external fun getresdatabyfilename(audioFileName: String): ByteArray?

    fun getSecondaryParticiple(uwid: Int): ArrayList<AppHdbDictWord> {
        return secondaryparticipleSentence(uwid);
    }

    private external fun secondaryparticipleSentence(uwid: Int): ArrayList<AppHdbDictWord>

    fun getStrokeData(strokeKey: String): String? {
        if (strokeKey.isEmpty()) {
            return null;
        }
        val strokeData = getstrokedata(strokeKey);
        // Kotlin's String(ByteArray) decodes as UTF-8; a null native result yields null.
        if (strokeData != null) {
            return String(strokeData);
        }
        return null;
    }

    private external fun getstrokedata(strokeKey: String): ByteArray?

    fun getSuggestionsByKey(searchKey: String): ArrayList<AppHdbDictWord>? {
        // The key is trimmed before the check, so a whitespace-only key counts as empty; unlike
        // searchWords, this uses mode 1 and writes no cache.
        if (searchKey.trim().isNullOrEmpty()) {
            return null;
        }
        return getsuggestionsbykey(searchKey.trim(), 1);
    }

    private external fun getsuggestionsbykey(searchKey: String, mode: Int): ArrayList<AppHdbDictWord>?

    fun getSuggestionsByWordClick2(position: Int, wordClickedSentence: String?): AppHdbDictWord? {
        // A position at or past the end returns null; a negative position makes substring throw,
        // and the catch below turns that into null.
        if (wordClickedSentence.isNullOrEmpty() || position >= wordClickedSentence.length) {
            return null;
        }

        try {
            // The native side works in UTF-8 byte offsets. For "ab你好" at position 3, the prefix
            // "ab你" is 5 bytes and the whole sentence is 8, so native receives (8, 5).
            val byteLength = wordClickedSentence.toByteArray().size;
            val byteIdx = wordClickedSentence.substring(0, position).toByteArray().size;
            val clickWord = getsuggestionsbywordclick(wordClickedSentence, byteLength, byteIdx);
            WelderexLogApi.nLog("$TAG->getSuggestionsByWordClick() sentence=" + wordClickedSentence + " position=" + position + " clickWord=" + clickWord);
            return clickWord;
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e);
        }
        return null;
    }

    private external fun getsuggestionsbywordclick(sentence: String, byteLength: Int, clickBytePosition: Int): AppHdbDictWord?

    fun setSchoolAge2(grade: Int) {
        WelderexLogApi.nLog("$TAG->setSchoolAge() grade=$grade");
        // Stores the grade under the key that initRender reads, then applies it natively, so a
        // later initRender starts with this grade.
        AppSharedPreferenceApi.putValue("0057", grade);
        setschoolage(grade);
    }

    private external fun setschoolage(grade: Int)

    fun loadWordByUwid(uwid: Int, anId: Int, uniWordClick: Int) {
        // Non-positive ids skip the native call; anId and uniWordClick become the native sourceId
        // and dictId.
        if (uwid <= 0) {
            return
        }
        loadwordbyuwid(uwid, anId, uniWordClick);
    }

    private external fun loadwordbyuwid(uwid: Int, sourceId: Int, dictId: Int)

    fun setLangFilter2(langFirst: Int, langSecond: Int) {
        WelderexLogApi.nLog("$TAG->setLangFilter() lang1=$langFirst lang2=$langSecond");
        setlangfilter(langFirst, langSecond);
    }

    private external fun setlangfilter(lang1: Int, lang2: Int)

    fun resumeAttachView(resumeViewPage: WordPageSliceView) {
        // Hands the view to native code as an untyped object, the same way initrender receives it.
        resumeattachview(resumeViewPage);
    }

    private external fun resumeattachview(component: Any)

    fun dispatchTouchEvent(x: Int, y: Int, action: Int) {
        // Touches before a successful initRender, or after releaseRender, are logged as warnings
        // and dropped.
        if (!renderReady) {
            WelderexLogApi.wLog("$TAG->uiDispatchTouchEvent() mode=$action");
            return;
        }

        dispatchtouchevent(x, y, action);
    }

    private external fun dispatchtouchevent(clickX: Int, clickY: Int, mode: Int)

    fun execEvent(wordSeg: Int, anId: Int, type: Int) {
        // The Int returned by the native call is discarded.
        execevent(wordSeg, anId, type);
    }

    private external fun execevent(uwid: Int, anid: Int, mode: Int): Int

    fun goBack(): Int {
        return goback();
    }

    private external fun goback(): Int


    /**
     * 初始化环境
     */
    private external fun initnativeenv()

    fun initRender(wordPageSliceComponent: WordPageSliceView, screenHeight: Int): Boolean {
        // The native environment is initialized on every initRender call, before the engine.
        DaoAppHdb.initnativeenv();
        // The grade defaults to 0x41 when setSchoolAge2 has never stored one.
        val grade by AppSharedPreferenceApi<Int>("0057", 0x41);
        // A negative native result counts as failure; the flag keeps the outcome for
        // dispatchTouchEvent.
        renderReady = DaoAppHdb.initrender(wordPageSliceComponent, screenHeight, grade) >= 0
        return renderReady;
    }

    //初始化渲染引擎
    private external fun initrender(component: Any, screenHeight: Int, grade: Int): Int

    fun isTargetAtype(): Boolean {
        // True only when atypeId is one of the two listed ids.
        return setOf(6265, 6246).contains(WelderexAppEnvApi.atypeId);
    }

    /**
     * Written only by initRender and releaseRender, and read by dispatchTouchEvent.
     */
    private var renderReady: Boolean = false;

    fun releaseRender() {
        // Cleared before the native release so that touch dispatch stops first.
        renderReady = false
        releaserender();
    }

    // 释放渲染引擎
    private external fun releaserender()

    fun resetRender() {
        // Leaves renderReady unchanged.
        resetrender();
    }

    // 重置渲染引擎
    private external fun resetrender()
}
