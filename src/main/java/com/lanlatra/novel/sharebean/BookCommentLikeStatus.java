package com.lanlatra.novel.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's own like of a book comment, kept on the device: whether it is liked, the change
 * it made to the count, and when (compared with the comment's updateTime).
 */
public class BookCommentLikeStatus implements Parcelable {

    /**
     * Nothing is kept for the comment.
     */
    public static final BookCommentLikeStatus NONE = new BookCommentLikeStatus(false, 0, 0);

    private final boolean isLike;
    private int likeOffset;
    private final long time;

    public BookCommentLikeStatus(boolean isLike, int likeOffset, long time) {
        this.isLike = isLike;
        this.likeOffset = likeOffset;
        this.time = time;
    }

    protected BookCommentLikeStatus(Parcel in) {
        this(in.readInt() == 1, in.readInt(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLike ? 1 : 0);
        dest.writeInt(likeOffset);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookCommentLikeStatus> CREATOR = new Creator<BookCommentLikeStatus>() {
        @Override
        public BookCommentLikeStatus createFromParcel(Parcel in) {
            return new BookCommentLikeStatus(in);
        }

        @Override
        public BookCommentLikeStatus[] newArray(int size) {
            return new BookCommentLikeStatus[size];
        }
    };

    public boolean isLike() {
        return isLike;
    }

    public int getLikeOffset() {
        return likeOffset;
    }

    public void setLikeOffset(int likeOffset) {
        this.likeOffset = likeOffset;
    }

    public long getTime() {
        return time;
    }
}
