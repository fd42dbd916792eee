/*
 * Function object that calls playOrPauseAudio(true) on the activity's jsInterface.
 */
package cn.telleto.android.digitize.module.home.ui

class ResumeAudioAction(
    private val activity: HomeModuleIdiomStoryWebActivity
) : () -> Unit {
    override fun invoke() {
        // Does nothing while jsInterface is null.
        activity.jsInterface?.playOrPauseAudio(true)
    }
}
