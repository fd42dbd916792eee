/*
 * Ties a coroutine Job to a Lifecycle. attach registers this observer, detach removes it, and
 * reaching onDestroy cancels the job.
 */
package welderex.hub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Job

class LifecycleJobObserver(
    val lifecycle: Lifecycle,
    val job: Job
) : SafetyAttachObserver() {

    override fun detach() {
        lifecycle.removeObserver(this)
    }

    override fun attach() {
        this.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
    }
}
