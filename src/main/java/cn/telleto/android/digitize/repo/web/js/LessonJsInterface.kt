/*
 * Exposes native actions to lesson pages in a WebView and pushes native events back into them.
 * Each @JavascriptInterface method parses one JSON string, usually with a "data" object and an
 * optional "successCallback" name. It then handles login, payment, subscription, video playback or
 * page-data reads, and replies through callJsMethod. The other public methods are called from the
 * native side and send loading, progress, play-state and login updates to fixed page functions.
 * State shared across calls is the audioPlayer, which is set from outside, and the inherited
 * dtype, which is used whenever the page sends no type of its own.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.player.WelderexAudioPlayer
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.callback.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity passed here serves as the context for dialogs and activity starts, and as the scope
 * that launches the page-data coroutine.
 */
class LessonJsInterface(context:BaseActivity?):BaseJsInterface(context){
    companion object{
        /**
         * Tag passed with every log call in this class.
         */
        private val TAG by lazy { "LessonJsInterface" }
        const val WORD_HTML="lanmu/zhsxwhsy/word.html"
    }

    /**
     * Set from outside the class. It is used for page seeks and for the updateKey stop, and it is
     * released in onBackEvent and release. While it is null, those calls do nothing because of the
     * safe calls.
     */
    var audioPlayer: WelderexAudioPlayer?=null
    var dtypeName:String?=null
    @JavascriptInterface
    fun openOtherUrl(cdata:String?){
        LogHelper.logInfo("cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata==null)return
        val json= JSONObject(cdata)
        val data= json.optJSONObject("data")
        json.optString("successCallback")
        val isBuildIn=data.optString("isBuildIn")
        // Surrounding spaces are trimmed so both the in-app page and Uri.parse get the bare
        // address.
        val url=data.optString("url").trim()
        if ("1"==isBuildIn){
            //打开app内部的网页
            WelderexUserPolicyApi.showWebPage(context,url,null,dtype)
        }else{
            //使用外部浏览器打开
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.getApplication2().startActivity(intent)
        }
    }

    @JavascriptInterface
    fun pay(cdata:String?){
        LogHelper.logInfo("pay cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata==null)return
        val json= JSONObject(cdata)
        val data=json.optJSONObject("data")
        val successCallback=json.optString("successCallback")
        val grant:String=data.optString("grant")
        val dtype:String=data.optString("dtype")
        val needSubscribe:String=data.optString("needSubscribe")
        if (grant!=null) {
            // Missing module info leaves message null, so the confirmation step is skipped and
            // payment starts directly.
            val info=DBHomeModuleApi.loadModuleInfoById(grant,baseViewModel?.gson)
            val message=info?.introInfo?.buyConfirmText
            if (!message.isNullOrBlank()){
                DialogFactory.showBroadcastDialog(context,message, 1){
                    baseViewModel?.startPayWithGrant(context,grant){
                        // Only a successful payment reaches the page; a failed or cancelled
                        // payment sends nothing back.
                        if (it.payStatus) {
                            if (needSubscribe=="1"){
                                // With needSubscribe "1", the product is also recorded locally as
                                // subscribed. The record is keyed by data.dtype and stamped with
                                // the server time.
                                DBStudyBookApi.saveUserProductState(WelderexAppEnvApi.getServertime(),dtype)
                            }
                            // With a named callback, the page receives {"state":"1"}. Without one,
                            // its updatePage function is called with no data.
                            if (!successCallback.isNullOrEmpty()){
                                val state= JSONObject()
                                state.put("state","1")
                                callJsMethod(successCallback,state)
                            }else{
                                callJsMethod("updatePage")
                            }
                        }
                    }
                }
            }else{
                baseViewModel?.startPayWithGrant(context,grant){
                    if (it.payStatus) {
                        if (needSubscribe=="1"){
                            DBStudyBookApi.saveUserProductState(WelderexAppEnvApi.getServertime(),dtype)
                        }
                        if (!successCallback.isNullOrEmpty()){
                            val state= JSONObject()
                            state.put("state","1")
                            callJsMethod(successCallback,state)
                        }else{
                            callJsMethod("updatePage")
                        }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun videoPlayer(cdata:String?){
        // When offline, an error dialog is shown and cdata is not even logged or parsed.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
            DialogFactory.showNetworkErrorDialog(context)
            return
        }
        LogHelper.logInfo("videoPlayer cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata==null)return
        val json= JSONObject(cdata)
        val data=json.optJSONObject("data")
        val grant=data.optString("grant")
        val dtype=data.optString("dtype")
        data.optString("wordId")
        val videoId=data.optString("videoId")
        // canPlayVideoIds is an array of groups shaped like {wordId, videoIds:[...]}. Every video
        // id is appended, in order, to one flat list and mapped to an item carrying its group's
        // wordId. For example, [{wordId:"w1",videoIds:["a","b"]},{wordId:"w2",videoIds:["c"]}]
        // gives the list a,b,c, with a and b mapped to the w1 item. An id repeated across groups
        // appears twice in the list, but the map keeps only the later group.
        val canPlayVideoIds=data.optJSONArray("canPlayVideoIds")
        var groupObject:JSONObject
        val videoList=ArrayList<String>()
        val itemIdHash=HashMap<String,CourseContentDataInfo>()
        var videoIds:JSONArray
        var item:CourseContentDataInfo
        canPlayVideoIds?.let{
            for (index in 0 until it.length()) {
                groupObject=it.getJSONObject(index)
                item= CourseContentDataInfo()
                item.id = groupObject.optString("wordId")
                videoIds=groupObject.optJSONArray("videoIds")
                for (i in 0 until videoIds.length()) {
                    videoList.add(videoIds.getString(i))
                    itemIdHash[videoIds.getString(i)]=item
                }
            }
        }
        // Playback starts at videoId; the flat list and the id-to-item map describe the videos
        // allowed to follow.
        val extra = VideoPlayExtraData(videoId)
        //支持续播功能
        extra.grant = grant
        extra.dtype = dtype
        extra.isContinuousPlay = "1"
        extra.videoIdList=videoList
        extra.itemIdHash=itemIdHash
        extra.isLesson="1"
        extra.isShowInfo="1"
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("extra_data", extra)
        // The player's result comes back to the activity under request code 2020.
        context?.startActivityForResult(intent,2020)
    }


    @JavascriptInterface
    fun onPlayerSeekEnd(cdata:String?){
        LogHelper.logInfo("onPlayerSeekEnd() cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata.isNullOrEmpty()) return
        try{
            val json=JSONObject(cdata)
            if (json.optString("fromUser")=="1"){
                val seekTo=json.optInt("seekTo")
                audioPlayer?.seekTo2(seekTo.toLong())
            }
        }catch(e:Exception){
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun getAuthorityInfo(cdata: String?){
        LogHelper.logInfo("getAuthorityInfo cdata = ",cdata,WelderexLogApi,TAG)
        cdata ?: return
        val  json = JSONObject(cdata)
        val  mInfo = json.optJSONObject("data")
        val  successCallback = json.optString("successCallback")
        val grant=mInfo.optString("grant")
        mInfo.optString("dtype")
        val info=DBHomeModuleApi.loadModuleInfoById(grant,baseViewModel?.gson)
        // isPay and isAuthority query the same grant and differ only in the boolean flag. isVip
        // makes the isPay-style query on a fixed literal id.
        val isPay=if (WelderexAppAuthApi.isAuthorize(grant,false)) "1" else "0"
        val isVip=if (WelderexAppAuthApi.isAuthorize("2562560",false))"1" else "0"
        val isAuthority=if (WelderexAppAuthApi.isAuthorize(grant,true))"1" else "0"
        val isLogin=if (WelderexAppAccountApi.isLogin())"1" else "0"
        val resultData = JSONObject()
        resultData.put("isPay",isPay)
        resultData.put("isLogin",isLogin)
        resultData.put("isVip",isVip)
        resultData.put("isAuthority",isAuthority)
        // If no module info is stored, the prices are null and org.json's put drops those keys,
        // while freeWords is sent as an empty array.
        resultData.put("original_price",info?.priceInfo?.price)
        resultData.put("vip_price",info?.priceInfo?.vip_price)
        val array= JSONArray()
        info?.introInfo?.free?.forEach {
            array.put(it)
        }
        resultData.put("freeWords",array)
        callJsMethod(successCallback,resultData)
    }

    @JavascriptInterface
    fun onPlayerStartOrPause(cdata:String?){
    }

    @JavascriptInterface
    fun tellNative(cdata:String?){
        LogHelper.logError("tellNative cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata==null)return
        val json = JSONObject(cdata)
        val mInfo = json.optJSONObject("data")
        val successCallback = json.optString("successCallback")
        val type=mInfo.optString("type")
        when(type){
            //登录
            "kc_login" -> BaseApplication.getApplication2().openAccountModule(context, null, null, null)
            //VIP购买弹框
            "kc_vip" -> {
                mInfo.optString("state")
                // If no purchase dialog is returned, the method ends and the page hears nothing.
                val mDialog:AppBaseDialogFragment=DialogFactory.showPurchaseDialog(context, 101)?:return
                // On dismiss, state "1" is reported only if the fixed id is now authorized, so
                // closing the dialog without buying produces no callback.
                mDialog.onDismissCallback= {
                    if (WelderexAppAuthApi.isAuthorize("2562560", true)){
                        val resultData = JSONObject()
                        resultData.put("state","1")
                        if (!successCallback.isNullOrEmpty()){
                            callJsMethod(successCallback,resultData)
                        }else{
                            callJsMethod("updatePage",resultData)
                        }
                    }
                }
            }
            "kc_course_dialog"->{
                // getString throws when grant is missing, whereas the neighbouring reads fall back
                // to "".
                val grant=mInfo.getString("grant")
                val dtype=mInfo.optString("dtype")
                val needSubscribe=mInfo.optString("needSubscribe")
                val mDialog:AppBaseDialogFragment=DialogFactory.showReadPurchaseDialog(context,grant, 101)?:return
                // After dismissal, success means the grant is now authorized. In that case
                // needSubscribe "1" also saves the subscription before the page is told state "1".
                mDialog.onDismissCallback= {
                    if (WelderexAppAuthApi.isAuthorize(grant, true)){
                        if (needSubscribe=="1"){
                            DBStudyBookApi.saveUserProductState(WelderexAppEnvApi.getServertime(),dtype)
                        }
                        val resultData = JSONObject()
                        resultData.put("state","1")
                        if (!successCallback.isNullOrEmpty()){
                            callJsMethod(successCallback,resultData)
                        }else{
                            callJsMethod("updatePage",resultData)
                        }
                    }
                }
            }
            //无网络
            "kc_noNet" -> DialogFactory.showNetworkErrorDialog(context)
            //订阅
            "kc_subscribe" -> {
                // A state of "0" subscribes and replies "1". Any other value, including a missing
                // one, removes the subscription and replies "0". Both actions use the inherited
                // dtype.
                val state=mInfo.optString("state")
                if (WelderexAppAccountApi.isLogin()){
                    val resultData = JSONObject()
                    val dtype=this.dtype
                    if (state=="0"){
                        //订阅
                        DBStudyBookApi.saveUserProductState(WelderexAppEnvApi.getServertime(),dtype!!)
                        resultData.put("state","1")
                    }else{
                        //取消订阅
                        DBStudyBookApi.removeUserProduct(dtype!!)
                        resultData.put("state","0")
                    }
                    callJsMethod(successCallback,resultData)
                }else {
                    // When the user is not logged in, nobody is subscribed and no reply is sent.
                    // Confirming the dialog closes it and opens the account module.
                    DialogFactory.showOptionalTitleDialog(context, null, R.string.subscription_after_sign_on, R.string.sign_on_now, null) { dialog ->
                        dialog?.dismiss()
                        BaseApplication.getApplication2().openAccountModule(context, null, null, null)
                    }

                }
            }
            "kc_vip_page"->{
                val dtype=this.dtype
                // Module info is looked up by the inherited dtype, not by a grant. Whether or not
                // a confirmation step comes first, dismissing the purchase dialog calls updatePage
                // regardless of the purchase outcome.
                val info=DBHomeModuleApi.loadModuleInfo(dtype,baseViewModel?.gson)
                val broadcastMessage:String?=info?.introInfo?.buyConfirmText
                if (!broadcastMessage.isNullOrBlank()) {
                     DialogFactory.showBroadcastDialog(context,broadcastMessage,1){
                         DialogFactory.showPurchaseDialog(context,101)?.let { dialog->
                             dialog.onDismissCallback={
                                 callJsMethod("updatePage")
                             }
                         }
                    }
                } else {
                    DialogFactory.showPurchaseDialog(context,101)?.let { dialog->
                        dialog.onDismissCallback={
                            callJsMethod("updatePage")
                        }
                    }
                }
            }
            //各种页面
            "kc_pageData"->{
                val dataKey=mInfo.optString("data_key")
                context?.let{
                    // JavaScript interface calls arrive off the main thread, so the read runs on
                    // IO and the reply is made back on Main.
                    it.launch(Dispatchers.Main) {
                        val resultValue=context!!.async(Dispatchers.IO){
                            // If there is no view model, or it is not a LessonViewModel, an empty
                            // byte array is used, so the page receives an empty string.
                            val model=baseViewModel as? LessonViewModel
                            val data=model?.let { vm ->
                                vm.readPageData(dataKey)
                            }?:byteArrayOf()
                            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                            String(data)
                        }
                        callJsMethod(successCallback,resultValue.await())
                    }
                }
            }
            "updateKey" -> {
                // Stops playback but keeps the player object, unlike onBackEvent, which releases
                // it.
                audioPlayer?.player?.stop()
            }
        }

    }

    fun onBackEvent() {
        // 退出当前页面所有音频停止播放
        audioPlayer?.release()
        // Clearing the field makes later seeks and stops no-ops until a new player is assigned.
        audioPlayer=null
    }

    /**
     * Sends {"status":"1" or "0","percent":n} to the page's onLoadingStatusUpdate function.
     */
    fun onLoading(isLoading:Boolean, loadingPercent:Int) {
        val resultData = JSONObject()
        resultData.put("status",if (isLoading) "1" else "0")
        resultData.put("percent",loadingPercent)
        callJsMethod("onLoadingStatusUpdate",resultData)
    }


    /**
     * Refreshes the page after login. isVip uses the fixed id, and isSubscribe checks the locally
     * stored products for the current user's uid and the inherited dtype.
     */
    fun onLoginSuccess(){
        val resultData = JSONObject()
        //获取登录状态下VIP和订阅状态
        resultData.put("isVip",if(WelderexAppAuthApi.isAuthorize("2562560",false)) "1" else "0")
        val dtype=this.dtype
        val isSubscribe=DBStudyBookApi.hasUserProduct(WelderexAppAccountApi.getCurrentLoginUserUid(),dtype)
        resultData.put("isSubscribe",if(isSubscribe) "1" else "0")
        callJsMethod("updatePage",resultData)
    }



    /**
     * Forwards raw progress and duration integers to the page's onProgressUpdate function; the
     * page receives them unscaled.
     */
    fun onProgressUpdate(progress:Int, duration:Int){
        val resultData = JSONObject()
        resultData.put("progress",progress)
        resultData.put("duration",duration)
        callJsMethod("onProgressUpdate",resultData)
    }

    /**
     * Tells the page's playOrPauseAudio function the new state as "1" for playing or "0" for
     * paused.
     */
    fun playOrPauseAudio(play:Boolean){
        val resultData = JSONObject()
        resultData.put("state",if(play) "1" else "0")
        callJsMethod("playOrPauseAudio",resultData)
    }


    @JavascriptInterface
    fun getActiveInfo(cdata:String?){
        LogHelper.logInfo("getActiveInfo cdata = ",cdata,WelderexLogApi,TAG)
        if (cdata!=null) {
            val data=JSONObject(cdata)
            data.optJSONObject("data")
            val successCallback=data.optString("successCallback")
            // domain is read from the top level of cdata, not from its data object. An empty
            // domain falls back to the inherited dtype.
            val domain=data.optString("domain")
            val dtype=if (domain.isNullOrEmpty()) this.dtype else domain
            val intro=DBHomeModuleApi.loadIntroInfo(dtype,baseViewModel?.gson)
            val resultData = JSONObject()
            // Missing text, font size and font style become empty strings, and a null colour
            // becomes #E4504F. With no stored intro info, the page receives an empty object.
            intro?.let {
                if (!it.broadcastText.isNullOrEmpty()){
                    resultData.put("broadcastText",it.broadcastText)
                }else{
                    resultData.put("broadcastText","")
                }
                if (it.broadcastColor!=null){
                    resultData.put("broadcastColor",it.broadcastColor)
                }else{
                    resultData.put("broadcastColor","#E4504F")
                }
                if (!it.broadcastFontSize.isNullOrEmpty()){
                    resultData.put("broadcastFontSize",it.broadcastFontSize)
                }else{
                    resultData.put("broadcastFontSize","")
                }
                if (!it.broadcastFontStyle.isNullOrEmpty()){
                    resultData.put("broadcastFontStyle",it.broadcastFontStyle)
                }else{
                    resultData.put("broadcastFontStyle","")
                }
            }
            callJsMethod(successCallback,resultData)
        }
    }

    /**
     * clearCache(false) clears only the in-memory cache and keeps disk files, and it runs before
     * the WebView itself is released. The audio player is released, but the field is not set to
     * null here.
     */
    override fun release(){
        val mWebView:WebView?=webView
        mWebView?.clearCache(false)
        audioPlayer?.release()
        webView?.release()
    }
}
