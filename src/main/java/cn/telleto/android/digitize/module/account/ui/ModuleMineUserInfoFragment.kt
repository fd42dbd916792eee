/*
 * Fills a profile header with the signed-in user's name and avatar, or with a sign-on prompt when
 * no valid login exists, and opens the account module when the profile row is tapped. initView
 * sets the first sub-text and wires the click listener. initData2 reads the stored login info and
 * fills the header. onResume calls initData2 again, so the header follows changes made while the
 * fragment was hidden. Both branches set the same three views, so switching between logged-in and
 * logged-out states overwrites every field.
 */
package cn.telleto.android.digitize.module.account.ui

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentMineUserInfoBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.repo.user.UserAccountApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi

class ModuleMineUserInfoFragment : BaseVmDbFragment<BaseViewModel, FragmentMineUserInfoBinding>(), View.OnClickListener
{
    override fun initView2()
    {
    }

    override fun initData2()
    {
        val tbUserInfoList = WelderexAppAccountApi.getLoginUserInfo()
        var hasLogOn = false
        var userName: String? = null
        var userIconUrl: String? = null

        // A login counts only when auth is non-null, non-empty and not "-1". Any other case,
        // including a null user object, falls to the sign-on branch.
        if(tbUserInfoList != null
            && tbUserInfoList.auth != null
            && tbUserInfoList.auth!!.isNotEmpty()
            && tbUserInfoList.auth != "-1")
        {
            hasLogOn = true

            // The display name falls back in order from name to nickname to the masked username.
            // For example, an empty name and a null nickname give the masked username.
            userName = if(!tbUserInfoList.name.isNullOrEmpty())
            {
                tbUserInfoList.name
            } else if(!tbUserInfoList.nickname.isNullOrEmpty())
            {
                tbUserInfoList.nickname
            } else
            {
                UserAccountApi.maskAccount(tbUserInfoList.username)
            }

            userIconUrl = tbUserInfoList.iconUrl
        }

        // Shadows the inherited property with a typed local, so the binding fields below can be
        // reached without repeating the cast.
        val dataBinding = dataBinding as FragmentMineUserInfoBinding

        if(hasLogOn)
        {
            dataBinding.tvUserInfo.text = userName ?: ""
            dataBinding.tvUserSubInfo.visibility = View.VISIBLE
            dataBinding.tvUserSubInfo.text = getString(R.string.click_to_edit_my_info)

            WelderexAppUiApi.loadNetImage(dataBinding.ivUserIcon
                , userIconUrl
                , R.drawable.icon_user_default)
        } else
        {
            dataBinding.tvUserInfo.text = getString(R.string.title_sign_on)
            dataBinding.tvUserSubInfo.visibility = View.VISIBLE
            dataBinding.tvUserSubInfo.text = getString(R.string.user_info_hint)

            // No URL is passed here, so only the default drawable is given for the icon.
            WelderexAppUiApi.loadNetImage(dataBinding.ivUserIcon
                , null
                , R.drawable.icon_user_default)
        }
    }

    override fun initView()
    {
        val dataBinding = dataBinding as FragmentMineUserInfoBinding
        dataBinding.tvUserSubInfo.text = getString(R.string.click_to_edit_my_info)
        dataBinding.rlMoreProfile.setOnClickListener(this)
    }

    override fun onClick(v: View?)
    {
        when(v?.id)
        {
            R.id.rl_more_profile ->
            {
                BaseApplication.getApplication2().openAccountModule(activity,null,null,null)
            }
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Reruns on every resume, so a name or icon edited in the account module shows once the
        // user returns.
        initData2()
    }
}
