/*
 * Declares an empty class with no members, state or behavior.
 */
package com.welderex.collection.repo

class SqlTemplatesFamiliar
