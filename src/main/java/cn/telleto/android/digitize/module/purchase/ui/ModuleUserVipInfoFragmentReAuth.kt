/*
 * Runs reAuthRequest on the IO dispatcher and waits for it, then rebinds the fragment's user info
 * in the caller's context.
 */
package cn.telleto.android.digitize.module.purchase.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.reAuth(fragment: ModuleUserVipInfoFragment) {
  this.async(Dispatchers.IO) {
    reAuthRequest()
  }.await()
  // Reached only after the request finishes; if it throws, await rethrows and this rebind is
  // skipped.
  fragment.bindUserInfo()
}
