/*
 * Gives AppStrokeShowActivity the HdbLayoutActivityStrokeShowBinding type, with an empty body that
 * adds nothing else.
 */
package com.welderex.ciku.ui

import com.welderex.module.hdb.databinding.HdbLayoutActivityStrokeShowBinding

class AppStrokeShowLowApiActivity : AppStrokeShowActivity<HdbLayoutActivityStrokeShowBinding>() {

}
