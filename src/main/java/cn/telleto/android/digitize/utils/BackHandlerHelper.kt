/*
 * Passes a back press to fragments from the topmost down. A NavHostFragment hands it to its child
 * manager, and a visible FragmentBackHandlewr may consume it. Otherwise the back stack is popped.
 */
package cn.telleto.android.digitize.utils

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * 需要拦截返回处理的 Fragment 需要实现 FragmentBackHandlewr 接口
 */
class BackHandlerHelper {

    companion object {

        /**
         * Returns true when a handler consumed the press or a back stack entry was popped. It
         * returns false otherwise, including when the stack is empty.
         */
        fun handleBack(fragmentManager: FragmentManager): Boolean {
            var handle = false
            val fragmentList = fragmentManager.fragments
            if (fragmentList != null) {
                var i = fragmentList.size - 1
                while (i >= 0) {
                    val f = fragmentList[i--]
                    // 先交给内部的 fragmentManager 处理
                    if  (f is NavHostFragment) {
                        // Returns the child manager's result directly, so fragments below the
                        // NavHostFragment in this list are never asked.
                        return handleBack(f.childFragmentManager)
                    }
                    if (f != null && f.isVisible && f.userVisibleHint) {
                        if (f is FragmentBackHandlewr && (f as FragmentBackHandlewr).onBackPressed()) {
                            return true
                        }
                    }
                }
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                    return true
                }
            }
            return handle
        }

    }

}
