/*
 * Shows a chat between the user and a robot for one chat type in a vertical RecyclerView. Each
 * user input is saved to table_robot_chat_info, and the reply built by the view model is added
 * after it. loadRobotChatData clears the list and adds a greeting. It then reads stored inputs for
 * the current uid and chat type, caches them in viewModel.typeCache and replays each one with a
 * freshly built reply. createChatInfoOnUserCommit shows a new input, checks a daily limit for
 * unauthorized users, stores the input and adds its reply. All of this runs in coroutines started
 * with launch, and reply building is moved to Dispatchers.IO.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBinding
import cn.telleto.android.digitize.interfaces.WelderexInputInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import welderex.callback.MultiActionClickListener
import cn.telleto.android.digitize.repo.database.impl.DaoRobotChatInfoImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model is scoped to the activity, so typeCache and buildResults are shared by everything
 * attached to the same activity.
 */
class RobotChatListFragment : BaseVmDbFragment<BaseViewModel, FragmentRobotChatListBinding>(), SwipeRefreshLayout.OnRefreshListener {

    private var layoutManager: LinearLayoutManager? = null;
    /**
     * Stays null until initView runs, and every use goes through adapter?., so calls made earlier
     * add nothing to the list.
     */
    private var adapter: RobotChatListAdapter? = null
    override val viewModel by activityViewModels<RobotViewModel>()

    /**
     * Falls back to 9 when there are no arguments or the key is absent. It picks the greeting
     * text, the authorization id and the row filter of both queries.
     */
    internal var chatType: Int = 9;

    companion object {
        private val TAG by lazy {
            "RobotChatListFragment"
        }

        /**
         * The type is stored under "bundle_robot_type", the same key onCreate reads back.
         */
        fun newInstance(robotType: Int): RobotChatListFragment {
            val fragment = RobotChatListFragment();
            val bundle = Bundle();
            bundle.putInt("bundle_robot_type", robotType);
            fragment.arguments = bundle;
            return fragment;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // Read before super.onCreate, so chatType already holds the argument when the base
            // class's creation code runs.
            chatType = it.getInt("bundle_robot_type", 9);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 处理用户提交的输入，添加到聊天列表并获取机器人回复
     * @param inputType 输入类型
     * @param info 输入内容
     */
    fun createChatInfoOnUserCommit(inputType: Int, info: String?) {
        // Null or empty input returns before anything is shown, counted or stored.
        if (info.isNullOrEmpty()) return;
        launch {
            val userInfo = ChatUserInfo().apply {
                chatTextContent = info
                chatType = this@RobotChatListFragment.chatType
                searchKey = info
                this.inputType = inputType
            }
            // The user's bubble is added before the limit check, so an input that is later refused
            // still appears in the list.
            adapter?.addData(userInfo)

            //未授权时检测每日使用次数
            if (!WelderexAppAuthApi.isAuthorize("2562560", true)) {
                //统计当天除本次输入外的不同输入数
                val count = if (info == null) {
                    0
                } else {
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getApplication()
                        val database = AppDBApi.getDatabase(false)
                        // start is today's start in seconds, and the window runs to start + 86400.
                        // For example, 5,000,000 ms gives start 5,000 and an upper bound of
                        // 91,400.
                        val start = LocalTimeUtil.getTodayStartMillis() / 1000
                        // Counts distinct inputs today, leaving out rows in state 3 and the
                        // current text itself. With stored inputs "a", "b", "a" and current input
                        // "a", the count is 1.
                        cursor = database?.rawQuery(
                            "select count(distinct(searchKey)) from table_robot_chat_info where uid=? and chatType=? and state!=? and searchKey!=? and modify_time between ? and ?;",
                            arrayOf(uid, chatType.toString(), "3", info, start.toString(), (86400 + start).toString())
                        )
                        // An empty or null cursor yields 0; otherwise the count comes from the
                        // first column.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            cursor.getInt(0)
                        } else {
                            0
                        }
                    } catch (e: Exception) {
                        // Any query failure is logged and counted as 0, so the limit check still
                        // runs as if nothing had been used today.
                        WelderexLogApi.exception(DaoRobotChatInfoImpl.tag, e)
                        0
                    } finally {
                        // Runs on every path, including the exception path.
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                WelderexLogApi.debug("dailyCount", "dailyCount: $count")
                // Chat types outside 2..11 map to null, which skips the authorization check and
                // the counter increment entirely.
                val authorizeId = when (chatType) {
                    2 -> 202
                    3 -> 112
                    4 -> 113
                    5 -> 205
                    6 -> 109
                    7 -> 110
                    8 -> 11
                    9 -> 108
                    10 -> 204
                    11 -> 206
                    else -> null
                }
                authorizeId?.let {
                    // When the check refuses, the list scrolls to the end and return@launch ends
                    // the coroutine. The input is then neither stored nor answered.
                    if (!(viewModel.checkAuthorized(activity as BaseActivity, it, "", count))) {
                        adapter?.let { data ->
                            val last = data.itemCount
                            dataBinding.rvRobotChatList.smoothScrollToPosition(last)
                        }
                        return@launch
                    } else {
                        // Only inputs that pass the check increment the daily counter, and this
                        // happens before the row is written.
                        UserAuthApi.incrementDailyCount(it, "");
                    }
                }
            }

            //保存用户输入记录
            if (!info.isNullOrEmpty()) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Locking on DaoRobotChatInfoImpl serializes this write with any code that locks
                // on the same object.
                synchronized(DaoRobotChatInfoImpl) {
                    try {
                        BaseApplication.getApplication()
                        val database = AppDBApi.getDatabase(true)
                        // Rows are written with state 2. Both queries exclude only state 3, so
                        // this row counts toward the daily tally and is replayed by
                        // loadRobotChatData.
                        database?.execSQL(
                            "replace into table_robot_chat_info(uid,searchKey,chatType,inputType,modify_time,state) values (?,?,?,?,?,?);",
                            arrayOf<Any?>(uid, info, chatType.toString(), inputType.toString(), WelderexAppEnvApi.getTs(), 2)
                        )
                    } catch (e: Exception) {
                        // A failed write is only logged; the reply below is still built and shown.
                        WelderexLogApi.exception(DaoRobotChatInfoImpl.tag, e)
                    }
                }
            }

            val result = withContext(Dispatchers.IO) {
                // Building the reply runs on the IO dispatcher; adding it to the adapter and
                // scrolling resume on the coroutine's own context.
                viewModel.buildResults(chatType, inputType, info)
            }
            adapter?.addData(result)
            adapter?.itemCount?.let {
                dataBinding.rvRobotChatList.smoothScrollToPosition(it)
            }
        }
    }

    override fun initData2() {
        //读取已经存在的聊天信息
        loadRobotChatData()
    }

    override fun initView2() {

    }

    override fun initView() {
        // The layout manager is vertical and not reversed, so older messages stay at the top and
        // the list scrolls down to new ones.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dataBinding.rvRobotChatList.layoutManager = layoutManager
        // A tap on a bianxi text or a stroke play button opens its dialog (MultiActionClickListener
        // action 10). The system-commit callbacks do nothing here.
        adapter = RobotChatListAdapter(viewModel, chatType, MultiActionClickListener(this, 10)).apply {
            fragment = object : RobotChatListAdapter.OnAddSystemCommitListener {
                override fun onByeByeInfo() {
                }

                override fun onEnterRobotMode() {
                }

                override fun onEnterWriteMode() {
                }

                override fun onEnterCopyMode() {

                }

                override fun onOpenWritePage() {
                }

                override fun onSearchMore(searchKey: String?) {
                }

                override fun onRobotFuzzyAuthorize(
                    functionType: Int,
                    src: String?, bean: RobotChatEntity?
                ) {
                }

                override fun onSearchBihua(searchKey: String?) {
                }
            }
        };
        val list = mutableListOf<Any>()
        dataBinding.rvRobotChatList.adapter = adapter

        dataBinding.srlRobotChatLoadmore.apply {
            setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
            )
        }.run {
            // Refresh is switched off and the spinner hidden, so the pull gesture never reaches
            // onRefresh.
            isRefreshing = false
            isEnabled = false
            setOnRefreshListener(this@RobotChatListFragment)
        }

        dataBinding.rvRobotChatList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires once when a drag starts, not on every scroll movement.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动列表时通知Activity
                    (activity as? WelderexInputInterface)?.onInput()
                }

            }
        })

    }

    fun loadRobotChatData() {
        WelderexLogApi.error(getLogTag(), "loadRobotChatData() chatType=$chatType")
        launch {
            // Clearing first means repeated calls rebuild the list instead of appending
            // duplicates.
            adapter?.setNewData(null)

            adapter?.apply {
                //在Adapter中add第一个机器人提示系统消息
                ChatRobotInfo().apply {
                    // This greeting is always the first item. Its text depends on chatType, and
                    // unlisted types get robot_first_default.
                    inputType = 0x92
                    chatType = this@RobotChatListFragment.chatType
                    chatTextContent =
                        BaseApplication.getApplication().getString(
                            when (this@RobotChatListFragment.chatType) {
                                2 -> R.string.robot_first_bs
                                3 -> R.string.robot_first_cz
                                4 -> R.string.robot_first_radical
                                5 -> R.string.robot_first_zaoju
                                6 -> R.string.robot_first_jinfan
                                7 -> R.string.robot_first_geshi
                                8 -> R.string.robot_first_jielong
                                9 -> R.string.robot_first_bianxi
                                10 -> R.string.robot_first_dapei
                                11 -> R.string.robot_first_shufa
                                else -> R.string.robot_first_default
                            }
                        )
                }.also {
                    addData(it)
                }
            }
            //读取特定类的信息，存储到Adapter
            val typeCache = viewModel.typeCache
            // Leaves an empty list cached for chatType either way, so the typeCache[chatType]
            // calls below find an entry.
            if (typeCache.get(chatType) != null) typeCache.get(chatType).clear() else typeCache.put(
                chatType,
                ArrayList()
            );
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            val list = mutableListOf<RobotChatEntity>()
            try{
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)
                // Oldest rows come first, up to 200 of them, and state 3 rows are excluded. With
                // more than 200 stored rows, the newest ones are not loaded.
                cursor = database?.rawQuery(
                    "select * from table_robot_chat_info where uid=? and chatType=? and state!=? order by modify_time asc limit ? offset ?",
                    arrayOf(uid, chatType.toString(), "3", 200.toString(), 0.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast){
                        RobotChatEntity().apply {
                            // Only searchKey, chatType and inputType are copied; the replies are
                            // rebuilt rather than read from the table.
                            searchKey = cursor.getString(cursor.getColumnIndex("searchKey"));
                            chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                            inputType = cursor.getInt(cursor.getColumnIndex("inputType"));
                        }.let { list.add(it) }
                        cursor.moveToNext()
                    }
                }
            }catch (e:Exception){
                WelderexLogApi.exception(DaoRobotChatInfoImpl.tag, e)
                // On a read error, rows read before the failure are discarded, so the cache stays
                // empty rather than partly filled.
                list.clear()
            }finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            list.filter {
                // For chat type 7 under gtype id 10010, only keys of four or more characters are
                // kept: "abc" is dropped and "abcd" kept. A null key counts as length 0.
                return@filter if (it.chatType == 7 && WelderexAppEnvApi.getGtypeId() == 10010) {
                    (it.searchKey?.length ?: 0) >= 4
                } else {
                    true
                }
            }.let {
                typeCache[chatType].addAll(it)
                typeCache[chatType].run {
                    if (!isNullOrEmpty()) {
                        // Each stored input is followed by its own reply, and each reply is
                        // awaited before the next input is added. This keeps the list in
                        // input-reply order.
                        forEach {
                            adapter?.addData(RobotViewModel.toChatUserInfo(it))
                            //处于异步线程中，以防阻塞
                            val result =
                                withContext(Dispatchers.IO) {
                                    viewModel.buildResults(chatType, it.inputType, it.searchKey)
                                }
                            adapter?.addData(result)
                        }
                    }
                }
            }

            // Scrolls once, after every replayed pair has been added.
            adapter?.itemCount?.let {
                dataBinding.rvRobotChatList.smoothScrollToPosition(it)
            }
        }

    }

    /**
     * Does nothing; the refresh layout is disabled in initView.
     */
    override fun onRefresh() {

    }
}
