/*
 * Holds only a lazily initialized log tag in a companion object.
 */
package com.welderex.collection.repo

/**
 *  标签的方法放这里
 */
class DaoLabelImpl {
    companion object {
        val TAG by lazy{ "DaoLabelImpl"}
    }
}
