package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post;

/**
 * A comment on a post as stored in the realtime database under <commentsBaseUrl>/<postId>/<id>:
 * text, author name, author photo, author user id, time (epoch milliseconds) and like count. The
 * id (the node key) and the liked flag are set on the device after reading. Writing a new comment
 * as a bean also stores "liked": false, which is harmless: the screen sets the flag itself after
 * each read.
 */
public class Comment {
    private String text;
    private String by;
    private String profilePhotoUrl;
    private long uid;
    /**
     * A new comment is stamped with the device time when it is created; a comment read from the
     * database gets the stored time instead.
     */
    private long time = System.currentTimeMillis();
    private long likeCount;

    private String id;
    private boolean liked;

    public Comment() {
        // Needed by the realtime database mapper.
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
