/*
 * Holds one observable string, with no value until set.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

class TextViewModel : BaseRepository() {
    val text = MutableLiveData<String>()
}
