/*
 * Declares a class with no members beyond an empty companion object.
 */
package com.welderex.collection.adapter

class CollectionSubstanceItemAdapter {

    companion object {

    }
}
