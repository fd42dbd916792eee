/*
 * Grid item content that shows an AddButton. Clicking it calls onCreateNew with the type set when
 * this object was built, and isEditMode is passed to the button.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class CreateNewButtonContent(private val onCreateNew: (Int) -> Unit, private val type : Int, private val isEditMode : Boolean) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope){
        AddButton("添加单词本", {onCreateNew(type)}, isEditMode)
    }
}
