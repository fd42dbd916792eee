/*
 * Exposes AccountRequestApi's simple class name as a nullable tag string.
 */
package com.welderex.account.repo.network.api

internal val AccountRequestApiTag: String? get() = AccountRequestApi::class.simpleName
