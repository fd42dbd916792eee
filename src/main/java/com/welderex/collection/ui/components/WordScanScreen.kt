package com.welderex.collection.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the word scan screen
object `ComposableSingletons$WordScanScreenKt` {
    @JvmField
    val firstLambda: ComposableLambda = composableLambdaInstance(-1678616947, false, { _: Composer, _: Int -> })

    @JvmField
    val secondLambda: ComposableLambda = composableLambdaInstance(-2070435987, false, { _: Composer, _: Int -> })

    @JvmField
    val thirdLambda: ComposableLambda = composableLambdaInstance(1708107557, false, { _: Composer, _: Int -> })

    @JvmField
    val fourthLambda: ComposableLambda = composableLambdaInstance(-1912251554, false, { _: Composer, _: Int -> })
}
