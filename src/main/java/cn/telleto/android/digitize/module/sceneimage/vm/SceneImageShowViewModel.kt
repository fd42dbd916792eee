/*
 * Holds the scene image screen's UI state as LiveData. The guide flag is persisted through a
 * preference delegate, and showGuideLiveData starts from its stored value.
 */
package cn.telleto.android.digitize.module.sceneimage.vm

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class SceneImageShowViewModel  : BaseViewModel(){

    val api = SharedPreferenceApi<Boolean>("033_3",true)
    // 是否显示场景图引导
    var showGuide : Boolean by api
    val guideLiveData = MutableLiveData<SceneImageRectInfo.SceneImageDataInfo>()
    val guideNameLiveData = MutableLiveData<SceneImageRectInfo.WordSubItem>()
    /**
     * Seeded once at construction, so later writes to showGuide do not update this LiveData.
     */
    val showGuideLiveData = MutableLiveData<Boolean>(showGuide)
    val position =MutableLiveData<Int>(0)
    val limit =MutableLiveData<Int>(999)


}
