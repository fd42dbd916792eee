/*
 * Lays out the add button's card body: an add icon stacked over a text label, both centered in a
 * padded column that fills the card. The one text value serves as both the icon's content
 * description and the visible label, and the icon and label are drawn in the same fixed color.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welderex.collection.R

/**
 * The label is fixed at construction, so showing different text needs a new instance.
 */
internal class AddButtonCardContent(private val text: String) {
    // Content of the add button's card; the card's own column scope is not used.
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_collect_add),
                contentDescription = text,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF727272)
            )
            // A fixed 8 dp gap separates the 24 dp icon from the label below it.
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = text, color = Color(0xFF727272), fontSize = 14.sp)
        }
    }
}
