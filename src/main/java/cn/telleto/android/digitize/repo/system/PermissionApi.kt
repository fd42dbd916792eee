/*
 * Forwards a fragment permission request to the framework permission helper, passing along the
 * request code and the callback named for a granted permission.
 */
package cn.telleto.android.digitize.repo.system

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import com.welderex.framework.api.WelderexAppPermissionApi

class PermissionApi {
	companion object {
		val tag: String by lazy { PermissionApi::class.java.simpleName }

		/**
		 * 权限申请
		 */
		fun requestPermission(myBaseFragment: BaseFragment?, permissionString: String?, requestCode: Int, permissionGrantCallBack: () -> Unit) {
			// Both nullable arguments are forced non-null, so a null fragment or permission string
			// throws here before the helper is reached.
			WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(myBaseFragment!!, permissionString!!, requestCode, permissionGrantCallBack)
		}
	}
}
