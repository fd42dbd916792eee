/*
 * Hosts HomeTabMineFragment under a toolbar titled with the "more" string, rather than building a
 * separate screen. initViews sets the title and makes the back icon finish the activity. initData3
 * creates the fragment once and adds it to the container. onActivityResult hands each result to
 * that same fragment instance.
 */
package cn.telleto.android.digitize.module.account.ui

import android.content.Intent

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityToolbarContentBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import cn.telleto.android.digitize.utils.setClickAction

class UserMineInfoActivity : BaseVmDbActivity<BaseViewModel,ActivityToolbarContentBinding>()
{
    fun initStatusBar()
    {
    }

    override fun initData3()
    {
        //直接复用，不再建立新的类
        if(mineFragment == null)
        {
            mineFragment = HomeTabMineFragment()
        }
        addFragment(R.id.fragment_container,mineFragment!!)
    }

    var mineFragment: HomeTabMineFragment? = null

    override fun initViews()
    {
        dataBinding!!.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.more)
        dataBinding!!.includeToolbarLayout.ivBack.setClickAction{
            finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // If a result arrives before initData3 has run, a new fragment is created so the forward
        // still has a target. This path does not add it to the container.
        if(mineFragment == null)
        {
            mineFragment = HomeTabMineFragment()
        }
        mineFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
