/*
 * Draws one favorite-category card. The top part is a fixed-ratio background image showing the
 * category name, its count and an optional default badge. In edit mode a round selection checkbox
 * is added, and an action bar below is chosen by mode. In edit mode the bar is built from the
 * default flag and the set-default and rename callbacks; otherwise it gets four action objects
 * built from the category and the callbacks. The class of the same name stores a card's inputs
 * and, when invoked, passes them all to CollectionCard, so a card can be handed around as a plain
 * composable lambda.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welderex.collection.R
import com.welderex.collection.pojo.FavoriteCategory

/**
 * Holds no state of its own: selection, edit mode and the default flag all come from the caller,
 * and taps are only reported through the callbacks. The caller must recompose with new values for
 * the checkbox or badge to change.
 */
@Composable
fun CollectionCardContent(
    scope: ColumnScope,
    isEditMode: Boolean,
    category: FavoriteCategory,
    onSetDefault: () -> Unit,
    onRename: () -> Unit,
    safeFid: Int,
    isSelected: Boolean,
    onSelect: (Boolean) -> Unit,
    onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
    onCollectionActionInterface: CollectCategoryActionInterface
) {
    Column(modifier = Modifier
      ,verticalArrangement = Arrangement.Top) {
        // The outer Box fills its space so the checkbox below can be aligned to its top end, over
        // the card art.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // The fixed aspect ratio sizes this box from the available width, and the
                // background image is fitted inside it, so the text and badge are laid over the
                // image whatever its pixel size.
                Box(Modifier.aspectRatio(0.9261745f), contentAlignment = Alignment.Center){
                    Image(
                        painterResource(R.drawable.bg_collect_category),
                        null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                    Column(
                        Modifier.padding(horizontal = 18.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null name falls back to a placeholder label; long names wrap to two
                        // lines and then end in an ellipsis.
                        Text(
                            category.name ?: "未命名",
                            color = CardTitleColor,
                            fontWeight = FontWeight(700),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // The count is shown in parentheses, e.g. a num of 12 renders as "(12)".
                        Text("(${category.num})", color = CardCountColor, fontSize = 16.sp)
                    }
                    // 默认标识
                    if (category.default) {
                        // Declared after the title column in the same Box, so the badge paints on
                        // top of it, pinned to the top-start corner and inset 26 dp from the start
                        // edge.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 26.dp), contentAlignment = Alignment.Center
                        ) {
                            // The badge letter is stacked over this 22 by 30 dp image, both
                            // centered in the Box.
                            Image(painterResource(R.drawable.bg_collect_default), null, modifier = Modifier.size(22.dp,30.dp))
                            Text(
                                "默",
                                modifier = Modifier,
                                color = DefaultBadgeTextColor,
                                fontSize = 12.sp,
                            )
                        }
                    }

                }
            }

            if (isEditMode) {
                // The checkbox appears only in edit mode and only when safeFid is not -1;
                // otherwise the card has no selection control.
                if (safeFid != -1) {
                    // Selected cards get a filled CardSelectedColor circle and border, unselected
                    // ones a light grey fill with a darker grey border. The click handler is
                    // remembered keyed on onSelect and isSelected, so a new
                    // CollectionCardSelectAction, carrying the current selection state, is built
                    // only when either changes.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(24.dp)
                            .background(
                                if (isSelected) CardSelectedColor else Color(0xFFF3F0F0),
                                CircleShape
                            )
                            .border(1.dp, if (isSelected) CardSelectedColor else Color(0xFFD1D1D1), CircleShape)
                            .clickable(
                                onClick = remember(onSelect, isSelected) { CollectionCardSelectAction(onSelect, isSelected) }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check mark is drawn only when selected, so an unselected checkbox is
                        // an empty circle.
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = "选中",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }


        }

        // Exactly one bar is shown below the card art: the edit bar in edit mode, the normal
        // action bar otherwise.
        if (isEditMode) {
            CollectionEditActionBar(category.default, onSetDefault, onRename)
        } else {
            // Each action object is constructed again on every recomposition of this branch; only
            // the first one also receives onReview.
            CollectionActionBar(
                CollectionCardAction2(category, onReview, onCollectionActionInterface),
                CollectionCardAction3(category, onCollectionActionInterface),
                CollectionCardAction4(category, onCollectionActionInterface),
                CollectionCardAction5(category, onCollectionActionInterface)
            )
        }
    }
}

/**
 * Its values are fixed at construction, so a changed selection or edit mode needs a new instance.
 */
class CollectionCardContent(
    val modifier: Modifier,
    private val category: FavoriteCategory,
    private val onCollectionActionInterface: CollectCategoryActionInterface,
    private val onReview: (FavoriteCategory, (FavoriteCategory) -> Unit) -> Unit,
    val isEditMode : Boolean,
    val isSelected : Boolean,
    val onSelect : (Boolean) -> Unit,
    val onClick : () -> Unit,
    val onSetDefault : () -> Unit,
    val onRename : () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored values are passed by position, so their order must match CollectionCard's
        // parameter list.
        CollectionCard(modifier, category, onCollectionActionInterface, onReview, isEditMode, isSelected, onSelect, onClick, onSetDefault, onRename)
    }
}
