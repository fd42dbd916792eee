/*
 * Shows the feedback conversation and lets the user send new messages. initViews wires the back
 * button, the input watcher, the send button and the list adapter. initData3 then shows the stored
 * messages, asks the server for updates, prefills the input, starts the socket and registers a
 * refresh on app resume. onDestroy undoes the watcher, the resume callback and the socket. Each
 * load runs as a coroutine on the main thread, does its request or database read on the IO
 * dispatcher, and passes the result through the adapter's setNewData, which keeps a type-4 header
 * row at index 0.
 */
package com.welderex.policy.ui

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.R
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.databinding.ActivityUserFeedbackBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own input watcher and the coroutine scope for every launch and async call
 * below.
 */
class UserFeedBackActivity : AppBaseViewBindingActivity<ActivityUserFeedbackBinding>(),
    TextWatcher,CoroutineScope {

    companion object{
        /**
         * This is the position where setNewData inserts the header row.
         */
        const val INITIAL_INDEX = 0
    }

    private var adapter :UserFeedbackAdapter ?= null
    /**
     * This holds the caller's text from the intent and is used only to prefill the input.
     */
    var extraMessage :String?= null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onDestroy() {
        // The resume callback lives on the application instance, so it is cleared here to stop
        // later resumes from calling updateFeedback on this destroyed activity; the socket opened
        // in initData3 is closed with code 1000.
        binding.etInput.removeTextChangedListener(this)
        AppBaseApplication.getInstance().onResumedCallback = null
        WelderexAppSocketApi.disconnect(1000,"closeFeedback()")
        super.onDestroy()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is enabled for any non-empty text, so a single space also enables sending.
        binding.btnCommit.isEnabled = !(s == null || s.isEmpty())
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Each load call only launches a coroutine and returns at once, so the prefill, the socket
     * start and the callback setup run before either load finishes.
     */
    override fun initData3() {
        loadHistoryFeedback()
        WelderexAppFeedbackApi.updateMessageState()
        updateFeedback()
        // prefill the input with a message passed by the caller
        extraMessage = intent.getStringExtra("extra_message")
        if (!extraMessage.isNullOrEmpty()){
            binding.etInput.setText(extraMessage)
        }
        binding.etInput.requestFocus()

        // socket connect
        WelderexAppSocketApi.startConnecting()

        // This refreshes from the server each time the app resumes, until onDestroy clears it.
        AppBaseApplication.getInstance().onResumedCallback = {
            updateFeedback()
        }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvToolbarTitle.text = getString(R.string.feedback_need_feedback)
        binding.etInput.addTextChangedListener(this)
        binding.btnCommit.setOnClickListener {
            submitUserMsgData(binding.etInput.text)
        }

        adapter = UserFeedbackAdapter()
        binding.recycleView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.recycleView.adapter = adapter

    }
    
    /**
     * The stored messages are read on IO and set into the adapter. When the list is not empty, it
     * scrolls towards the end.
     */
    private fun loadHistoryFeedback() = launch(Dispatchers.Main) {
        showLoadingDialog(getString(R.string.feedback_title_loading), true)
        val bean = withContext(Dispatchers.IO) {
            WelderexAppFeedbackApi.findAllMessage();
        }
        adapter?.setNewData(bean)
        if (bean.isNullOrEmpty()){

        }else{
            binding.recycleView.smoothScrollToPosition(bean.size -1)
        }
        dismissLoadingDialog()

    }

    /**
     * A request with null content asks the server for updates without sending text. On state 1,
     * the stored messages are read again and shown. Any other state shows a toast.
     */
    private fun updateFeedback() = launch(Dispatchers.Main) {
        showLoadingDialog(getString(R.string.feedback_update_user_messages), true)
        val bean = async (Dispatchers.IO){
            WelderexAppRequestApi.feedback(null)
        }.await()
        dismissLoadingDialog()
        if (bean.state==1){
            var bMsg = WelderexAppFeedbackApi.findAllMessage();
            adapter?.setNewData(bMsg);
            try {
                // Because setNewData adds the header, three messages give an itemCount of 4 and a
                // lastIndex of 3. With only the header, lastIndex is 0 and no scroll happens.
                val lastIndex = if (adapter!=null) adapter!!.itemCount -1 else 0
                if (lastIndex>0){
                    // The scroll is posted so that it runs after the list lays out the new data;
                    // updateMessageState is called only after that.
                    binding.recycleView.post {
                        binding.recycleView.smoothScrollToPosition(lastIndex)
                        WelderexAppFeedbackApi.updateMessageState()
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag,e)
            }
        }else{
            // The server's message is shown when there is one; otherwise the fallback string is
            // shown.
            WelderexAppUiApi.showToast(if (bean.msg.isNullOrEmpty()) getString(R.string.feedback_get_msg_failed) else bean.msg)
        }

    }

    /**
     * The input text is sent as a feedback request. On success, the input is cleared and the
     * history is reloaded; on failure, a toast is shown.
     */
    fun submitUserMsgData(content: Editable) = launch(Dispatchers.Main) {
        showLoadingDialog(getString(R.string.feedback_msg_sending), true)
        val bean = async(Dispatchers.IO) {
            WelderexAppRequestApi.feedback(content.toString())
        }.await()
        dismissLoadingDialog()
        if (bean.state == 1) {
            // Clearing the input triggers onTextChanged with empty text, which disables the send
            // button again.
            binding.etInput.setText("")
            loadHistoryFeedback()
            WelderexAppFeedbackApi.updateMessageState()
        } else {
            WelderexAppUiApi.showToast(if (bean.msg.isNullOrEmpty()) getString(R.string.feedback_msg_send_failed) else bean.msg)
        }
    }

    /**
     * Every row uses one layout, and onBindViewHolder shows either the user bubble or the system
     * bubble in it.
     */
    inner class UserFeedbackAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items :MutableList<AppFeedbackInfo>? = null
        /**
         * The account is read once, on the first bind of a type-1 message, and then reused for the
         * avatar.
         */
        private val accountInfo by lazy { WelderexAppAccountApi.getLoginUserInfo() }
        override fun getItemCount(): Int {
            return if (items != null) items!!.size else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewholder = holder as UserFeedbackViewholder
            val userMsgContent = viewholder.userMsgContent
            val systemMsgContent = viewholder.systemMsgContent
            val user_msg_rl = viewholder.userMsgLayout
            val system_msg_rl = viewholder.systemMsgLayout
            val tv_msg_time = viewholder.msgTime

            // load data
            val item = items?.get(position)
            WelderexLogApi.error(this@UserFeedBackActivity.tag,"onBindViewHolder position=$position message_content=${item?.message_content} and message_type=${item?.message_type}")
            item?.apply {
                when(message_type){
                    // For a type-1 message, message_time is in seconds and is multiplied into
                    // milliseconds before formatting, so 1234 becomes 1234000.
                    1 -> { // user message
                        WelderexAppUiApi.loadNetImage(viewholder.userIcon,accountInfo?.iconUrl,R.drawable.pic_user_default)
                        tv_msg_time.visibility = View.VISIBLE
                        tv_msg_time.text = WelderexAppEnvApi.getDateFormat(message_time *1000L,"yyyy-MM-dd HH:mm:ss")
                        userMsgContent.text = message_content
                        userMsgContent.visibility = View.VISIBLE
                        system_msg_rl.visibility = View.GONE
                        user_msg_rl.visibility = View.VISIBLE
                    }
                    // The type-4 header ignores message_content and builds its text from string
                    // resources: header1, then the clickable header2, then header5.
                    4 -> {
                        systemMsgContent?.apply {
                            // Assigning text first clears whatever a recycled view held before the
                            // append calls below add to it.
                            text = getString(R.string.feedback_feedback_header1)
                            val header2 = SpannableString(getString(R.string.feedback_feedback_header2))
                            header2.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // The common-question page is opened with atypeId passed as a
                                    // string.
                                    val hcode = WelderexAppEnvApi.atypeId.toString()
                                    WelderexUserPolicyApi.showUserCommonQuestion(this@UserFeedBackActivity,hcode);
                                }
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                    ds.color = Color.parseColor("#FFFFFF")
                                }
                            }, 0, header2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            header2.setSpan(ForegroundColorSpan(Color.parseColor("#27A3FF")),0, header2.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            header2.setSpan(BackgroundColorSpan(Color.parseColor("#FFFFFF")),0, header2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            header2.setSpan(UnderlineSpan(),0, header2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            append(header2)
                            append(getString(R.string.feedback_feedback_header5))
                            // Without LinkMovementMethod, the ClickableSpan would not receive
                            // taps.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                        tv_msg_time.visibility = View.GONE
                        user_msg_rl.visibility = View.GONE
                        system_msg_rl.visibility = View.VISIBLE
                    }
                    else -> {
                        tv_msg_time.visibility = View.VISIBLE
                        tv_msg_time.text = WelderexAppEnvApi.getDateFormat(message_time *1000L,"yyyy-MM-dd HH:mm:ss")
                        systemMsgContent.text = message_content
                        system_msg_rl.visibility = View.VISIBLE
                        user_msg_rl.visibility = View.GONE
                    }
                }

            }

        }

        /**
         * Every lateinit field of the holder is filled here, because onBindViewHolder reads them
         * and an unset one would throw.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@UserFeedBackActivity).inflate(R.layout.item_layout_user_feedback, parent, false)
            val holder = UserFeedbackViewholder(view)
            holder.userIcon = view.findViewById(R.id.iv_user_icon)
            holder.msgTime = view.findViewById(R.id.tv_msg_time)
            holder.userMsgContent = view.findViewById(R.id.tv_user_msg_content)
            holder.systemMsgLayout = view.findViewById(R.id.rl_system_msg)
            holder.userMsgLayout = view.findViewById(R.id.rl_user_msg)
            holder.systemMsgContent = view.findViewById(R.id.tv_system_msg_content)
            return holder
        }

        /**
         * This keeps a type-4 header at index 0. Null input gives a list with only the header.
         * Empty input, or a first item of another type, gets the header inserted into the given
         * list itself. A list that already starts with type 4 is used unchanged.
         */
        fun setNewData(newData: MutableList<AppFeedbackInfo>?) {

            if (newData.isNullOrEmpty() || newData[0].message_type != 4){
                val systemMessage = AppFeedbackInfo()
                systemMessage.message_id = 0
                systemMessage.message_type = 4
                // Server time is stored in seconds here, which matches the ×1000 applied when rows
                // are bound.
                systemMessage.message_time = WelderexAppEnvApi.getServertime()/1000
                systemMessage.message_content = getString(R.string.feedback_feedback_header0)
                if (newData == null){
                    items = mutableListOf(systemMessage)
                }else{
                    items = newData
                    items?.add(INITIAL_INDEX,systemMessage)
                }
            }else{
                items = newData
            }
            // Every row is rebound, since the whole list may have changed.
            notifyDataSetChanged()
        }

    }

    /**
     * The fields are assigned in onCreateViewHolder right after construction.
     */
    inner class UserFeedbackViewholder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var userIcon : ImageView
        lateinit var msgTime : TextView
        lateinit var userMsgContent : TextView
        lateinit var systemMsgLayout :RelativeLayout
        lateinit var userMsgLayout :RelativeLayout
        lateinit var systemMsgContent : TextView
    }

}
