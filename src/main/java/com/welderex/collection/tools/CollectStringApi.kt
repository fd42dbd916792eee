/*
 * Declares an empty class with no members or behaviour.
 */
package com.welderex.collection.tools

class CollectStringApi
