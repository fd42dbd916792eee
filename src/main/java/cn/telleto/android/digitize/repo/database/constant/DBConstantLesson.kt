/*
 * Declares a class whose companion object has no members.
 */
package cn.telleto.android.digitize.repo.database.constant

class DBConstantLesson {

    companion object {
    }
}
