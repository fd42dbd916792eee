/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package cn.telleto.android.digitize.module.auth.vm

import cn.telleto.android.digitize.module.base.BaseViewModel

class AppDetailViewModel: BaseViewModel() {

}
