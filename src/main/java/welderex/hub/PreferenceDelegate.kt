/*
 * PreferenceDelegate names SharedPreferenceApi; SchoolBookViewModel uses it as a property
 * delegate.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

typealias PreferenceDelegate<T> = SharedPreferenceApi<T>
