/*
 * Singleton factory returning a new AppAudioPlayView for each Context passed in.
 */
package welderex.hub

import android.content.Context
import com.welderex.widget.AppAudioPlayView

object AudioPlayViewFactory : Function1<Context, AppAudioPlayView> {
    override fun invoke(p1: Context) = AppAudioPlayView(p1)
}
