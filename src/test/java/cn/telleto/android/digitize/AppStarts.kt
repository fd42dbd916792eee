package cn.telleto.android.digitize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The next activity that [activity] starts, waited for up to a minute (the app's init runs on Dispatchers.IO, then routes on the main looper). */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    val end = System.currentTimeMillis() + 60_000
    while (next == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(activity).nextStartedActivity
        if (next == null) Thread.sleep(50)
    }
    return next
}

/**
 * The tablet start as a user makes it: the first start agreed to, one word shown (中, uwid 100001 of
 * the shipped lexicon, recorded as WordPageFragment records an entry it has shown), then the next
 * start, which opens the pad home.
 */
fun startPadHome(): MainPadActivity {
    val first = Robolectric.buildActivity(InitActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    (first.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
    assertNotNull("first start done", nextStarted(first))
    DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
    val home = nextStarted(Robolectric.buildActivity(InitActivity::class.java).setup().get())
    assertEquals(MainPadActivity::class.java.name, home?.component?.className)
    val pad = Robolectric.buildActivity(MainPadActivity::class.java, home).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return pad
}

/** The pad home page that [pad]'s navigation host shows. */
fun padHomeFragment(pad: MainPadActivity) =
    (pad.supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment as HomeMainPadFragment

/** The device is online: [context]'s connectivity service reports an active network with internet. */
fun online(context: Context = RuntimeEnvironment.getApplication()) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}
