package cn.telleto.android.digitize.repo.delegate

import cn.telleto.android.digitize.app.BaseApplication

class NotNullSingleTonValue<T : Any> {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var application: BaseApplication

}
