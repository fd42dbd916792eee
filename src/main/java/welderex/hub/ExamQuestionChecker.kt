package welderex.hub

class ExamQuestionChecker(private val exam: ExamQuestionViewModel) {
    fun check() {
        // With no current question, hasMaster is left unchanged.
        val question = exam.question.value ?: return
        val uid = question.uwid.toString()
        // Only level 4 counts as mastered; any other level posts false.
        val max = CollectionRepository.CollectionOps.getWordLevel(uid) == 4
        exam.hasMaster.postValue(max)
    }
}
