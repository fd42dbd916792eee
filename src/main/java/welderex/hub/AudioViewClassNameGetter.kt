/*
 * A no-argument function that returns the runtime simple class name of the wrapped audio view.
 */
package welderex.hub

import com.welderex.widget.AppAudioImageView

class AudioViewClassNameGetter(val view:AppAudioImageView) : Function0<String> {

    override fun invoke(): String {
        return view.javaClass.simpleName
    }
}
