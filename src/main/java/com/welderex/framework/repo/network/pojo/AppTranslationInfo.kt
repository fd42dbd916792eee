/*
 * Holds a translation response as nested beans that Moshi fills through the generated adapters and
 * that Android can pass between components as Parcelables. AppTranslationInfo wraps one
 * TranslationData, which holds the source and target text plus a list of SplitInfo entries.
 * Writing a parent to a parcel writes each child through that child's own writeToParcel, and
 * reading calls the matching parcel constructor through each CREATOR. Every parcel constructor
 * reads fields in exactly the order its writeToParcel writes them, so changing one side alone
 * shifts every later field.
 */
package com.welderex.framework.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen lookup expects an adapter class named after this type, which
 * AppTranslationInfoJsonAdapter provides.
 */
@JsonClass(generateAdapter = true)
class AppTranslationInfo() : AppBaseRequestBean(), Parcelable {
    /**
     * Stays null until a JSON "data" key or a parcel supplies a value.
     */
    var data: TranslationData? = null


    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the child's class name before its fields, which is why the
        // parcel constructor below must pass a class loader to read it back.
        parcel.writeParcelable(data, flags)
    }

    @JsonClass(generateAdapter = true)
    class TranslationData() : Parcelable {
        var TargetText: String? = null
        var Source: String? = null
        var splitlist: List<SplitInfo>? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(TargetText)
            parcel.writeString(Source)
            // writeTypedList records a length, or -1 for a null list, and then each item, so a
            // null splitlist comes back as null rather than as an empty list.
            parcel.writeTypedList(splitlist)
        }

        constructor(parcel: Parcel) : this() {
            TargetText = parcel.readString()
            Source = parcel.readString()
            // Passing SplitInfo resolves to its companion object named CREATOR, which rebuilds
            // each item in the list.
            splitlist = parcel.createTypedArrayList(SplitInfo)
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up by
         * reflection when it unparcels this type.
         */
        companion object CREATOR : Parcelable.Creator<TranslationData> {
            override fun createFromParcel(parcel: Parcel): TranslationData {
                return TranslationData(parcel)
            }

            override fun newArray(size: Int): Array<TranslationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class SplitInfo() : Parcelable {
        var uwid: String? = null
        var Word: String? =null
        var Pos: String? =null
        var isPhrases: Boolean = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uwid)
            parcel.writeString(Word)
            parcel.writeString(Pos)
            // The boolean travels as one byte, 1 or 0; on reading, any nonzero byte counts as
            // true.
            parcel.writeByte(if (isPhrases) 1 else 0)
        }

        constructor(parcel: Parcel) : this() {
            uwid = parcel.readString()
            Word = parcel.readString()
            Pos = parcel.readString()
            isPhrases = parcel.readByte() != 0.toByte()
        }

        companion object CREATOR : Parcelable.Creator<SplitInfo> {
            override fun createFromParcel(parcel: Parcel): SplitInfo {
                return SplitInfo(parcel)
            }

            override fun newArray(size: Int): Array<SplitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AppTranslationInfo> {
        override fun createFromParcel(parcel: Parcel): AppTranslationInfo {
            return AppTranslationInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppTranslationInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The class loader resolves the class name that writeParcelable recorded for TranslationData.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readParcelable(TranslationData::class.java.classLoader)
    }
}
