/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.welderex.collection.repo

interface AppCollectionInteractInterface {
}
