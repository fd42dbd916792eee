/*
 * Forwards a chosen dictionary book's code and name to the suggestion fragment's script interface,
 * but only while that fragment exists and has a context.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault

import org.json.JSONArray

class DictTypeChangeListener(val activity: WordSearchActivity) : DialogBookDefault.BookSelectListener {

    override fun onBookSelected(code: String, name: String) {

        val fragment = activity.suggestionFragment
        if (null != fragment && fragment.context != null) {
            // makes sure the search view model is created
            fragment.searchViewModel.value as WordSearchViewModel3
            // The cast above throws if the model is of another type.
            fragment.suggestJsInterface?.changeDictDtype(code, name, JSONArray())
        }
    }

}
