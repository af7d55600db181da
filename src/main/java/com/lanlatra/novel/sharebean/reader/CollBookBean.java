/*
 * Holds one book's metadata, read from server JSON by Gson, whose SerializedName keys rename five
 * of the fields, and carries it between Android components as a Parcelable. writeToParcel writes
 * all eight fields, and the Parcel constructor reads them back in the same order. CREATOR builds
 * instances through that constructor. The class has getters but no setters.
 */
package com.lanlatra.novel.sharebean.reader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A book as the reader and the shelf know it. The server names some fields differently.
 */
public class CollBookBean implements Parcelable {

    private String id;
    @SerializedName("name")
    private String title;
    private String author;
    @SerializedName("categoryName")
    private String category;
    @SerializedName("chapterNum")
    private int chapterCount;
    /**
     * In seconds.
     */
    @SerializedName("chapterUpdateTime")
    private long updateTime;
    @SerializedName("picture")
    private String cover;
    private int status;

    /**
     * Gson calls this constructor when it builds an instance from JSON; any key missing from the
     * JSON leaves its field null or 0.
     */
    public CollBookBean() {
    }

    /**
     * Reads must match writeToParcel in type and order; one swapped or missing read shifts every
     * later field.
     */
    protected CollBookBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        category = in.readString();
        chapterCount = in.readInt();
        updateTime = in.readLong();
        cover = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(category);
        dest.writeInt(chapterCount);
        dest.writeLong(updateTime);
        dest.writeString(cover);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }
}
