/*
 * Declares a view model with no members beyond those BaseViewModel provides.
 */
package cn.telleto.android.digitize.module.dict.vm

import cn.telleto.android.digitize.module.base.BaseViewModel

class VersionUpgradeViewModel : BaseViewModel()
