/*
 * Holds the home screen's observable state as LiveData fields and has no methods, so every field
 * except the two title arrays changes only when other code sets it. The left and right title
 * arrays are read from string-array resources. Several flags start as true, while the remaining
 * fields start with no value. Many events are wrapped in OneTimeEvent, and pendingKeyword is a
 * plain field that observers cannot watch.
 */
package welderex.hub

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class HomeViewModel : DictHubViewModel() {

    /**
     * Starts as true, like isReady and isVisible, so an observer gets true as soon as it attaches.
     * Fields created with MutableLiveData() hold no value, so their observers see nothing until a
     * value is set.
     */
    val isLoading = MutableLiveData(true)

    /**
     * 首页左侧标题
     */
    val titleLeft: LiveData<Array<String>> = liveData<Array<String>> {
        // The liveData builder runs this block only once the LiveData gets an active observer, so
        // the resources are read then and not when the ViewModel is built. The block emits once
        // and ends.
        val stringArray = BaseApplication.application.resources.getStringArray(R.array.array_home_title_left)
        emit(stringArray)
    }

    /**
     * 首页右侧标题
     */
    val titleRight: LiveData<Array<String>> = liveData<Array<String>> {
        // Works the same way as titleLeft, but reads the right-hand title array.
        val stringArray = BaseApplication.application.resources.getStringArray(R.array.array_home_title_right)
        emit(stringArray)
    }

    val isReady = MutableLiveData(true)

    /**
     * 输入框中的内容
     */
    val searchText = MutableLiveData<String>()

    /**
     * 是否正在刷新
     */
    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * 页面跳转事件
     */
    val pageEvent = MutableLiveData<OneTimeEvent<Pair2<String, Int>>>()

    /**
     * 提示消息事件
     */
    val toastEvent = MutableLiveData<OneTimeEvent<String>>()

    /**
     * 等待事件
     */
    val waitingEvent = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * 延迟事件
     */
    val delayEvent = MutableLiveData<Boolean>()

    /**
     * 跳转页面
     */
    val openActivityEvent = MutableLiveData<OneTimeEvent<Bundle>>()

    /**
     * 打开结果页面
     */
    val openResultEvent = MutableLiveData<OneTimeEvent<Bundle>>()

    /**
     * 显示认证信息
     */
    val toggleGuardEvent = MutableLiveData<Boolean?>()

    /**
     * 控制该局部是否显示
     */
    val isVisible = MutableLiveData(true)

    /**
     * 顶部导航切换事件
     */
    val tabEvent = MutableLiveData<OneTimeEvent<Int>>()

    /**
     * 索引切换事件
     */
    val indexEvent = MutableLiveData<OneTimeEvent<Int>>()

    /**
     * 对话框事件
     */
    val dialogEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /**
     * 通知外部页面跳转
     */
    val nextEvent = MutableLiveData<Boolean?>()

    /**
     * Takes OneTimeEvent-wrapped Boolean values, as do refreshEvent, updateEvent, permissionEvent
     * and confirmEvent; nothing in this class posts to them.
     */
    val finishEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    val refreshEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    val updateEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /**
     * 计数事件
     */
    val countEvent = MutableLiveData<OneTimeEvent<Int>>()

    val rangeEvent = MutableLiveData<OneTimeEvent<Pair2<Int,Int>>>()

    /**
     * 点击事件
     */
    val clickEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /**
     * 消息提醒
     */
    val messageEvent = MutableLiveData<OneTimeEvent<String>>()

    val permissionEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    val confirmEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    /**
     * 当前页面是否为空数据
     */
    val isEmpty = MutableLiveData<Boolean>()

    /**
     * This is not LiveData, so changing it notifies no one, and readers must check it themselves.
     */
    var pendingKeyword: String? = null

}
