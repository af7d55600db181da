package com.lanlatra.novel.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a book. likeNum is the server's like count; the like values shown are worked out
 * on the client (app.bookcomment.like) and cached in the transient fields.
 */
public class BookComment implements Parcelable {

    private int id;
    @SerializedName("like")
    private int likeNum;
    private long updateTime;
    private transient BookCommentLikeStatus likeStatus;
    private transient Integer cachedLike;
    private transient Integer cachedLiked;

    protected BookComment(Parcel in) {
        id = in.readInt();
        likeNum = in.readInt();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(likeNum);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookComment> CREATOR = new Creator<BookComment>() {
        @Override
        public BookComment createFromParcel(Parcel in) {
            return new BookComment(in);
        }

        @Override
        public BookComment[] newArray(int size) {
            return new BookComment[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public BookCommentLikeStatus getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(BookCommentLikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getCachedLike() {
        return cachedLike;
    }

    public void setCachedLike(Integer cachedLike) {
        this.cachedLike = cachedLike;
    }

    public Integer getCachedLiked() {
        return cachedLiked;
    }

    public void setCachedLiked(Integer cachedLiked) {
        this.cachedLiked = cachedLiked;
    }
}
