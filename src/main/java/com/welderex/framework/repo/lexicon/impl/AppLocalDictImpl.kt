/*
 * Declares an empty interface with no members or default methods.
 */
package com.welderex.framework.repo.lexicon.impl

interface AppLocalDictImpl
