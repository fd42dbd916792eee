package com.welderex.lib.creation.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 个人创作 创作版本信息
 * @property poemId String 唯一创作Id
 * @property uid String 用户id
 * @property version Int 指定版本号
 */
@Entity(tableName = "table_lib_creation_0003")
class CreationVersionInfo(
    @PrimaryKey var poemId: String,
    var uid: String = WelderexAppAccountApi.currentLoginUserUid,
    var version: Int = 0,
    var state: Int = 2,
    var modifyTime: Long? = WelderexAppEnvApi.servertime / 1000,
    var create_time: Long? = WelderexAppEnvApi.servertime / 1000
)
