package welderex.hub

class ExamQuestionChecker(private val exam: ExamQuestionViewModel) {
    fun check() {
        // With no current word id, hasMaster is left unchanged. The id is read from uwid, which
        // showQuestion sets at once, not from question, whose posted value may not be set yet.
        val uid = exam.uwid ?: return
        // Only level 4 counts as mastered; any other level posts false.
        val max = CollectionRepository.CollectionOps.getWordLevel(uid) == 4
        exam.hasMaster.postValue(max)
    }
}
