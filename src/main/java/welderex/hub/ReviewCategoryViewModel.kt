/*
 * Holds the selected review category, a loading flag that starts false, and an error message for
 * observers.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

class ReviewCategoryViewModel : DictHubViewModel() {
    val selectedCategory = MutableLiveData<ReviewCategoryChildBean>()
    val loading = NonNullObservableBoolean(false)
    val errorMessage = MutableLiveData<String>()
}
