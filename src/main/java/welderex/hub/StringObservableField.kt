/*
 * An observable string field that starts empty and whose getter returns a non-null String.
 */
package welderex.hub

import androidx.databinding.ObservableField

class StringObservableField : ObservableField<String>("") {
    override fun get(): String {
        return super.get()!!
    }
}
