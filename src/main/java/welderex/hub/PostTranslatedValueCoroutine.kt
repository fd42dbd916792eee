/*
 * Fetches the writing guide for a word and posts the result to the view model's LiveData.
 */
package welderex.hub

suspend fun postTranslatedValue(viewModel: WriteGuideViewModel, repository: WriteGuideRepository, guideWord: String, ) {
    val result = repository.getWriteGuide(guideWord)
    viewModel.writeGuideLiveData.postValue(result)
}
