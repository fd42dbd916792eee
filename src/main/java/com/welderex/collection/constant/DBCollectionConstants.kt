/*
 * An empty class that declares no members and takes no constructor arguments.
 */
package com.welderex.collection.constant

class DBCollectionConstants
