package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTaskFiveCheckLambda(private val fragment: ReadTrainTaskFiveFragment,
                                   private val item: String): () -> Unit {
    override fun invoke() {
        // "1" counts as correct. A non-numeric item posts index 1.
        fragment.getViewModel().submitChoice(item == "1")
        fragment.getTaskViewModel().emitEvent("event_check_result")
        fragment.getViewModel().lastIndexLiveData.postValue(item.toIntOrNull() ?: 1)
    }
}
