/*
 * Grid item content that shows an AddButton whose click calls onInport directly. isEditMode is
 * passed to the button.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class ImportButtonContent(private val onInport: () -> Unit, private val isEditMode: Boolean) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        AddButton("导入词表", onInport, isEditMode)
    }
}
