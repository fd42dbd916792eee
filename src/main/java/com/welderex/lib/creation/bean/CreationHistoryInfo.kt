/*
 * Room entity recording one creation per poemId in the history table.
 */
package com.welderex.lib.creation.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * Defaults are evaluated at construction: the current login uid, and modifyTime as getServertime()
 * divided by 1000.
 */
@Entity(tableName = "table_lib_creation_0001")
class CreationHistoryInfo(
    @PrimaryKey var poemId: String,
    var uid:String = WelderexAppAccountApi.getCurrentLoginUserUid(),
    var timestamp: String? = null,
    var state:Int = 2,//状态
    var modifyTime:Long? = WelderexAppEnvApi.getServertime() / 1000
)
