/*
 * Loads a reading-material record from a data file, flattens the questions of its tasks into the
 * view model's answer list, and publishes the record and the list through LiveData; on any
 * non-cancellation failure it logs and publishes an empty list.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadReadMaterialJob(
    private val viewModel: ReadMaterialViewModel,
    private val materialId: String,
) {
    suspend fun run() {
        // Answers are cleared first so neither a reload nor a failed load keeps earlier questions.
        viewModel.answers.clear()
        viewModel.currentIndex.postValue(0)
        try {
            val pathName = "data/${materialId}.bin"
            val string = viewModel.getDictString(pathName, ".reading")
            val data = viewModel.gson.fromJson(string, ReadMaterialInfo::class.java)
            // A null tasks list adds nothing; each task is stamped with its position in the list.
            data.tasks?.forEachIndexed { i: Int, task: ReadMaterialInfo.ReadTask ->
                task.taskIndex = i
                task.reformatQuestions()
                task.question?.let {
                    viewModel.answers.addAll(it)
                }
            }
            // Positions start at 1, so three answers get 1, 2 and 3.
            viewModel.answers.forEachIndexed { i, answer ->
                answer.adapterPosition = i + 1
            }
            // The save is launched on the IO dispatcher and not awaited, so the posts below do not
            // wait for it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SaveReadMaterial(
                    viewModel = viewModel,
                    data = data,
                    setPointTime = false
                )
            }
            viewModel.materialInfo.postValue(data)
            viewModel.questions.postValue(viewModel.answers)
        } catch (e: Throwable) {
            // Cancellation is rethrown so it is neither logged nor turned into an empty result.
            if (e is CancellationException) throw e
            WelderexLogApi.exception(BaseRepository.tag, e)
            viewModel.answers.clear()
            viewModel.questions.postValue(viewModel.answers)
        }
    }
}
