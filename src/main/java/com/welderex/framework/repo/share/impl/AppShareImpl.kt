/*
 * Declares an empty interface with no members to implement.
 */
package com.welderex.framework.repo.share.impl

interface AppShareImpl
