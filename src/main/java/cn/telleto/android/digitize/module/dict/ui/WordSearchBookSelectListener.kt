/*
 * Binds the book dialog's selection callback to a WordSearchActivity and adds no members of its
 * own.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault

class WordSearchBookSelectListener(
    val activity: WordSearchActivity
) : DialogBookDefault.OnDictDtypeSelectListener
