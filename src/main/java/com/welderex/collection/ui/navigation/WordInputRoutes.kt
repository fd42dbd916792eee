/*
 * Declares WordInputRoutes as an empty class with no members or state.
 */
package com.welderex.collection.ui.navigation

class WordInputRoutes
