/*
 * Decides from the current input text, valid words and processing flag whether to open the preview
 * screen or report that no valid words exist.
 */
package com.welderex.collection.ui.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.framework.repo.extension.showContextToast

internal suspend fun validWordsNavigation(
    navController: NavHostController,
    activity: Context,
    inputText: State<String?>,
    validWords: State<List<IInsideWord>?>,
    processing: State<Boolean?>,
    snackBarText: MutableState<String?>
) {
    // Null or empty input leaves navigation and messages untouched.
    if (!inputText.value.isNullOrEmpty()) {
        // Processing must be exactly false; null counts the same as still processing.
        if (!validWords.value.isNullOrEmpty() && processing.value == false) {
            navController.navigate("preview_screen") {
                // The input screen stays on the back stack with its state saved, and single-top
                // stops a second preview copy from stacking.
                popUpTo("input_screen") { saveState = true }
                launchSingleTop = true
            }
        } else {
            // While processing is true or null, no message is shown.
            if (processing.value == false) {
                snackBarText.value = activity.getString(R.string.no_valid_words)
                activity.showContextToast(snackBarText.value)
            }
        }
    }
}
