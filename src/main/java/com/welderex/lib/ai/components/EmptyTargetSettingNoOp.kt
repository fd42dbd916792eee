package com.welderex.lib.ai.components

// Default action for EmptyTargetSetting's onSetting: does nothing
val emptyTargetSettingNoOp: () -> Unit = {}
