package welderex.hub

import androidx.lifecycle.ViewModel

/**
 * Open ViewModel base class holding a lazily computed simple class name.
 */
open class TaggedViewModel : ViewModel() {
    private val ClassTagLazy by lazy { TaggedViewModel::class.java.simpleName }
}
