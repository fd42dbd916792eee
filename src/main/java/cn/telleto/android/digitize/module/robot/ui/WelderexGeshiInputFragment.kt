/*
 * Shows eleven tappable pattern samples built by repeating three string resources in fixed orders:
 * six use two of the strings and five use all three. A keyboard button sits alongside them. The
 * layout is chosen from the brand type id. initView fills every sample and registers this fragment
 * as the single click handler. onClick passes either the tapped sample's cleaned text or a confirm
 * signal to inputTextChangeListener, so the host must set that listener for taps to have any
 * effect.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.view.View
import android.widget.TextView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.repo.tool.StringTool

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 助手--普通格式字符
 */
class WelderexGeshiInputFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set by the host; while it is null, every click handled in onClick is silently dropped
     * through the safe calls.
     */
    var inputTextChangeListener: WelderexInputFragment.OnInputTextChangeListener? = null


    /**
     * Returns the reduced layout fragment_input_geshici_less only when gtypeId equals 10010, and
     * fragment_input_geshici for every other value.
     */
    override fun getLayoutId(): Int {
        BaseApplication.getInstance()
        val brandType =  WelderexAppEnvApi.gtypeId
        if (brandType == 10010){
            return R.layout.fragment_input_geshici_less;
        }else
            return R.layout.fragment_input_geshici;
    }


    override fun initData2() {


    }

    override fun initView() {
        // Each sample's name spells its order of these strings, e.g. abca is str1+str2+str3+str1
        // and aab is str1+str1+str2.
        var str1 = getString(R.string.geshi_type_a);
        var str2 = getString(R.string.geshi_type_b);
        var str3 = getString(R.string.geshi_type_c);

        // 任一控件缺失时不做初始化
        val tv_geshi_aa = view?.findViewById<TextView>(R.id.tv_geshi_aa) ?: return
        val tv_geshi_aab = view?.findViewById<TextView>(R.id.tv_geshi_aab) ?: return
        val tv_geshi_aba = view?.findViewById<TextView>(R.id.tv_geshi_aba) ?: return
        val tv_geshi_abb = view?.findViewById<TextView>(R.id.tv_geshi_abb) ?: return
        val tv_geshi_aabb = view?.findViewById<TextView>(R.id.tv_geshi_aabb) ?: return
        val tv_geshi_abab = view?.findViewById<TextView>(R.id.tv_geshi_abab) ?: return
        // 三类
        val tv_geshi_aabc = view?.findViewById<TextView>(R.id.tv_geshi_aabc) ?: return
        val tv_geshi_abac = view?.findViewById<TextView>(R.id.tv_geshi_abac) ?: return
        val tv_geshi_abca = view?.findViewById<TextView>(R.id.tv_geshi_abca) ?: return
        val tv_geshi_abcb = view?.findViewById<TextView>(R.id.tv_geshi_abcb) ?: return
        val tv_geshi_abcc = view?.findViewById<TextView>(R.id.tv_geshi_abcc) ?: return

        val tv_geshi_keyboard = view?.findViewById<TextView>(R.id.tv_geshi_keyboard) ?: return
        // All lookups run before any assignment, so a single missing id leaves every view without
        // text and without a click handler.
        tv_geshi_aa.text =WelderexAppStringApi.text2Html(str1+str1);
        tv_geshi_aab.text =WelderexAppStringApi.text2Html(str1+str1+str2);
        tv_geshi_aba.text =WelderexAppStringApi.text2Html(str1+str2+str1);
        tv_geshi_abb.text =WelderexAppStringApi.text2Html(str1+str2+str2);
        tv_geshi_aabb.text =WelderexAppStringApi.text2Html(str1+str1+str2+str2);
        tv_geshi_abab.text =WelderexAppStringApi.text2Html(str1+str2+str1+str2);
        // 三类
        tv_geshi_aabc.text =WelderexAppStringApi.text2Html(str1+str1+str2+str3);
        tv_geshi_abac.text =WelderexAppStringApi.text2Html(str1+str2+str1+str3);
        tv_geshi_abca.text =WelderexAppStringApi.text2Html(str1+str2+str3+str1);
        tv_geshi_abcb.text =WelderexAppStringApi.text2Html(str1+str2+str3+str2);
        tv_geshi_abcc.text =WelderexAppStringApi.text2Html(str1+str2+str3+str3);

        tv_geshi_aa.setOnClickListener(this);
        tv_geshi_aab.setOnClickListener(this);
        tv_geshi_aba.setOnClickListener(this);
        tv_geshi_abb.setOnClickListener(this);
        tv_geshi_aabb.setOnClickListener(this);
        tv_geshi_abab.setOnClickListener(this);
        tv_geshi_aabc.setOnClickListener(this);
        tv_geshi_abac.setOnClickListener(this);
        tv_geshi_abca.setOnClickListener(this);
        tv_geshi_abcb.setOnClickListener(this);
        tv_geshi_abcc.setOnClickListener(this);



        // The keyboard shares this listener with the samples; onClick tells them apart by view id.
        tv_geshi_keyboard.setOnClickListener(this);
    }


    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tv_geshi_aa,R.id.tv_geshi_aab,R.id.tv_geshi_aba,R.id.tv_geshi_abb,R.id.tv_geshi_aabb,R.id.tv_geshi_abab,
            R.id.tv_geshi_aabc,R.id.tv_geshi_abac,R.id.tv_geshi_abca,R.id.tv_geshi_abcb,R.id.tv_geshi_abcc -> {
                // The TextView check smart-casts the view so its displayed text can be read, and
                // the value sent is the rendered text after text2Html, not the raw concatenation.
                if (view is TextView) {
                    val text = view.text.toString()
                    // cleanAndTrim is applied before the text reaches the listener.
                    inputTextChangeListener?.onTextSubmitted(StringTool.cleanAndTrim(text))
                }
            }

            // The keyboard sends only a confirm signal and no text; ids not listed in this when
            // fall through and do nothing.
            R.id.tv_geshi_keyboard -> inputTextChangeListener?.onInputConfirmed()
        }
    }

    companion object

}
