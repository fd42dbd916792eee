/*
 * Reads and writes the nested user-info object, mapping eighteen JSON keys onto
 * AccountUserBean.UserInfo: seventeen nullable strings and one thirdpart map from string keys to
 * integers. fromJson walks the object once, storing each recognised value in a local with a
 * matching _set flag, then copies only the flagged values onto a new UserInfo, so absent keys keep
 * the defaults of UserInfo's no-argument constructor. No field is mandatory, so an empty object {}
 * decodes to a default UserInfo without error. toJson writes all eighteen keys in the order of the
 * options list, regardless of the order they arrived in.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccountUserBean_UserInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountUserBean.UserInfo>() {
    /**
     * Position in this list is the index selectName returns, from birth 0 through uname 17;
     * inserting or reordering a name means renumbering every when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birth", "city", "created",
            "district", "education", "email", "gender", "grade", "haspwd", "head", "mob",
            "name", "nickname", "province", "school", "schoolicon", "thirdpart", "uname")

    /**
     * A single String adapter is reused for all seventeen string keys; the "birth" label does not
     * limit it to that field. Because JsonReader.nextString also accepts numbers, a value such as
     * 1 for haspwd is read as the string "1", while a boolean there fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "birth")

    /**
     * The map's value type is passed as Int::class.javaObjectType (java.lang.Integer) because a
     * generic type argument cannot be the primitive int; each value is then read as an integer, so
     * a fractional number such as 1.5 fails to parse.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Int::class.javaObjectType),
                    emptySet(), "thirdpart")

    /**
     * Capacity 46 equals the result length: 21 for "GeneratedJsonAdapter(", 24 for
     * "AccountUserBean.UserInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AccountUserBean.UserInfo")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): AccountUserBean.UserInfo {
        reader.beginObject()
        var birth: String? = null
        var city: String? = null
        var created: String? = null
        var district: String? = null
        var education: String? = null
        var email: String? = null
        var gender: String? = null
        var grade: String? = null
        var haspwd: String? = null
        var head: String? = null
        var mob: String? = null
        var name: String? = null
        var nickname: String? = null
        var province: String? = null
        var school: String? = null
        var schoolicon: String? = null
        var thirdpart: Map<String, Int>? = null
        var uname: String? = null
        // Each flag records that its key appeared, even with a null value; this is how an explicit
        // null replaces a non-null default while a missing key does not.
        var birth_set = false
        var city_set = false
        var created_set = false
        var district_set = false
        var education_set = false
        var email_set = false
        var gender_set = false
        var grade_set = false
        var haspwd_set = false
        var head_set = false
        var mob_set = false
        var name_set = false
        var nickname_set = false
        var province_set = false
        var school_set = false
        var schoolicon_set = false
        var thirdpart_set = false
        var uname_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the unmatched name and its whole value, including any nested
                    // objects or arrays, keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    birth = nullableStringAdapter.fromJson(reader)
                    birth_set = true
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    city_set = true
                }
                2 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    created_set = true
                }
                3 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    district_set = true
                }
                4 -> {
                    education = nullableStringAdapter.fromJson(reader)
                    education_set = true
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    email_set = true
                }
                6 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    gender_set = true
                }
                7 -> {
                    grade = nullableStringAdapter.fromJson(reader)
                    grade_set = true
                }
                8 -> {
                    haspwd = nullableStringAdapter.fromJson(reader)
                    haspwd_set = true
                }
                9 -> {
                    head = nullableStringAdapter.fromJson(reader)
                    head_set = true
                }
                10 -> {
                    mob = nullableStringAdapter.fromJson(reader)
                    mob_set = true
                }
                11 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                12 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    nickname_set = true
                }
                13 -> {
                    province = nullableStringAdapter.fromJson(reader)
                    province_set = true
                }
                14 -> {
                    school = nullableStringAdapter.fromJson(reader)
                    school_set = true
                }
                15 -> {
                    schoolicon = nullableStringAdapter.fromJson(reader)
                    schoolicon_set = true
                }
                16 -> {
                    // A JSON null here gives a null map and still sets the flag; a duplicate
                    // thirdpart key replaces the earlier map rather than merging with it.
                    thirdpart = nullableMapOfStringIntAdapter.fromJson(reader)
                    thirdpart_set = true
                }
                17 -> {
                    uname = nullableStringAdapter.fromJson(reader)
                    uname_set = true
                }
            }
        }
        // endObject requires every member to have been consumed, which the loop ensures by reading
        // or skipping each value.
        reader.endObject()
        // The object is built only after the whole input is read, so a parse failure midway leaves
        // no partially filled UserInfo behind.
        val result = AccountUserBean.UserInfo()
        if (birth_set) {
            result.birth = birth
        }
        if (city_set) {
            result.city = city
        }
        if (created_set) {
            result.created = created
        }
        if (district_set) {
            result.district = district
        }
        if (education_set) {
            result.education = education
        }
        if (email_set) {
            result.email = email
        }
        if (gender_set) {
            result.gender = gender
        }
        if (grade_set) {
            result.grade = grade
        }
        if (haspwd_set) {
            result.haspwd = haspwd
        }
        if (head_set) {
            result.head = head
        }
        if (mob_set) {
            result.mob = mob
        }
        if (name_set) {
            result.name = name
        }
        if (nickname_set) {
            result.nickname = nickname
        }
        if (province_set) {
            result.province = province
        }
        if (school_set) {
            result.school = school
        }
        if (schoolicon_set) {
            result.schoolicon = schoolicon
        }
        if (thirdpart_set) {
            result.thirdpart = thirdpart
        }
        if (uname_set) {
            result.uname = uname
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: AccountUserBean.UserInfo?) {
        // A null UserInfo is refused here; null output needs the nullSafe() wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in the fixed order below; null fields are written as null or dropped,
        // depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("birth")
        nullableStringAdapter.toJson(writer, value.birth)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value.district)
        writer.name("education")
        nullableStringAdapter.toJson(writer, value.education)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)
        writer.name("haspwd")
        nullableStringAdapter.toJson(writer, value.haspwd)
        writer.name("head")
        nullableStringAdapter.toJson(writer, value.head)
        writer.name("mob")
        nullableStringAdapter.toJson(writer, value.mob)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value.province)
        writer.name("school")
        nullableStringAdapter.toJson(writer, value.school)
        writer.name("schoolicon")
        nullableStringAdapter.toJson(writer, value.schoolicon)
        writer.name("thirdpart")
        nullableMapOfStringIntAdapter.toJson(writer, value.thirdpart)
        writer.name("uname")
        nullableStringAdapter.toJson(writer, value.uname)
        writer.endObject()
    }
}
