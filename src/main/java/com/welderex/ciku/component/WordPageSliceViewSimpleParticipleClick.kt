/*
 * Click handler that passes only the position on; the view and word are ignored.
 */
package com.welderex.ciku.component

import android.view.View
import com.welderex.ciku.AppHdbDictWord

internal val wordPageSliceViewSimpleParticipleClick = { sliceView: WordPageSliceView ->
    { view: View?, position: Int, word: AppHdbDictWord ->
        sliceView.onSimpleParticipleItemSelected(position)
    }
}
