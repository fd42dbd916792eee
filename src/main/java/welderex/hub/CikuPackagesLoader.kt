/*
 * Fetches packages and posts them to offLinePackages, posting an empty list whenever the response
 * state is not 1.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.network.RequestApi

fun loadCikuPackages(
    viewModel: OfflinePackageViewModel
) {
    val response = RequestApi.fetchCikuBao()
    if (response.state == 1) {
        viewModel.offLinePackages.postValue(response.packages)
    } else {
        viewModel.offLinePackages.postValue(emptyList())
    }
}
