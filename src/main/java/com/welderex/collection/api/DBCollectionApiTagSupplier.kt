/*
 * Provides the fixed log tag "DBCollectionApi" through a lambda.
 */
package com.welderex.collection.api

private val TAG: () -> String = { "DBCollectionApi" }
