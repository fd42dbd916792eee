/*
 * Compose fragment that draws the AI reading home from a view model shared with its activity and
 * routes three entry clicks. Data init asks that view model to load mall info. Each click opens
 * AiDetailEditActivity, and the camera and history clicks add an extra_auto_page extra. On the zhy
 * channel a logged-out user goes to the sign-on screen instead. The history click also records a
 * statistic label built from the user's crowd ID.
 */
package com.welderex.lib.ai.ui

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import cn.welderex.lib.welderex_lib_common_base.repo.getCurrentUserCrowdThenAddLabel

import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ai.base.BaseComposeFragment
import com.welderex.lib.ai.components.AIReadingUI
import com.welderex.lib.ai.constants.OcrStatisticLabelConstant
import com.welderex.lib.ai.vm.AIHomeViewModel

class AiHomeFragment : BaseComposeFragment() {
    /**
     * activityViewModels scopes this instance to the host activity, so the activity's other
     * fragments share it and its loaded state.
     */
    private val viewModel: AIHomeViewModel by activityViewModels() //共享vm

    override fun initView() {
    }

    override fun initData2() {
        // AIReadingUI receives this same view model.
        viewModel.loadAiMallInfos()
    }

    @Composable
    override fun composeContent() {
        // zhy 渠道需登录后才能进入，未登录则跳转登录页
        AIReadingUI(
            viewModel,
            onDetailClick = {
                if (WelderexAppEnvApi.getChannel() == "zhy") {
                    if (WelderexAppAccountApi.isLogin()) {
                        startActivity(Intent(context, AiDetailEditActivity::class.java))
                    } else {
                        // A logged-out user on zhy gets only the sign-on screen; the detail screen
                        // is not started.
                        startActivity(Intent(context, WelderexSignOnActivity::class.java))
                    }

                } else {
                    // Other channels skip the login check.
                    startActivity(Intent(context, AiDetailEditActivity::class.java))
                }
            },
            onCameraClick = {
                if (WelderexAppEnvApi.getChannel() == "zhy") {
                    if (WelderexAppAccountApi.isLogin()) {
                        startActivity(Intent(
                            context,
                            AiDetailEditActivity::class.java
                        ).apply {
                            // The extra_auto_page key carries camera here and history for the
                            // history click; the detail click sends no extra.
                            putExtra("extra_auto_page", "camera")
                        })
                    } else {
                        startActivity(Intent(context, WelderexSignOnActivity::class.java))
                    }

                } else {
                    startActivity(Intent(
                        context,
                        AiDetailEditActivity::class.java
                    ).apply {
                        putExtra("extra_auto_page", "camera")
                    })
                }
            },
            onHistoryClick = {
                if (WelderexAppEnvApi.getChannel() == "zhy") {
                    if (WelderexAppAccountApi.isLogin()) {
                        // The lambda maps a crowd ID such as 12 to app_07_阅读历史_12 through
                        // buildStatisticLabel.
                        viewModel.viewModelScope.getCurrentUserCrowdThenAddLabel { crowdId ->
                            OcrStatisticLabelConstant.buildStatisticLabel(
                                "阅读历史", crowdId
                            )
                        }
                        startActivity(Intent(
                            context,
                            AiDetailEditActivity::class.java
                        ).apply {
                            putExtra("extra_auto_page", "history")
                        })
                    } else {
                        startActivity(Intent(context, WelderexSignOnActivity::class.java))
                    }
                } else {
                    // Outside zhy the label is added without a login check, just before the
                    // history page starts.
                    viewModel.viewModelScope.getCurrentUserCrowdThenAddLabel { crowdId ->
                        OcrStatisticLabelConstant.buildStatisticLabel(
                            "阅读历史", crowdId
                        )
                    }
                    startActivity(Intent(
                        context,
                        AiDetailEditActivity::class.java
                    ).apply {
                        putExtra("extra_auto_page", "history")
                    })
                }
            }
        )
    }
}
