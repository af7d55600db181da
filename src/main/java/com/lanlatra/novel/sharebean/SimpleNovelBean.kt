package com.lanlatra.novel.sharebean

import android.os.Parcel
import android.os.Parcelable

/**
 * A book as lists show it. updateTime is in seconds.
 */
open class SimpleNovelBean() : Parcelable {
    var bookId: Long = 0
    var name: String? = null
    var author: String? = null
    var cover: String? = null
    var category: String? = null
    var description: String? = null
    var intro: String? = null
    var wordCount: Long = 0
    var status: Int = 0
    var lastChapter: String? = null
    var tags: String? = null
    var rating: Float = 0f
    var updateTime: Long = 0
    var chapterCount: Int = 0
    var finished: Boolean = false
    var score: Float = 0f

    protected constructor(parcel: Parcel) : this() {
        bookId = parcel.readLong()
        name = parcel.readString()
        author = parcel.readString()
        cover = parcel.readString()
        category = parcel.readString()
        description = parcel.readString()
        intro = parcel.readString()
        wordCount = parcel.readLong()
        status = parcel.readInt()
        lastChapter = parcel.readString()
        tags = parcel.readString()
        rating = parcel.readFloat()
        updateTime = parcel.readLong()
        chapterCount = parcel.readInt()
        finished = parcel.readInt() == 1
        score = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(bookId)
        dest.writeString(name)
        dest.writeString(author)
        dest.writeString(cover)
        dest.writeString(category)
        dest.writeString(description)
        dest.writeString(intro)
        dest.writeLong(wordCount)
        dest.writeInt(status)
        dest.writeString(lastChapter)
        dest.writeString(tags)
        dest.writeFloat(rating)
        dest.writeLong(updateTime)
        dest.writeInt(chapterCount)
        dest.writeInt(if (finished) 1 else 0)
        dest.writeFloat(score)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleNovelBean> {
            override fun createFromParcel(parcel: Parcel) = SimpleNovelBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SimpleNovelBean>(size)
        }
    }
}
