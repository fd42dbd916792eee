/*
 * Shows the user's reading plan list above a summary panel of reading totals. The view model loads
 * plans for the key stored under read_root_id, both in initData3 and again in every onResume;
 * initViews hands the adapter, the view model and a ClickProxy to the data-binding layout. Each
 * time readPlanList emits, createObserver rebuilds the Compose panel from the view model's total
 * fields rather than from the emitted list, so those fields must already be updated when the list
 * is posted. ShowReadCommonInfos lays six figures out as two rows of three cells.
 */
package cn.telleto.android.digitize.module.reader.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer

import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.reader.adapter.ReadBookPlanAdapter
import cn.telleto.android.digitize.module.reader.vm.ReadBookshelfViewModel
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import welderex.hub.AppBarOffsetListener
import welderex.hub.PreferenceDelegate3
import welderex.hub.UiHelper

/**
 * Extends BaseVmDbActivity with ReadBookshelfViewModel and ActivityReadBookshelfBinding; the
 * viewModel and dataBinding used below are not declared in this class and come from that parent.
 */
class ReadBookshelfActivity :
    BaseVmDbActivity<ReadBookshelfViewModel, ActivityReadBookshelfBinding>() {

    /**
     * Delegated to PreferenceDelegate3 under the key read_root_id. The property is typed Any, so
     * initData3 turns it into a String with toString() before using it as the plan list key.
     */
    private val readRootKey: Any by PreferenceDelegate3("read_root_id", "")
    /**
     * Built on first access, which happens when initViews passes it to the binding. Inside apply,
     * this is the adapter, so each click listener receives the adapter together with the activity
     * through this@ReadBookshelfActivity.
     */
    private val adapter: ReadBookPlanAdapter by lazy {
        ReadBookPlanAdapter(this, R.layout.layout_read_plan_item).apply {
            lockClickListener = ReadPlanLockClickListener(this, this@ReadBookshelfActivity)
            passedClickListener = ReadPlanPassedClickListener(this, this@ReadBookshelfActivity)
        }
    }

    /**
     * Asks the view model to load plans for the stored key; the results arrive through
     * readPlanList, which createObserver watches. onResume also calls this method, so every return
     * to the screen starts a fresh load.
     */
    override fun initData3() {
        viewModel.loadReadPlanList(readRootKey.toString())
    }

    override fun initViews() {
        UiHelper.StatusBarHelper.setStatusBarColor2(this, android.graphics.Color.parseColor("#FF299FFE"))

        // Sets the layout's adapter, vm and click variables. The AppBarOffsetListener receives the
        // whole binding and is registered for the app bar's offset changes.
        dataBinding.apply {
            this.adapter = this@ReadBookshelfActivity.adapter
            this.vm = viewModel
            this.click = ClickProxy()
            this.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        }
    }

    override fun createObserver() {
        // The emitted list is never read here. The panel takes its totals straight from the view
        // model, so it shows whatever those fields hold at the moment of emission. Each emission
        // calls setContent again, which replaces the previous panel content.
        viewModel.readPlanList.observe(this, Observer {
            dataBinding.composeReadInfo.apply {
                setContent {
                    ShowReadCommonInfos(
                        accomplish = viewModel.totalStarCount,
                        articles = viewModel.passedPlanCount,
                        words = viewModel.totalWordCount,
                        days = viewModel.totalCheckInDays,
                        durations = viewModel.totalDurationValue,
                        durationTail = viewModel.totalDurationUnit,
                        signs = viewModel.continuousCheckInDays
                    )
                }
            }
        })
    }

    /**
     * Bound to the layout as the click variable. returnBack closes the screen by finishing the
     * activity.
     */
    inner class ClickProxy {
        fun returnBack() {
            finish()
        }

        // What the help link shows can't be told from the tree; it does nothing until known.
        fun helpTip() {
        }
    }

        /**
         * Draws the totals panel as a full-size column with 16 dp padding. Inside it, two rows of
         * three cells sit evenly spaced in height with a 16 dp spacer between them. Every cell
         * pairs a large white figure with a smaller suffix and puts a padded label below. Int
         * counts go through toString(), so a count of 0 shows as "0". durations and durationTail
         * are printed exactly as given, so the caller must format the duration.
         */
        @Composable
        fun ShowReadCommonInfos(
            accomplish: Int,
            articles: Int,
            words: Int,
            days: Int,
            durations: String,
            durationTail: String,
            signs: Int
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(16.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Top row holds the star count, the passed plan count and the word count. Each
                // column has weight 1 with fill, so the three cells split the row width equally; a
                // row 300 dp wide gives each cell 100 dp.
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Every figure in the panel repeats this white 22 sp style, so a
                            // change to it must be made in all six cells.
                            Text(
                                text = accomplish.toString(),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            // Decorative star icon. Its contentDescription is null, so
                            // accessibility services skip it and announce only the count beside
                            // it.
                            Image(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = null,
                                modifier = Modifier.padding(6.dp)
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_accomplish),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = articles.toString(),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            // This suffix is fixed text, not a string resource, so it stays the
                            // same in every locale. The unit_days suffixes in the second row do
                            // change with locale.
                            Text(
                                text = "篇",
                                modifier = Modifier.padding(4.dp),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_articles),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = words.toString(),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            Text(
                                text = "词",
                                modifier = Modifier.padding(4.dp),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_words),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Bottom row holds the duration, total check-in days (days) and continuous
                // check-in days (signs). It uses the same equal-weight columns as the top row.
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The value and its unit arrive as two separate strings, so the caller
                            // must choose a unit that matches the value. For example, durations
                            // "45" renders as a large 45 followed by durationTail in 14 sp.
                            Text(
                                text = durations,
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            Text(
                                text = durationTail,
                                modifier = Modifier.padding(4.dp),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_duration),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // days and signs both use the unit_days suffix. Only the label
                            // underneath, read_days or read_signs, tells these two cells apart.
                            Text(
                                text = days.toString(),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            Text(
                                text = stringResource(id = R.string.unit_days),
                                modifier = Modifier.padding(4.dp),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_days),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f, true),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = signs.toString(),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                            Text(
                                text = stringResource(id = R.string.unit_days),
                                modifier = Modifier.padding(4.dp),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.read_signs),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White
                        )
                    }
                }
            }
        }

    /**
     * Calls initData3 after super.onResume(). This reloads the plan list, and with it the summary
     * panel, each time the activity returns to the foreground, for example after coming back from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        initData3()
    }
}
