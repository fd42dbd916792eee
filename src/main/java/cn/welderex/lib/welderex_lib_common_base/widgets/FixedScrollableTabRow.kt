package cn.welderex.lib.welderex_lib_common_base.widgets

import androidx.compose.runtime.Composable

// 使用 TabRowDefaults 默认参数的组合内容
private var fixedTabRowLambda: @Composable () -> Unit = { TabRowDefaults.a() }
