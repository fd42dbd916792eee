/*
 * Launches a HomeMainPadSwitchTask for each Event<Int> it receives, running it as a coroutine in
 * the fragment's padViewModel scope.
 */
package cn.telleto.android.digitize.module.pad

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.utils.Event

import kotlinx.coroutines.launch

class HomePadEventObserver(private val fragment: HomeMainPadFragment) : Observer<Event<Int>> {
    override fun onChanged(event: Event<Int>) {
        fragment.padViewModel.viewModelScope.launch {
            HomeMainPadSwitchTask(event, fragment).run()
        }
    }
}
