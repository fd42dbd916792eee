/*
 * Serializable mutable category record whose three constructors set nothing, only type, or name
 * plus num.
 */
package com.welderex.collection.pojo

class FavoriteCategory : java.io.Serializable {
    var type = 0
    var fid: Int = 0
    var name: String? = null
    var isSelect: Boolean = false
    var num: Int = 0
    var uid: String? = null
    var weight: Double = 0.0
    var default: Boolean = false
    /**
     * Kotlin would name this setter setDefault, the same name as default's setter, so the JvmName
     * avoids a JVM signature clash, and both properties read and write the single default field.
     */
    @set:JvmName("setIsDefault")
    var isDefault: Boolean
        get() = default
        set(value) { default = value }
    var modify_time: Long = 0
    var dtype: String? = null
    var state: Int = 0

    var stat: Int = 0
    var tableName : String? = null
    var version : String? = null
    var wt: Double? = 0.0

    constructor()


    constructor(type: Int) {
        this.type = type
    }

    constructor(name: String?, num: Int) {
        this.name = name
        this.num = num
    }


    override fun toString(): String {
        return "FavoriteCategory(fid=$fid, name=$name, modify_time=$modify_time, state=$state, stat=$stat, weight=$weight)"
    }
}
