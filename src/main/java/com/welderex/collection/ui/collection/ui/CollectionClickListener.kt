/*
 * Handles clicks for three fragment types, chosen by mode. Mode 0 expects a
 * CollectionContentFragment: a logged-in user gets the add-category name dialog, and anyone else
 * is sent to the account module. Mode 1 and every other value take the sentence or word main
 * fragment and call syncThenAction with an empty follow-up on its current category. The fragment
 * must match the mode, or the cast throws ClassCastException.
 */
package com.welderex.collection.ui.collection.ui

import android.view.View
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.WelderexCollectionModule
import com.welderex.collection.R
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.framework.repo.db.api.AppDBAccountApi

class CollectionClickListener (val fragment: BaseViewBindingFragment<*> , val mode: Int): View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> {

        val newFragment = fragment as CollectionContentFragment
        if(AppDBAccountApi.isLoggedIn()){
          CollectionDialogFactory.showInputDialog(
            newFragment.context,
            R.string.category_add_cateName_isNull,
            R.string.title_confirm,
            AddCollectionNameCallback(newFragment)
          )
        }else{
          WelderexCollectionModule.openAccountModule(newFragment.activity)
        }


      }
      1 -> {
        val newFragment = fragment as CollectionSentenceMainFragment

        val input = newFragment.viewModel.category
        // A null category makes the click do nothing.
        if (input != null) {
          newFragment.viewModel.syncThenAction(input) { }
        }

      }
      else -> {
        val newFragment = fragment as CollectionWordMainFragment
        val input = newFragment.viewModel.category
        if (input != null) {
          newFragment.viewModel.syncThenAction(input) { }
        }
      }
    }
  }
}
