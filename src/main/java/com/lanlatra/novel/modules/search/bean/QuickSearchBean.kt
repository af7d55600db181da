package com.lanlatra.novel.modules.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * Search results: books, or the authors and roles a typed word matches (type).
 */
class QuickSearchBean {

    /**
     * One result. It is a SimpleNovelBean so the book-detail snapshot can be built from it.
     */
    class ListBean : SimpleNovelBean {
        var id: String = ""
        var type: Int = 0
        var mainRole: String? = null
        var actor: String? = null

        /** The latest chapter, kept as the book's lastChapter. */
        var latestChapter: String?
            get() = lastChapter
            set(value) {
                lastChapter = value
            }

        constructor() : super()

        private constructor(parcel: Parcel) : super(parcel) {
            id = parcel.readString().orEmpty()
            type = parcel.readInt()
            mainRole = parcel.readString()
            actor = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(id)
            dest.writeInt(type)
            dest.writeString(mainRole)
            dest.writeString(actor)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ListBean> {
                override fun createFromParcel(parcel: Parcel) = ListBean(parcel)
                override fun newArray(size: Int) = arrayOfNulls<ListBean>(size)
            }
        }
    }
}
