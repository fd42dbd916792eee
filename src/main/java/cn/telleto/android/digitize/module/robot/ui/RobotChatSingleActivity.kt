/*
 * Hosts one robot chat screen whose mode is the integer extra_robot_type, which defaults to 3 when
 * absent. The screen stacks a chat list fragment above a keyboard area: the general input fragment
 * for most modes, the geshi input fragment for type 7. initData3 loads ten hint arrays and draws
 * one random entry from each. After 600 ms it installs the keyboard with a commit label and a hint
 * built from that mode's current entry. Both keyboards report submissions to onTextSubmitted,
 * which forwards them to the chat list.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.os.Bundle
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.ActivityRobotSingleContentBinding
import cn.telleto.android.digitize.interfaces.WelderexInputInterface
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppDispatcherActivity
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is the listener for both keyboards: text callbacks arrive through
 * OnInputTextChangeListener, and onInput comes from WelderexInputInterface.
 */
class RobotChatSingleActivity : BaseVmDbActivity<RobotViewModel, ActivityRobotSingleContentBinding>(), WelderexInputFragment.OnInputTextChangeListener,WelderexInputInterface {

    /**
     * These hint arrays, one per mode, stay null until initData3 fills them. If that has not
     * happened, the ?.let blocks in onTextSubmitted skip drawing a new hint.
     */
    private var bianxiHints: Array<String>? = null
    private var jinfanHints: Array<String>? = null
    private var jielongHints: Array<String>? = null
    private var geshiHints: Array<String>? = null
    private var zuciHints: Array<String>? = null
    private var bishunHints: Array<String>? = null
    private var bushouHints: Array<String>? = null
    private var shufaHints: Array<String>? = null
    private var dapeiHints: Array<String>? = null
    private var zaojuHints: Array<String>? = null

    /**
     * Each field holds the current hint entry for its mode, shown in the hint text and sent as the
     * query on an empty submission. They are lateinit, so reading one before initData3 assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentBianxi: String
    private lateinit var mCurrentJinfan: String
    private lateinit var mCurrentJielong: String
    private lateinit var mCurrentGeshi: String
    private lateinit var mCurrentZuci: String
    private lateinit var mCurrentBishun: String
    private lateinit var mCurrentBushou: String
    private lateinit var mCurrentShufa: String
    private lateinit var mCurrentDapei: String
    private lateinit var mCurrentZaoju: String
    /**
     * Set to true only when robotType is 7; together with robotType it selects the geshi keyboard
     * in the delayed block.
     */
    private var isGeshiMode = false

    /**
     * Created on first access with robotType, which reads the intent at that moment. This one
     * instance is added to the layout in initData3 and receives every submission.
     */
    val chatListFragment: RobotChatListFragment by lazy {
        RobotChatListFragment.newInstance(robotType)
    }

    /**
     * A missing extra yields 3, which takes the zuci branches.
     */
    val robotType: Int by lazy {
        intent.getIntExtra("extra_robot_type", 3)
    }

    /**
     * Null when the extra is absent; initViews then falls back to R.string.robot_title.
     */
    private val robotTitle: String? by lazy {
        intent.getStringExtra("extra_robot_title")
    }

    /**
     * Built once and registered with this activity as its input listener. For types other than 7,
     * initData3 places it into keyboard_container both immediately and again after the delay.
     */
    private val inputFragment: WelderexInputFragment by lazy {
        WelderexInputFragment.newInstance(0,true,AppConfigConstant.menuOrder).apply {
            setInputListener(this@RobotChatSingleActivity,null)
        }
    }

    /**
     * Gets an empty arguments Bundle and forwards both callbacks to this activity's own handlers,
     * so geshi input follows the same path as the general keyboard.
     */
    private val geshiFragment: WelderexGeshiInputFragment by lazy {
        WelderexGeshiInputFragment().apply {
            arguments = Bundle()
            inputTextChangeListener = object : WelderexInputFragment.OnInputTextChangeListener {
                override fun onInputConfirmed() {
                    this@RobotChatSingleActivity.onInputConfirmed()
                }

                override fun onTextSubmitted(text: String?) {
                    this@RobotChatSingleActivity.onTextSubmitted(text)
                }
            }
        }
    }


    override fun createObserver() {

    }



    companion object {}



    /**
     * Confirm carries no action here; only onTextSubmitted acts on input.
     */
    override fun onInputConfirmed() {
    }


   /**
    * Null and empty text are treated alike. Example: with robotType 3 and an empty submission, the
    * current mCurrentZuci is sent, then a fresh random zuci entry replaces it and appears in the
    * hint. Typed text such as "abc" is sent unchanged whatever the type. For types outside 2 to
    * 11, an empty submission does nothing.
    */
   override fun onTextSubmitted(text: String?) {
        if(text.isNullOrEmpty()){
            when (robotType) {
                2 -> {
                    chatListFragment?.createChatInfoOnUserCommit(
                        146,mCurrentBishun)
                    bishunHints?.let {
                        // Random.nextInt(size) returns 0 to size-1, so a three-entry array yields
                        // an index from 0 to 2. An empty array would throw
                        // IllegalArgumentException.
                        mCurrentBishun = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bishun,mCurrentBishun))
                    }
                }
                3 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentZuci)
                    zuciHints?.let {
                        mCurrentZuci = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_zuci,mCurrentZuci))
                    }
                }
                4 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentBushou)
                    bushouHints?.let {
                        mCurrentBushou = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bushou,mCurrentBushou))
                    }
                }
                5 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentZaoju)
                    zaojuHints?.let {
                        mCurrentZaoju = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentZaoju))
                    }
                }
                6 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentJinfan)
                    jinfanHints?.let {
                        mCurrentJinfan = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentJinfan))
                    }
                }
                7 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentGeshi)
                    geshiHints?.let {
                        mCurrentGeshi = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_geshi,mCurrentGeshi))
                    }
                }
                8 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentJielong)
                    jielongHints?.let {
                        mCurrentJielong = it[Random.nextInt(it.size)]
                        inputFragment?.setHintText(getString(R.string.msg_robot_hint_jielong,mCurrentJielong))
                    }
                }
                9 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentBianxi)
                    bianxiHints?.let {
                        mCurrentBianxi = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bianxi,mCurrentBianxi))
                    }
                }
                10 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentDapei)
                    dapeiHints?.let {
                        mCurrentDapei = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentDapei))
                    }
                }
                11 -> {
                    chatListFragment?.createChatInfoOnUserCommit(146,mCurrentShufa)
                    shufaHints?.let {
                        mCurrentShufa = it[Random.nextInt(it.size)]
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentShufa))
                    }
                }
            }
        }else{
            // The same literal 146 is passed here as in every empty-input branch.
            chatListFragment?.createChatInfoOnUserCommit(146, text)
        }
    }

    /**
     * Called from onPause and before the geshi keyboard is installed. For type 7 it leaves the
     * general keyboard untouched.
     */
    override fun onInput() {

        if(robotType!=7){
            inputFragment.hideInputPanel2()
        }
    }

    /**
     * Every pause hides the general input panel through onInput.
     */
    override fun onPause() {
        super.onPause()
        onInput()
    }

    /**
     * The order matters: all arrays are loaded and every mCurrent value is drawn before the
     * delayed block and onTextSubmitted read them. The !! operators only unwrap the nullable
     * fields assigned just above.
     */
    override fun initData3() {
        bianxiHints = resources.getStringArray(R.array.array_hint_bianxi)
        jinfanHints = resources.getStringArray(R.array.array_hint_jinfan)
        jielongHints = resources.getStringArray(R.array.array_hint_jielong)
        geshiHints = resources.getStringArray(R.array.array_hint_geshi)
        zuciHints = resources.getStringArray(R.array.array_hint_zuci)
        bishunHints = resources.getStringArray(R.array.array_hint_bishun)
        bushouHints = resources.getStringArray(R.array.array_hint_bushou)
        shufaHints = resources.getStringArray(R.array.array_hint_shufa)
        dapeiHints = resources.getStringArray(R.array.array_hint_dapei)
        zaojuHints = resources.getStringArray(R.array.array_hint_zaoju)
        // One random draw is made per mode, including modes this screen is not showing.
        mCurrentBianxi = bianxiHints!![Random.nextInt(bianxiHints!!.size)]
        mCurrentJinfan = jinfanHints!![Random.nextInt(jinfanHints!!.size)]
        mCurrentJielong = jielongHints!![Random.nextInt(jielongHints!!.size)]
        mCurrentGeshi = geshiHints!![Random.nextInt(geshiHints!!.size)]
        mCurrentZuci = zuciHints!![Random.nextInt(zuciHints!!.size)]
        mCurrentBishun = bishunHints!![Random.nextInt(bishunHints!!.size)]
        mCurrentBushou = bushouHints!![Random.nextInt(bushouHints!!.size)]
        mCurrentShufa = shufaHints!![Random.nextInt(shufaHints!!.size)]
        mCurrentDapei = dapeiHints!![Random.nextInt(dapeiHints!!.size)]
        mCurrentZaoju = zaojuHints!![Random.nextInt(zaojuHints!!.size)]
        isGeshiMode = (robotType == 7)

        // The chat list is added first. For types other than 7, the general keyboard is placed at
        // once so the container already holds a keyboard during the delay.
        addFragment(R.id.fl_robot_single_content, chatListFragment)
        if(robotType!=7) {
            AppDispatcherActivity.replaceFragmentInActivity(this, R.id.keyboard_container, inputFragment, false)
        }

        //延时加载输入键盘
        launch {
            // The 600 ms pause runs in the activity's coroutine scope; only after it are the final
            // keyboard and labels set.
            delay(600)
            //如果是间离格式输入模式
            if(robotType==7 && isGeshiMode){
                // Runs onInput before the general keyboard is swapped for the geshi fragment in
                // the same container.
                onInput()
                //添加间离字格输入区域
                AppDispatcherActivity.replaceFragmentInActivity(this@RobotChatSingleActivity, R.id.keyboard_container, geshiFragment, false)
            }else{
                AppDispatcherActivity.replaceFragmentInActivity(this@RobotChatSingleActivity, R.id.keyboard_container, inputFragment, false)
                // Input icons are hidden for every non-geshi keyboard before the per-type labels
                // are applied.
                inputFragment.showInputIcons(false)
                // Each listed type sets the commit button label and a hint formatted with that
                // mode's current entry. Any other type gets only the send label and keeps the
                // fragment's own hint.
                when (robotType) {
                    2 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bishun,mCurrentBishun))
                    }
                    3 -> {
                        inputFragment.setCommitText(getString(R.string.robot_type_cz))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_zuci,mCurrentZuci))
                    }
                    4 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bushou,mCurrentBushou))
                    }
                    5 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentZaoju))
                    }
                    6 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentJinfan))
                    }
                    7 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_geshi,mCurrentGeshi))
                        inputFragment.showInputIcons(false)
                    }
                    8 -> {
                        inputFragment.setCommitText(getString(R.string.robot_type_solit_commit))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jielong,mCurrentJielong))
                    }
                    9 -> {
                        inputFragment.setCommitText(getString(R.string.robot_type_bianxi))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_bianxi,mCurrentBianxi))
                    }
                    10 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentDapei))
                    }
                    11 -> {
                        inputFragment.setCommitText(getString(R.string.title_query))
                        inputFragment.setHintText(getString(R.string.msg_robot_hint_jinfan,mCurrentShufa))
                    }
                    else -> {
                        inputFragment.setCommitText(getString(R.string.title_send))
                    }
                }
            }
        }


    }


    /**
     * Applies the light theme and builds the toolbar config. The toolbar's one text button clears
     * the chat through RobotChatClearClickListener.
     */
    override fun initViews() {
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME);
        val includeToolbarLayout = dataBinding.includeToolbarLayout
        val baseToolbarConfig = BaseToolbarConfig().apply {
            // The title prefers the intent's extra_robot_title over the default string.
            title.set(robotTitle ?: getString(R.string.robot_title))
            textBtnOne = getString(R.string.clear_all)
            textBtnOneClick = RobotChatClearClickListener(this@RobotChatSingleActivity)
        }
        includeToolbarLayout.config = baseToolbarConfig
    }
}
