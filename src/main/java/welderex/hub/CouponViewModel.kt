/*
 * Holds observable state for a coupon screen: loading and refresh flags, price option lists and
 * the chosen option, toolbar settings, paging counters, the selected index and coupon data. Only
 * coupon is a plain property; every other field is LiveData.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.welderex.framework.repo.network.pojo.GenCouponBean

class CouponViewModel : BaseRepository() {
    var coupon: GenCouponBean? = null

    /**
     * isLoading and isRefreshing start as true, while pageIndex, pageCount and selectedIndex start
     * at 0.
     */
    val isLoading = MutableLiveData<Boolean>(true)

    val isRefreshing = MutableLiveData<Boolean>(true)

    val selectedPriceInfo =
        MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo?>()

    val priceInfoList =
        MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?>()

    val vipPriceList =
        MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?>()

    val couponListKey = MutableLiveData<String>("coupon_list")

    val toolbarConfig = MutableLiveData<BaseToolbarConfig?>()

    val secondaryToolbarConfig = MutableLiveData<BaseToolbarConfig?>()

    val pageIndex = MutableLiveData(0);

    val pageCount = MutableLiveData(0)

    val selectedIndex = MutableLiveData<Int>(0)

    val couponInfo = MutableLiveData<GenCouponBean>()

    val couponCode = MutableLiveData<String>("")
}
