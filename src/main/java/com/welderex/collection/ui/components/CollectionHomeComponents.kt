/*
 * Builds the Compose screen for favourite categories: a header, a tab row with one page per
 * category type, and, on each page, a reorderable grid of category cards followed by "new" and
 * "import" tiles and a sync note. CollectionHomeScreen reads the UI state, the categories by type,
 * the sync text and the syncing flag from CollectionHomeVIewModel. It keeps edit mode and the
 * selected fids itself and passes them down to CollectionContent and CollectionCard, which report
 * clicks, selection, renames and drags back up through callbacks. Edit mode and the view model's
 * syncing flag are kept in step in both directions. Changing page leaves edit mode and asks the
 * view model to refresh that type's list.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ripple
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import cn.welderex.lib.welderex_lib_common_base.widgets.TabRowDefaults
import cn.welderex.lib.welderex_lib_common_base.widgets.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.welderex.lib.welderex_lib_common_base.components.isTablet
import cn.welderex.lib.welderex_lib_common_base.widgets.FixedScrollableTabRow

import com.welderex.collection.R
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication

import kotlinx.coroutines.launch

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable

/**
 * Top-level colours for this screen. primaryColor marks the selected tab text, the tab indicators,
 * checked checkboxes, the card ripple and the progress spinners; subtextColor is used for hints,
 * the "编辑" header action and the dialog's cancel row.
 */
val primaryColor = Color(0xFF207CF5)
private val highlightColor = Color(0xFFFFEE8D)
val backgroundColor = Color(0xFFF1F1F1)
val secondaryColor = Color(0xFF915000)
val dividerColor = Color(0xFFE19538)
val subtextColor = Color(0xFF9E9E9E)
val cardColor = Color(0xFFFFFFFF)
val dangerColor = Color(0xFFF5222D)
val textColor = Color(0xFF536DFE)

/**
 * Tab row driven by a plain index instead of a pager: the caller owns selectedIndex and gets the
 * tapped position through onTabSelected, so nothing moves until the caller passes a new index back
 * in.
 */
@Composable
fun HorizontalScrollableTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // Draws nothing when there are no titles or the index is past the end, so the indicator's
    // lookup of tabPositions[selectedIndex] below stays within the list.
    if (titles.isEmpty() || selectedIndex >= titles.size) return

    // FixedScrollableTabRow and its TabRowDefaults come from the common base library; the
    // indicator is a 3 dp bar placed under the tab whose position matches selectedIndex.
    FixedScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .height(32.dp)
            .fillMaxWidth(),
        edgePadding = 16.dp,
        containerColor = Color.Transparent,
        minTabWidth = 60.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                height = 3.dp,
                color = primaryColor
            )
        },
        divider = {}
    ) {
        // Each tab reports its own position when tapped. The selected title is drawn bold at 16 sp
        // in primaryColor and the others in gray at 15 sp, so the selected title's width can
        // differ slightly from the others.
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                text = {
                    if (index == selectedIndex) {
                        Text(
                            text = title,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = primaryColor,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        Text(
                            text = title,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.Gray,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            )
        }
    }
}

/**
 * One category tile. Its top row and click behaviour depend on isEditMode, and its bottom row runs
 * review, dictation or play. Selection state is not held here: isSelected comes from the caller,
 * and onSelect reports the wanted new value.
 */
@Composable
fun CollectionCard(
    modifier: Modifier,
    category: FavoriteCategory,
    ccai: CollectCategoryActionInterface? = null,
    onReview: (FavoriteCategory, Int) -> Unit = { _, _ -> },
    isEditMode: Boolean,
    isSelected: Boolean,
    onSelect: (Boolean) -> Unit,
    onClick: () -> Unit,
    onSetDefault: () -> Unit,
    onRename: () -> Unit
) {
    // The fid is read once. It decides the "默认" label outside edit mode and is passed to onReview
    // as its second argument.
    val category_fid = category.fid
    // The whole card is clickable with a bounded, semi-transparent primaryColor ripple. The
    // modifier passed in is applied first, so a long-press reorder detector from the grid sits on
    // the same card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(
                    bounded = true,
                    radius = 200.dp,
                    color = primaryColor.copy(alpha = 0.3f),
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    // In edit mode a click toggles the selection instead of opening the card
                    if (isEditMode) {
                        onSelect(!isSelected)
                    } else {
                        onClick()
                    }
                }
            ),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = cardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Every section below stacks inside a 9.2 dp inner padding, and the card's height comes
        // from its content plus the image's fixed aspect ratio.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(9.2.dp)
        ) {
            // 顶部编辑模式控制区域
            if (isEditMode) {
                // Edit-mode top row, from start to end: checkbox, rename pill, a weighted spacer
                // that pushes what follows toward the end, then the default label or the button
                // that makes this category the default.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 2.dp, top = 3.6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 选择框
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = onSelect,
                        modifier = Modifier.size(19.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = primaryColor,
                            uncheckedColor = Color.Gray
                        )
                    )

                    // 添加间距
                    Spacer(modifier = Modifier.width(7.dp))

                    // 编辑按钮
                    Text(
                        text = "编辑",
                        modifier = Modifier
                            .clip(RoundedCornerShape(9.dp))
                            .background(Color(0xFFF0F4F1))
                            .padding(horizontal = 6.2.dp, vertical = 2.4.dp)
                            .clickable {
                                // Tapping "编辑" only reports the rename request; the card does not
                                // change its title itself.
                                onRename()
                            },
                        fontSize = 16.sp,
                        color = Color(0xFF0066B6),
                    )

                    // 添加间距
                    Spacer(modifier = Modifier.weight(0.8f))

                    // 默认按钮（选中状态）
                    if (category.isDefault) {
                        // An existing default is shown as a plain label with no click handler, so
                        // the default cannot be set twice from the same card.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 4.4.dp, vertical = 2.6.dp)
                                .let { modifier ->
                                    // 可选的边框背景，根据需要启用
                                    modifier
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "默认",
                                fontSize = 14.sp,
                                color = Color(0xFF29B6F6),
                            )
                        }
                    } else {
                        // For a category that is not the default, this pill calls onSetDefault;
                        // the label switches to the plain branch only after the caller supplies a
                        // category whose isDefault is true.
                        Text(
                            text = "默认",
                            modifier = Modifier
                                .clip(RoundedCornerShape(11.dp))
                                .background(Color(0xFFF0F4F1))
                                .padding(horizontal = 5.2.dp, vertical = 2.6.dp)
                                .clickable {
                                    onSetDefault()
                                },
                            fontSize = 14.sp,
                            color = Color(0xFF0066B6),
                        )
                    }

                }
            } else {
                // Normal-mode top row. It keeps the same paddings as the edit row, but it holds
                // only the default label and a 1 dp spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 2.dp, top = 3.6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Outside edit mode the label is chosen by fid == 0, while the edit row above
                    // checks category.isDefault. The two modes therefore show "默认" on the same
                    // card only when both of those agree.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 4.4.dp, vertical = 2.6.dp)
                            .let { modifier ->
                                // 可选的边框背景，根据需要启用
                                modifier
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // fid 为 0 的是默认分类
                        Text(
                            text = if (category_fid == 0) "默认" else "",
                            fontSize = 14.sp,
                            color = Color(0xFF29B6F6),
                        )
                    }

                    Spacer(modifier = Modifier.width(1.dp))
                }
            }

            // 添加间距
            if (isEditMode == false) {
                Spacer(modifier = Modifier.height(10.2.dp))
            } else {
                Spacer(modifier = Modifier.height(13.2.dp))
            }
            // 图标
            Image(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(315f / 207f),
                painter = painterResource(id = R.drawable.course_card_bg2),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(7.dp))
            // Footer row: a fixed text at the start and the entry count pushed to the end by a
            // weighted spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, end = 4.4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This text is a constant and does not change with the category.
                Text(
                    text = "ver.2",
                    fontSize = 15.sp,
                    color = Color(0xFF555555),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.weight(1f))
                // Shows category.num, the same count that checkCategoryNotEmpty tests before any
                // of the three actions below may run.
                Text(
                    text = ("已添加 ${category.num} 个"),
                    fontSize = 13.sp,
                    color = Color(0xFF79860E),
                    textAlign = TextAlign.End,
                    modifier = Modifier.wrapContentSize()
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            // Three 24 dp action buttons spread evenly. Each one first calls
            // checkCategoryNotEmpty, which shows a toast and blocks the action when num is zero or
            // below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Review goes through the onReview lambda with the category and its fid; with the
                // default lambda a non-empty category's tap does nothing visible.
                IconButton(
                    onClick = {
                        if (checkCategoryNotEmpty(category)) {
                            onReview(category, category_fid)
                        }
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_category_review),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // Dictation goes through ccai. The emptiness check runs before the null-safe call,
                // so an empty category still shows the toast even when no ccai was given, and a
                // non-empty one does nothing in that case.
                IconButton(
                    onClick = {
                        if (checkCategoryNotEmpty(category)) {
                            ccai?.dictation(category)
                        }
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_category_dictation),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // Play follows the same order as dictation: check first, then the optional ccai.
                IconButton(
                    onClick = {
                        if (checkCategoryNotEmpty(category)) {
                            ccai?.play(category)
                        }
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_category_play),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

        }
    }
}

/**
 * Grey tile used for the "new" and "import" entries at the end of the grid. Its 166:219 aspect
 * ratio sets its height from the column width.
 */
@Composable
fun AddButton(text: String, onClick: () -> Unit, isEditMode: Boolean) {
    // Taps are ignored while isEditMode is true. CollectionContent only adds these tiles outside
    // edit mode, so there it always receives false.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio((166f / 219f))
            .clickable(onClick = {
                if (isEditMode) return@clickable
                onClick()
            }),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFDEDEDE)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The 30 dp padding on every side centres the plus badge and its label in the space left
        // inside the tile.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 加号图标
            Box(
                modifier = Modifier
                    .size(33.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF019EFF)),
                contentAlignment = Alignment.Center
            ) {
                // The icon is as large as its 33 dp circular background and is tinted with
                // cardColor, so the plus mark is drawn in that colour on the blue disc.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "添加",
                    tint = cardColor,
                    modifier = Modifier.size(33.dp)
                )
            }

            // 添加间距
            Spacer(modifier = Modifier.height(15.dp))

            // 文本
            Text(
                text = text,
                color = subtextColor,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 收藏列表内容组件
 */
@Composable
fun CollectionContent(
    collections: List<FavoriteCategory>,
    ccai: CollectCategoryActionInterface? = null,
    selectedTabIndex: Int,
    isEditMode: Boolean,
    lastSyncTime: String? = null,
    selectedIds: Set<Int>,
    onItemSelect: (FavoriteCategory, Boolean) -> Unit,
    onItemClick: (FavoriteCategory) -> Unit,
    onSetDefault: (FavoriteCategory) -> Unit,
    onRename: (FavoriteCategory) -> Unit,
    isLoading: Boolean = false,
    onInport: () -> Unit,
    onCreateNew: (Int) -> Unit,
    onMove: (Int, Int) -> Unit,
    onReview: (FavoriteCategory, Int) -> Unit = { _, _ -> }
) {

    // Local copy of collections that the grid actually shows. Drag steps reorder this copy
    // straight away, so cards move under the finger before the parent hears of the move through
    // onMove.
    val categoryGridState = remember { mutableStateListOf<FavoriteCategory>() }
    // onMove is called for each position swap during a drag; onDragEnd is called once at the end
    // with the drag's first and last indices, and only that pair is handed to the parent.
    val gridState = rememberReorderableLazyGridState(
        onMove = { from, to ->
            // Only positions of category cards can be swapped
            if (from.index < categoryGridState.size && to.index < categoryGridState.size) {
                // Example: the list is [A, B, C] and a drag moves from index 0 to 2. removeAt(0)
                // returns A and leaves [B, C], and add(2, A) gives [B, C, A].
                categoryGridState.add(to.index, categoryGridState.removeAt(from.index))
            }
        },
        onDragEnd = { startIndex, endIndex ->
            onMove(startIndex, endIndex)
        }
    )

    // Restarts whenever the new collections value is not equal to the previous one, and once when
    // the composable first appears.
    LaunchedEffect(collections) {
        // The copy is cleared and refilled from the parent, so any order built up by dragging is
        // replaced by whatever order the parent now supplies.
        categoryGridState.clear()
        categoryGridState.addAll(collections)

        // (0..3) runs four times, so the grid is scrolled by up to 400 pixels forward and then by
        // up to 400 pixels back inside one scroll block. It ends where it began unless an edge of
        // the content stops part of the forward move.
        gridState.gridState.scroll {
            (0..3).forEach { _ ->
                scrollBy(100f)
            }
            (0..3).forEach { _ ->
                scrollBy(-100f)
            }
        }
    }

    // 内容区域
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // 编辑模式提示
        if (isEditMode) {
            // The hint takes its own row above the grid only in edit mode, so the grid's space
            // shrinks by that height while editing.
            Text(
                text = stringResource(R.string.tip_add_collection2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = subtextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )
        }

        // 收藏列表内容
        if (isLoading) {
            // 加载状态
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // While isLoading is true the spinner takes the weighted space instead of the
                // grid, so the local copy and its drag state are not drawn at all.
                CircularProgressIndicator(color = primaryColor)
            }
        } else {
            // On a tablet the number of columns follows the width, with each column at least 140
            // dp; on other devices there are always two columns.
            val columns = if (isTablet()) GridCells.Adaptive(140.dp) else GridCells.Fixed(2)
            // The grid uses the reorderable state's own LazyGridState, so the drag handling and
            // the scroll in the effect above act on the same scroll position.
            LazyVerticalGrid(
                columns = columns,
                state = gridState.gridState,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .reorderable(gridState),
                contentPadding = PaddingValues(
                    bottom = if (isEditMode) {
                        // In edit mode 72 dp of space stays free below the last card instead of 16
                        // dp.
                        72.dp
                    } else {
                        16.dp
                    }
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Items are keyed by fid, so each fid may appear only once in a list, as lazy grid
                // keys must be unique. ReorderableItem uses the same key so the dragged card
                // follows its data.
                items(categoryGridState, key = { it.fid }) { category ->
                    ReorderableItem(gridState, key = category.fid) { _ ->
                        CollectionCard(
                            modifier = Modifier.detectReorderAfterLongPress(gridState),
                            category = category,
                            ccai = ccai,
                            onReview = onReview,
                            isEditMode = isEditMode,
                            isSelected = selectedIds.contains(category.fid),
                            onSelect = { checked ->
                                onItemSelect(category, checked)
                            },
                            onClick = { onItemClick(category) },
                            onSetDefault = { onSetDefault(category) },
                            onRename = { onRename(category) }
                        )
                    }
                }
                // The two tiles and the sync note come after every category card, so their grid
                // indices are categoryGridState.size and up. The bounds check in onMove is what
                // keeps a drag from swapping a card with them.
                if (!isEditMode) {
                    item {
                        // "新建" passes selectedTabIndex unchanged; the screen fills that parameter
                        // with the page's category type, not with the page number.
                        AddButton(
                            text = "新建",
                            onClick = { onCreateNew(selectedTabIndex) },
                            isEditMode = isEditMode
                        )
                    }
                    item {
                        // "导入" only reports the tap; the screen answers by opening the import
                        // options dialog.
                        AddButton(
                            text = "导入",
                            onClick = onInport,
                            isEditMode = isEditMode
                        )
                    }
                    // The sync note spans the full row whatever the column count, so it always
                    // starts on a line of its own below the tiles.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        SyncInfo(lastSyncTime)
                    }
                }
            }
        }
    }
}


/**
 * Main collection screen. It derives titles and pages from the view model and holds edit mode, the
 * per-page selection and the import dialog flag as local state. Every action on a category is
 * passed on to the caller's callbacks; besides the refresh, sort and syncing calls, the view model
 * is only read.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollectionHomeScreen(
    viewModel: CollectionHomeVIewModel,
    onCategoryCardClick: (FavoriteCategory) -> Unit = {},
    onHandleTabIndex: (index: Int) -> Unit = {},
    ccai: CollectCategoryActionInterface? = null,
    onBack: () -> Unit,
    onCategorySetDefault: (FavoriteCategory) -> Unit = {},
    onCategoryRename: (FavoriteCategory, Int) -> Unit = { _, _ -> },
    onCategoryDelete: (Int, Set<Int>) -> Unit = { _, _ -> },
    onCategorySelect: (Int, Set<Int>) -> Unit = { _, _ -> },
    onTextImport: (Int) -> Unit = {},
    onScanQrCodeImport: (Int) -> Unit = {},
    onReview: (FavoriteCategory, Int) -> Unit,
    onCreateNewCategory: ((Int) -> Unit)? = null
) {
    //添加分类
    val showImportDialog = remember { mutableStateOf(false) }

    // uiState chooses among loading, success and empty content below; any other value draws
    // nothing inside the Box.
    val collectUiState by viewModel.uiState.collectAsState()
    // Until the LiveData has a value, the fallback "没有同步" is used as the sync text.
    val lastSyncDateView by viewModel.lastSyncText.observeAsState("没有同步")
    // Map from category type to that type's list of categories; a missing type is treated as an
    // empty list wherever it is read.
    val categoriesByTabs by viewModel.categories.collectAsState()
    // When the view model has no type names, two fixed titles are used, and the pager's page count
    // follows whatever this list holds.
    val titles = viewModel.categoryTypeNames ?: listOf("单词", "其他")
    val pagerState = rememberPagerState(pageCount = { titles.size })
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    // The view model's syncing flag doubles as the screen's edit mode.
    val syncing by viewModel.syncing.collectAsState()
    //是否处于编辑状态
    val isEditMode = remember { mutableStateOf(syncing) }
    // A change of syncing from the view model is copied into the local edit mode.
    LaunchedEffect(syncing) {
        isEditMode.value = syncing
    }
    // A local change of edit mode is written back to the view model. The inequality check stops
    // the value copied in by the effect above from being written back again.
    LaunchedEffect(isEditMode.value) {
        if (isEditMode.value != syncing) {
            viewModel.setSyncing(isEditMode.value)
        }
    }

    // Remembered map from category type to a set of fids; the selection the pages actually use is
    // selectedItems in the success branch.
    val selectCategory: MutableMap<Int, HashSet<Int>> = remember { mutableMapOf() }
    //初始化选中对象
    titles.forEach {
        // Runs on every composition and replaces each title's set with a new empty one.
        selectCategory[CollectionHomeVIewModel.categoryTypeOf(it)] = HashSet()
    }
    // Despite its name this holds the category type of the current page, as returned by
    // categoryTypeOf. It is the key into categoriesByTabs and the value given to the delete and
    // import callbacks.
    val currentTabIndex = CollectionHomeVIewModel.categoryTypeOf(titles[pagerState.currentPage])
    val currentSelectCnt = selectCategory[currentTabIndex]?.size ?: 0
    //切换tab的时候，重置初始状态
    LaunchedEffect(pagerState.currentPage) {
        // Also runs on first composition, so the first page's list is refreshed on entry, and on
        // every later page change.
        val categoryType = CollectionHomeVIewModel.categoryTypeOf(titles[pagerState.currentPage])
        selectCategory[categoryType]?.clear()
        // Leaving edit mode here also makes the write-back effect above call setSyncing(false)
        // when syncing was true, so entering the screen or changing page ends an active edit in
        // the view model too.
        isEditMode.value = false
        viewModel.refreshCollectionList(categoryType)
    }
    LaunchedEffect(isEditMode.value) {
        // Only a switch out of edit mode empties the sets; entering edit mode leaves them as they
        // are.
        if (!isEditMode.value) {
            selectCategory.values.forEach { it.clear() }
        }
    }

    // The root box applies system bar insets and the grey background. The import dialog is drawn
    // as a sibling after it, not inside it.
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        when (val currentState = collectUiState) {
            is CollectionHomeVIewModel.UiState.Loading -> {
                // During loading only the centred spinner is shown, with no header, so the back
                // action is unavailable until the state changes.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryColor
                )
            }

            is CollectionHomeVIewModel.UiState.Success -> {
                // List for the current page only; the header uses it for the empty check, the
                // select-all comparison and the list of fids to select.
                val categories = categoriesByTabs[currentTabIndex] ?: listOf()
                // Keyed on the category type and the edit mode, so this set starts over when the
                // page changes or edit mode is entered or left. It is also emptied by the
                // select-all toggle and after a delete.
                val selectedItems = remember(currentTabIndex, isEditMode.value) {
                    mutableStateOf<Set<Int>>(selectCategory[currentTabIndex]?.toSet() ?: hashSetOf())
                }
                // Vertical stack of header, optional tab row and pager, with the pager given all
                // remaining height.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Only the sizes are compared. With no categories and nothing selected this is
                    // true.
                    val isAllSelect = selectedItems.value.size == categories.size
                    Header(
                        onBack = {
                            if (isEditMode.value) {
                                isEditMode.value = false
                            } else {
                                onBack()
                            }
                        },
                        isEditMode = isEditMode.value,
                        isAllSelect = isAllSelect,
                        onEditToggle = {
                            if (categories.isEmpty()) {
                                // With no categories on the current page, edit mode is refused and
                                // a toast is shown instead.
                                WelderexAppUiApi.showToast(context.getString(R.string.empty_collect_alert))
                            } else {
                                isEditMode.value = true
                            }
                        },
                        onSelectAll = {
                            selectedItems.value = if (selectedItems.value.size == categories.size) {
                                // Example: with 3 categories and 3 fids selected the selection is
                                // cleared; with 2 of 3 selected every one of the 3 fids becomes
                                // selected.
                                hashSetOf()
                            } else {
                                categories.map { it.fid }.toHashSet()
                            }
                        },
                        onDelete = {
                            onCategoryDelete(currentTabIndex, selectedItems.value)
                            selectedItems.value = hashSetOf()
                        }
                    )
                    // The tab row is hidden in edit mode, and the pager below has swiping turned
                    // off, so the page cannot be changed while items are selected.
                    if (isEditMode.value == false) {
                        FixedScrollableTabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .background(Color.White)
                                .height(40.dp)
                                .fillMaxWidth(),
                            containerColor = Color.Transparent,
                            minTabWidth = 0.dp,
                            edgePadding = 0.dp,
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                    height = 3.dp,
                                    color = primaryColor
                                )
                            },
                            divider = {}
                        ) {
                            // Tabs are compared with pagerState.currentPage, so the highlight
                            // moves only once the pager has reached the page, not at the moment of
                            // the tap.
                            titles.forEachIndexed { index, title ->
                                Tab(
                                    selected = index == pagerState.currentPage,
                                    onClick = {
                                        coroutineScope.launch {
                                            // The animation runs in the remembered scope, so
                                            // onHandleTabIndex receives the page index right away,
                                            // before the animation finishes.
                                            pagerState.animateScrollToPage(index)
                                        }
                                        onHandleTabIndex(index)
                                    },
                                    text = {
                                        if (index == pagerState.currentPage) {
                                            Text(
                                                text = title,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Bold,
                                                color = primaryColor,
                                                textAlign = TextAlign.Center
                                            )
                                        } else {
                                            Text(
                                                text = title,
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.Normal,
                                                color = Color.Gray,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                    // Every page stays composed because beyondViewportPageCount equals the page
                    // count. With userScrollEnabled false, only the tab row moves between pages.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        beyondViewportPageCount = titles.size,
                        userScrollEnabled = false
                    ) { page ->
                        val pageCategoryType = CollectionHomeVIewModel.categoryTypeOf(titles[page])
                        // Each page gets its own category type and list, but all pages share the
                        // current page's selectedItems. The "new" tile falls back to
                        // onScanQrCodeImport when onCreateNewCategory is null, and a finished drag
                        // sends its start and end indices to the view model's sort update.
                        CollectionContent(
                            collections = categoriesByTabs[pageCategoryType] ?: listOf(),
                            ccai = ccai,
                            selectedTabIndex = pageCategoryType,
                            isEditMode = isEditMode.value,
                            lastSyncTime = lastSyncDateView,
                            selectedIds = selectedItems.value,
                            onItemSelect = { category, checked ->
                                selectedItems.value = if (checked) {
                                    // Set plus returns a new set, so the state holds a new value
                                    // and the cards recompose; adding a fid that is already
                                    // selected gives an equal set, which the default state policy
                                    // does not report as a change.
                                    selectedItems.value + category.fid
                                } else {
                                    // Removing a fid that is not selected likewise gives an equal
                                    // set and changes nothing.
                                    selectedItems.value - category.fid
                                }
                            },
                            onItemClick = onCategoryCardClick,
                            onSetDefault = onCategorySetDefault,
                            onRename = { category ->
                                onCategoryRename(category, pageCategoryType)
                            },
                            onInport = {
                                showImportDialog.value = true
                            },
                            onCreateNew = onCreateNewCategory ?: onScanQrCodeImport,
                            onMove = { from, to ->
                                viewModel.updateCategoriesSort(pageCategoryType, to, from, from, to)
                            },
                            onReview = onReview
                        )
                    }
                }
            }

            is CollectionHomeVIewModel.UiState.Empty -> {
                // Empty state: same header, a plain tab row and a pager of sync notes, with no
                // category grid.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Here the edit action only shows a toast, and select-all and delete do
                    // nothing; isAllSelect is fixed at false, so the action bar would offer
                    // "select all".
                    Header(
                        onBack = {
                            if (isEditMode.value) {
                                isEditMode.value = false
                            } else {
                                onBack()
                            }
                        },
                        isEditMode = isEditMode.value,
                        isAllSelect = false,
                        onEditToggle = {
                            WelderexAppUiApi.showToast(context.getString(R.string.developing_please_wait))
                        },
                        onSelectAll = {},
                        onDelete = {}
                    )
                    // This row uses the 32 dp styling of HorizontalScrollableTabRow instead of the
                    // white rounded row of the success branch.
                    FixedScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier
                            .height(32.dp)
                            .fillMaxWidth(),
                        edgePadding = 16.dp,
                        containerColor = Color.Transparent,
                        minTabWidth = 60.dp,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                height = 3.dp,
                                color = primaryColor
                            )
                        },
                        divider = {}
                    ) {
                        titles.forEachIndexed { index, title ->
                            Tab(
                                selected = index == pagerState.currentPage,
                                onClick = {
                                    coroutineScope.launch {
                                        // Jumps to the page without animation and does not call
                                        // onHandleTabIndex, unlike the success branch.
                                        pagerState.scrollToPage(index)
                                    }
                                },
                                text = {
                                    if (index == pagerState.currentPage) {
                                        Text(
                                            text = title,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            color = primaryColor,
                                            textAlign = TextAlign.Center
                                        )
                                    } else {
                                        Text(
                                            text = title,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Normal,
                                            color = Color.Gray,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            )
                        }
                    }

                    // This pager keeps the default swipe behaviour. Every page shows
                    // SyncInfo(null), which always reads as not synced.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { _ ->
                        SyncInfo(null)
                    }
                }
            }

            else -> {}
        }
    }
    // Drawn after the main box, so when shown it is placed over it within the caller's layout.
    if (showImportDialog.value) {
        // Each option hides the dialog before reporting, and both imports receive the current
        // page's category type.
        ImportOptionsDialog(
            onDismiss = {
                showImportDialog.value = false
            },
            onTextImport = {
                showImportDialog.value = false
                onTextImport(currentTabIndex)
            },
            onScanQrCodeImport = {
                showImportDialog.value = false
                onScanQrCodeImport(currentTabIndex)
            }
        )
    }
}

/**
 * Top bar: back on the start side, fixed title in the centre, and on the end side either the "编辑"
 * action or the select-all and delete actions. It keeps no state; edit mode and the all-selected
 * flag come from the caller.
 */
@Composable
fun Header(
    onBack: () -> Unit,
    isEditMode: Boolean,
    isAllSelect: Boolean,
    onEditToggle: () -> Unit,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Modifiers apply in order, so the 3 dp padding comes before clickable and only the inner
        // 18 dp of the 24 dp icon reacts to taps.
        Icon(
            painter = painterResource(R.drawable.ic_common_back),
            contentDescription = "返回",
            modifier = Modifier
                .size(24.dp)
                .padding(3.dp)
                .clickable(onClick = onBack)
                .align(Alignment.CenterStart),
            tint = Color.Black
        )
        // The title has no alignment modifier and takes the box's centre alignment.
        Text(
            text = "我的收藏",
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        //操作位置
        if (isEditMode) {
            // The bar's lambdas just forward to onSelectAll and onDelete, so it holds nothing
            // between taps.
            EditModeActionBar(Modifier.align(Alignment.CenterEnd),
                isAllSelect = isAllSelect,
                onSelectAll = {
                    onSelectAll()
                }, onDelete = {
                    onDelete()
                })
        } else {
            // Entering edit mode goes through onEditToggle, so the caller decides whether edit
            // mode really starts.
            Text(
                text = "编辑",
                modifier = Modifier
                    .clickable(onClick = onEditToggle)
                    .align(Alignment.CenterEnd),
                color = subtextColor,
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * End-side actions in edit mode. The label of the first action follows isAllSelect, so the
 * caller's count decides whether it offers selecting or clearing.
 */
@Composable
fun EditModeActionBar(
    modifier: Modifier,
    isAllSelect: Boolean = false,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both labels come from string resources; only the flag picks between them.
        val selectAllTitle = if (isAllSelect) {
            stringResource(R.string.cancel_select_all)
        } else {
            stringResource(R.string.select_all)
        }
        // Here clickable comes before padding, so the 6 dp side padding is part of the tap area,
        // unlike the back icon in Header.
        Text(
            text = selectAllTitle,
            modifier = Modifier
                .clickable(onClick = onSelectAll)
                .padding(horizontal = 6.dp),
            color = textColor,
            fontSize = 15.sp,
        )
        // Delete only reports the tap; what gets deleted is decided by whoever supplies onDelete.
        Text(
            text = "删除",
            modifier = Modifier
                .clickable(onClick = onDelete)
                .padding(horizontal = 6.dp),
            color = dangerColor,
            fontSize = 15.sp,
        )
    }
}

/**
 * Sync note shown below the grid and on every empty-state page, followed by a fixed hint from
 * resources.
 */
@Composable
fun SyncInfo(dateView: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty value shows the "未同步" text. A value that contains "1970" anywhere gets
        // the same text; any other value is shown after the prefix as it is.
        val lastSyncText = if (!dateView.isNullOrEmpty()) {
            if (dateView.contains("1970")) {
                "上次同步时间：未同步"
            } else {
                "上次同步时间：$dateView"
            }
        } else {
            "上次同步时间：未同步"
        }
        // The sync line uses a fixed light grey, not one of the shared colours above.
        Text(
            text = lastSyncText,
            color = Color(0xFFB5B1B1),
            fontSize = 14.sp
        )
        Spacer(
            modifier = Modifier.height(24.dp)
        )

        // The hint always shows, whatever the sync state.
        Text(
            text = stringResource(R.string.tip_add_collection),
            color = subtextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(500)
        )
    }
}


val defaultTab: Int = 0


/**
 * Bottom sheet-like overlay with text import, QR code import and cancel rows. It is an ordinary
 * composable, not a window, so it covers only the space its parent layout gives it, and its
 * visibility is the caller's flag.
 */
@Composable
fun ImportOptionsDialog(
    onDismiss: () -> Unit,
    onTextImport: () -> Unit,
    onScanQrCodeImport: () -> Unit
) {
    // A tap anywhere on the dimmed backdrop outside the card dismisses the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.BottomCenter
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The card's own click handler has no indication, so taps on the card show no ripple and
        // do not reach the backdrop's dismiss handler.
        Card(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null
            ) { /* 阻止事件向父组件传播 */
            },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(cardColor)
            ) {
                // Each row calls only its own callback; hiding the dialog is left to that
                // callback, as CollectionHomeScreen does.
                Text(
                    text = "文本导入",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onTextImport)
                        .padding(16.dp),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // Same pattern as the text row: padding comes after clickable, so the whole 16 dp
                // padded row is tappable.
                Text(
                    text = "扫码导入",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onScanQrCodeImport)
                        .padding(16.dp),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // Cancel uses the same callback as a tap on the backdrop.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onDismiss)
                        .padding(16.dp),
                    color = subtextColor,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


/**
 * Bottom bar with an edit button and a cancel button. isEditMode only changes the edit button's
 * colour, grey while editing and primaryColor otherwise; in either mode a tap calls onToggleEdit.
 */
@Composable
fun CategoryEditActionBottom(
    isEditMode: Boolean = false,
    onToggleEdit: () -> Unit,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        ElevatedButton(
            onClick = {
                if (isEditMode) {
                    onToggleEdit()
                } else {
                    onToggleEdit()
                }
            },
            modifier = Modifier
                .width(70.dp)
                .height(30.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(containerColor = if (isEditMode) subtextColor else primaryColor),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = "编辑",
                color = cardColor,
                fontSize = 15.sp,
                maxLines = 1
            )
        }
        // The cancel button always calls onDismiss, with a fixed orange fill.
        ElevatedButton(
            onClick = onDismiss,
            modifier = Modifier
                .width(70.dp)
                .height(30.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6F00)),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = "取消",
                color = Color.White,
                fontSize = 15.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * Bottom bar with three 30 dp action images for review, dictation and play. onToggleEdit is
 * accepted but no image calls it, and these taps go straight to the callbacks without the
 * emptiness check the cards use.
 */
@Composable
fun CategoryNormalActionBottom(
    onReviewClick: () -> Unit,
    onToggleEdit: () -> Unit,
    onDictationClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The images use the same drawables as the card's action row, in the same order.
        Image(
            painter = painterResource(id = R.drawable.ic_category_review),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onReviewClick() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_category_dictation),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onDictationClick() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_category_play),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onPlayClick() }
        )
    }
}

/**
 * Shows a toast and returns false when the category has no entries.
 */
fun checkCategoryNotEmpty(category: FavoriteCategory): Boolean {
    // Zero and negative counts both count as empty.
    if (category.num <= 0) {
        // The message is read through the application instance, so this can be called from plain
        // click lambdas without a composable context.
        WelderexAppUiApi.showToast(AppBaseApplication.instance.getString(R.string.empty_collect_alert))
        return false
    }
    return true
}

/**
 * The collection grid under the callback names of the collection activity: the card click opens
 * the collection, the red point syncs it first; "new" adds a collection, import opens word input.
 */
@Composable
fun CollectionHomeScreen(
    viewModel: CollectionHomeVIewModel,
    onCollectionTagClick: (FavoriteCategory) -> Unit,
    onBackClick: () -> Unit,
    onCollectionAddClick: (type: Int) -> Unit,
    onSelectRenameClick: (type: Int, fid: Int) -> Unit,
    onSelectRemoveClick: (type: Int, fidList: Set<Int>) -> Unit,
    onOpenOrCloseEditClick: (type: Int) -> Unit,
    onQrScanClick: (type: Int) -> Unit,
    onCollectionTagRedPointClick: (category: FavoriteCategory, action: Int) -> Unit
) = CollectionHomeScreen(
    viewModel,
    onCategoryCardClick = onCollectionTagClick,
    onBack = onBackClick,
    onCategoryRename = { category, type -> onSelectRenameClick(type, category.fid) },
    onCategoryDelete = onSelectRemoveClick,
    onTextImport = onOpenOrCloseEditClick,
    onScanQrCodeImport = onQrScanClick,
    onReview = onCollectionTagRedPointClick,
    onCreateNewCategory = onCollectionAddClick
)

/**
 * The collection grid under the callback names of the tablet's grid fragment; tab changes are
 * reported with the page index. The screen leaves edit mode itself, so onCancelEditMode is only
 * kept for the callers that pass it.
 */
@Composable
fun CollectionHomeScreen(
    homeViewModel: CollectionHomeVIewModel,
    onCategoryClick: (FavoriteCategory) -> Unit,
    onTabChange: (tab: Int) -> Unit,
    onCancelEditMode: (() -> Unit)?,
    onActivityFinish: () -> Unit,
    onAddCategoryClick: (type: Int) -> Unit,
    onDeleteCategories: (favType: Int, selected: Set<Int>) -> Unit,
    onRenameCategory: (favType: Int, fid: Int) -> Unit,
    onAddCollectionClick: (type: Int) -> Unit,
    onScanClick: (type: Int) -> Unit,
    onCategoryAction: (category: FavoriteCategory, action: Int) -> Unit
) = CollectionHomeScreen(
    homeViewModel,
    onCategoryCardClick = onCategoryClick,
    onHandleTabIndex = onTabChange,
    onBack = onActivityFinish,
    onCategoryRename = { category, type -> onRenameCategory(type, category.fid) },
    onCategoryDelete = onDeleteCategories,
    onTextImport = onAddCollectionClick,
    onScanQrCodeImport = onScanClick,
    onReview = onCategoryAction,
    onCreateNewCategory = onAddCategoryClick
)
