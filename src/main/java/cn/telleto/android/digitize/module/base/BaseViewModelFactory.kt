/*
 * Builds view models by reflection through their public no-argument constructor, which a model
 * class must have.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class BaseViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The library's default two-argument create hands off to the one-argument overload, so
        // both paths reach the constructor below.
        return super.create(modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor().newInstance()
    }
}
