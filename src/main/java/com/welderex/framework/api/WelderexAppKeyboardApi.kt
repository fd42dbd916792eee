/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager. Both
 * methods do nothing on a null view. Otherwise they move focus to or away from the view before
 * calling the manager.
 */
package com.welderex.framework.api

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.welderex.log.api.WelderexLogApi

class WelderexAppKeyboardApi {

	companion object {

		private val TAG by lazy { javaClass.simpleName }

		/**
		 * 显示键盘
		 * view: 焦点视图
		 */
		fun showKeyboard(view: View?) {
			WelderexLogApi.dLog("$TAG->showKeyboard() view=${view?.id} context=${view?.context}")
			if (view == null) {
				return
			}

			view.requestFocus()
			val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// SHOW_IMPLICIT marks the request as one not made directly by the user.
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
		}

		/**
		 * 隐藏键盘
		 * view: 焦点视图
		 */
		fun hideKeyboard(view: View?) {
			WelderexLogApi.dLog("$TAG->hideKeyboard() view=${view?.id} context=${view?.context}")
			if (view == null) {
				return
			}

			view.clearFocus()
			val inputMethodManager =
				view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}
}
