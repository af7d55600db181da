/*
 * A post passed between screens as a Parcelable. Member and Cartoon are nested holders. The Parcel
 * constructor and writeToParcel read and write the same flat sequence of fields in one fixed
 * order, so both must change together. Only status, the counters and the like state have setters;
 * id, author, text, images, time and cartoon do not.
 */
package cn.a.comic.api.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One post. Times are in seconds; likeStatus is 1 when the member likes it, 2 when not; status 2
 * means under review.
 */
public class CircleContentBean implements Parcelable {

    private int id;
    private Member member;
    private String content;
    private List<String> images;
    private long createTime;
    private int status;
    private int commentCount;
    private int likeCount;
    private int likeStatus;
    private Cartoon cartoon;

    /**
     * Its fields are private, but the outer class writes them directly, which Java allows for
     * nested classes.
     */
    public static class Member {
        private int id;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Cartoon {
        private long id;

        public long getId() {
            return id;
        }
    }

    /**
     * Always builds a Member and a Cartoon, so a post that had neither comes back with member id
     * 0, a null name and avatar, and cartoon id 0 instead of nulls.
     */
    protected CircleContentBean(Parcel in) {
        id = in.readInt();
        member = new Member();
        member.id = in.readInt();
        member.nickname = in.readString();
        member.avatar = in.readString();
        content = in.readString();
        // writeToParcel writes an empty list for null images, so images is never null after a
        // round trip.
        images = in.createStringArrayList();
        createTime = in.readLong();
        status = in.readInt();
        commentCount = in.readInt();
        likeCount = in.readInt();
        likeStatus = in.readInt();
        cartoon = new Cartoon();
        cartoon.id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Null member and cartoon are written as default values, which keeps the field count fixed
        // so the reader stays in step.
        dest.writeInt(member == null ? 0 : member.id);
        dest.writeString(member == null ? null : member.nickname);
        dest.writeString(member == null ? null : member.avatar);
        dest.writeString(content);
        dest.writeStringList(images == null ? new ArrayList<>() : images);
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(likeStatus);
        dest.writeLong(cartoon == null ? 0 : cartoon.id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the system looks up by name
     * when it rebuilds a post.
     */
    public static final Creator<CircleContentBean> CREATOR = new Creator<CircleContentBean>() {
        @Override
        public CircleContentBean createFromParcel(Parcel in) {
            return new CircleContentBean(in);
        }

        @Override
        public CircleContentBean[] newArray(int size) {
            return new CircleContentBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public Member getMember() {
        return member;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The post's time, the same as createTime.
     */
    public long getTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Cartoon getCartoon() {
        return cartoon;
    }
}
