/*
 * Lists the products a signed-in user has bought and shows the current login state above the list.
 * When the screen opens it shows a loading dialog and draws the header and list from local data.
 * It then runs the auth request on the IO dispatcher and draws both again. The login listener
 * repeats that request and redraw after each sign-in. refreshUserProducts is a companion function
 * that takes the activity and writes into its dataBinding with !!, so the binding must already
 * exist when it is called; the adapter and that function share the lazily built gson.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityUserProductBinding
import cn.telleto.android.digitize.databinding.ItemUserProductBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.user.UserAccountApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProductActivity : BaseVmDbActivity<BaseViewModel, ActivityUserProductBinding>() {

    /**
     * Stays null until initViews assigns it, and refreshUserProducts reaches it with a safe call,
     * so a refresh that runs earlier leaves the list untouched.
     */
    var adapter: ActivateHistoryBookAdapter? = null

    override fun createObserver() {
    }

    /**
     * Drawing once before the auth call shows the cached grants straight away. The second refresh
     * picks up whatever the call changed, and the loading dialog covers both.
     */
    override fun initData3() {
        launch {
            showLoading(R.string.loading)
            refreshUserProducts(this@UserProductActivity)
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth("2562561")
            }
            refreshUserProducts(this@UserProductActivity)
            dismissLoadingDialog()
        }
    }

    override fun initViews() {
        dataBinding!!.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.mine_my_purchase)
        adapter = ActivateHistoryBookAdapter()
        val layoutManager = LinearLayoutManager(currentActivity)
        dataBinding!!.recycleView.layoutManager = layoutManager
        dataBinding!!.recycleView.adapter = adapter

        //设置空视图
        LayoutListEmptyBinding.inflate(LayoutInflater.from(currentActivity), dataBinding!!.recycleView, false).apply {
            ivEmpty.setImageResource(R.drawable.ic_history)
            WelderexAppUiApi.setTint(
                ivEmpty,
                ContextCompat.getColor(this@UserProductActivity, R.color.font_color_hint)
            )
            tvEmpty.setText(R.string.no_buy_history)
            // The adapter shows this view in place of rows whenever the grant list it holds is
            // empty.
            adapter?.setEmptyView(this.root)
        }

        dataBinding!!.tvActivateHistoryAccount.setOnClickListener {
            login()
        }
        dataBinding!!.llNoLogin.setOnClickListener {
            login()
        }

        // Unlike initData3 this skips the first refresh, so the old header and list stay on screen
        // until auth has finished.
        registerUserLoginListener {
            launch {
                showLoading(R.string.loading)
                withContext(Dispatchers.IO) {
                    WelderexAppRequestApi.auth("2562561")
                }
                refreshUserProducts(this@UserProductActivity)
                dismissLoadingDialog()
            }
        }
    }

    /** Opens the sign-in (account module); the login listener then refreshes the list. */
    private fun login() {
        BaseApplication.openAccountModule(this, null, null, null)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        //更新购买记录
        fun refreshUserProducts(activity: UserProductActivity) {

            val authInfo = WelderexAppAccountApi.loginUserInfo
            // A user counts as signed in only when auth is non-empty and has no "-1" substring.
            // For example "abc" gives true, while "", null, or "x-1y" give false.
            val hasLogin = (authInfo?.auth?.isNotEmpty() ?: false) && !authInfo!!.auth!!.contains("-1")
            activity.dataBinding!!.run {
                if (hasLogin) {
                    llNoLogin.visibility = View.GONE
                    llHasLogin.visibility = View.VISIBLE
                    tvActivateHistoryAccount.text = WelderexAppStringApi.text2Html(
                        activity.getString(
                            R.string.current_account,
                            UserAccountApi.maskAccount(authInfo!!.username),
                        )
                    )
                } else {
                    llNoLogin.visibility = View.VISIBLE
                    llHasLogin.visibility = View.GONE
                }
            }

            //2562560 需要单独处理：移除它以及 2562561 所依赖的授权
            var userOrderGrants: MutableList<String> = ArrayList(WelderexAppAuthApi.getUserOrderGrants(true))
            // The grants were copied into a new ArrayList, so these removals leave the list held
            // by WelderexAppAuthApi untouched. "2562560" is dropped, and with it every dependence
            // listed in the price info for "2562561". For example ["2562560","A","B"] with
            // dependence ["B"] becomes ["A"].
            if (userOrderGrants.contains("2562560")) {
                userOrderGrants.remove("2562560")
                val priceInfo = DBHomeModuleApi.loadPriceInfo("2562561", activity.gson.value)
                // If no price info is found or its dependence list is empty, only "2562560" itself
                // is removed.
                if (!priceInfo?.dependence.isNullOrEmpty()) {
                    userOrderGrants.removeAll(priceInfo?.dependence ?: emptyList())
                }
            }

            activity.adapter?.setNewData(userOrderGrants)
        }

    }

    /**
     * Inner class, so rows can reach the activity's gson, login and openHomeModuleIntro. Each item
     * is a grant string that convert resolves into module and order details.
     */
    inner class ActivateHistoryBookAdapter :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemUserProductBinding>>(R.layout.item_user_product, null) {

        init {
            WelderexAppAccountApi.isLogin
        }

        /**
         * Holders are recycled, so every branch must set the cover, texts and listeners. Otherwise
         * a row would keep values from an earlier grant.
         */
        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemUserProductBinding>, grant: String) {
            val moduleInfo = DBHomeModuleApi.loadModuleInfoById(grant, gson.value)
            val authInfo = WelderexAppAuthApi.getOrderInfo(grant)
            // Binding is null for holders without data binding; such a row is left as it is.
            val binding = baseViewHolder.dataBinding ?: return

            // A grant with no module record shows the default cover and blank texts, and gets no
            // click action.
            if (null == moduleInfo) {
                WelderexAppUiApi.loadNetImage(binding.ivCover, null, R.drawable.cover_module_default)
                binding.myCourseName.text = ""
                binding.tvBookStatus.text = ""
                binding.root.setOnClickListener(null)
                return
            }

            // Only categories "1", "2" and "7" load the module's own cover from the network; all
            // other categories, including null, get the fixed ic_vip_book image.
            when (moduleInfo.introInfo?.category) {
                "1", "2", "7" -> {
                    WelderexAppUiApi.loadNetImage(
                        binding.ivCover,
                        moduleInfo.introInfo?.cover,
                        R.drawable.cover_module_default
                    )
                }

                else -> {
                    WelderexAppUiApi.loadResImage(binding.ivCover, R.drawable.ic_vip_book)
                }
            }

            binding.myCourseName.text = moduleInfo?.priceInfo?.title

            // A row counts as held when it has a certificate or status is 3, and status 3 is
            // labelled expired. Cert "x" with status 1 reads normal, empty cert with status 3
            // reads expired, and empty cert with null status reads invalid and shows the buy and
            // bind actions.
            if (!authInfo?.cert.isNullOrEmpty() || (authInfo?.status ?: 0) == 3) {
                binding.run {
                    tvBookStatus.text = this@UserProductActivity.getString(
                        if (authInfo?.status == 3) R.string.auth_status_expired else R.string.auth_status_nomal
                    )
                    tvBuy.visibility = View.GONE
                    tvBookOrder.visibility = View.VISIBLE
                    tvBookTime.visibility = View.VISIBLE
                    tvActivateAccount.visibility = View.VISIBLE
                    llActivateClickLogin.visibility = View.GONE
                    tvActivateClicktobind.visibility = View.GONE
                }
            } else {
                binding.run {
                    tvBookStatus.text = context.getString(R.string.auth_status_invalid)
                    tvBuy.visibility = View.VISIBLE
                    tvBookOrder.visibility = View.GONE
                    tvBookTime.visibility = View.GONE
                    tvActivateAccount.visibility = View.GONE
                    llActivateClickLogin.visibility = View.VISIBLE
                    tvActivateClicktobind.visibility = View.VISIBLE
                }
            }

            binding.tvBookSubTitle.text = moduleInfo.introInfo?.press
            binding.tvBookSubTitle.visibility =
                (if (moduleInfo?.introInfo?.press.isNullOrEmpty()) View.GONE else View.VISIBLE)
            binding.tvBookPublisher.text =
                context.getString(R.string.title_publisher, moduleInfo?.introInfo?.publisher)
            binding.tvBookPublisher.visibility =
                if (moduleInfo?.introInfo?.publisher.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An activation card takes priority. Without one the order id is shown, or an empty
            // string if that is null too.
            binding.tvBookOrder.text =
                if (authInfo?.card.isNullOrEmpty())
                    context.getString(R.string.title_order_no, authInfo?.order_id ?: "")
                else
                    context.getString(R.string.title_auth_code, authInfo?.card)
            // create_time is read as seconds and multiplied into milliseconds for formatting, so
            // "60" becomes 60000.
            binding.tvBookTime.text = if (authInfo?.create_time.isNullOrEmpty()) {
                ""
            } else {
                context.getString(
                    R.string.title_activate_time,
                    LocalTimeUtil.formatTime(authInfo?.create_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm:ss")
                )
            }

            // Both the buy and bind actions lead to sign-in. The login listener then redraws the
            // list.
            binding.tvBuy.setOnClickListener { login() }
            binding.tvActivateClicktobind.setOnClickListener { login() }

            // moduleInfo is non-null here because of the early return above, so tapping the row
            // always opens that module's intro.
            binding.root.setOnClickListener {
                this@UserProductActivity.openHomeModuleIntro(moduleInfo.introInfo)
            }
        }

        override fun setNewData(data: MutableList<String>?) {
            WelderexAppAccountApi.isLogin
            super.setNewData(data)
        }

    }

    /**
     * Built on first use, then shared by refreshUserProducts and every convert call.
     */
    val gson = lazy { AppResourceBuilder.gson }

}
