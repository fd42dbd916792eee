/*
 * DictHubViewModel names BaseViewModel, so SchoolBookViewModel extends BaseViewModel through it.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel

typealias DictHubViewModel = BaseViewModel
