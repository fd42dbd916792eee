/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.welderex.collection.constant

class LocalDictSuffixConstants
