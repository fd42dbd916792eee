/*
 * Click handler that passes only the index on; the view and word are ignored.
 */
package com.welderex.ciku.component

import android.view.View
import com.welderex.ciku.AppHdbDictWord

internal val wordPageSliceViewSecondaryParticipleClick = { sliceView: WordPageSliceView ->
    { view: View?, index: Int, item: AppHdbDictWord ->
        sliceView.onSecondaryParticipleItemSelected2(index)
    }
}
