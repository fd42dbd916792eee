/*
 * Replaces the text-selection menu of a WelderexWebView with copy entries. Each startActionMode
 * result goes through setupActionMenu, which rebuilds the menu from mActionList and wires every
 * item to onCopyMenuItemClick. That click sends the selection to the page's telleto bridge and
 * then closes the mode.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

class WordPageWebView : WelderexWebView {
    private val TAG by lazy { "GestureWebView" }

    /**
     * Holds the titles of the menu entries; each constructor adds the copy title once.
     */
    private val mActionList by lazy { mutableListOf<String>() }
    /**
     * The mode whose menu was last rebuilt; it is cleared after a copy so a finished mode is not
     * kept.
     */
    var actionMode: ActionMode? = null

    constructor(
        application: BaseApplication,
        hbi: WelderexBaseInterface,
        listener: OnWelderexWebLoadListener
    ) : super(application, hbi, listener) {
        mActionList.add(BaseApplication.application.getString(R.string.title_copy))
    }

    companion object {
        /**
         * The clicked item is not read, so any entry requests the selection and then finishes the
         * mode.
         */
        @JvmStatic
        fun onCopyMenuItemClick(view: WordPageWebView, it: MenuItem) {
            view.getSelectedText()
            view.actionMode?.finish()
            view.actionMode = null
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mActionList.add(BaseApplication.application.getString(R.string.title_copy))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mActionList.add(BaseApplication.application.getString(R.string.title_copy))
    }

    fun setupActionMenu(actionMode: ActionMode) {
        // A failure while rebuilding is only logged, so startActionMode still returns the mode.
        try {
            val actionMenu: Menu = actionMode.getMenu()
            this.actionMode = actionMode
            // Clearing drops the entries the callback placed, leaving only the mActionList titles.
            actionMenu.clear()
            mActionList.forEach {
                actionMenu.add(it)
            }
            // Returning true marks the click as handled, so the menu does nothing more with it.
            for (i in 0 until actionMenu.size()) {
                actionMenu.getItem(i).setOnMenuItemClickListener {
                    onCopyMenuItemClick(this, it)
                    true
                }
            }
            this.actionMode = actionMode
        } catch (ex: Exception) {
            WelderexLogApi.exception(TAG, ex)
        }
    }

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        // Both overloads rebuild the menu before the caller receives the mode.
        val ac = super.startActionMode(callback)
        setupActionMenu(ac!!)
        return ac
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        val ac = super.startActionMode(callback, type)
        setupActionMenu(ac!!)
        return ac
    }

    private fun getSelectedText() {
        // Tries three selection APIs in turn, and txt stays undefined when none exists. The text
        // comes back through telleto.getSelectCallback, so the evaluate callback is null.
        evaluateJavascript("javascript:(function getSelectedText() {var txt;if (window.getSelection) {txt = window.getSelection().toString();} else if (window.document.getSelection) {txt = window.document.getSelection().toString();} else if (window.document.selection) {txt = window.document.selection.createRange().text;}telleto.getSelectCallback(txt);})()" , null)
    }
}
