/*
 * Declares an empty View extending IView and an empty Model extending IModel, grouped under one
 * contract.
 */
package cn.telleto.android.digitize.module.lesson.contract

import cn.telleto.android.digitize.module.base.IModel
import cn.telleto.android.digitize.module.base.IView

interface UserAccomplishContract {
    interface View : IView

    interface Model : IModel {

    }

}
