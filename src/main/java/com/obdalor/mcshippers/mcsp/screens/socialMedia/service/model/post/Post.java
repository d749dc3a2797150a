package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post;

/**
 * A news post as stored in the realtime database under <postsBaseUrl>/<postId>: author, time
 * (epoch milliseconds), like and comment counts and the content (text, image or video). The id
 * (the node key) and the liked flag (from the user's liked list) are set on the device after
 * reading; they are not stored keys.
 */
public class Post {
    private String by;
    private long time;
    private long likeCount;
    private long commentsCount;
    private Content content;

    private String id;
    private boolean liked;

    public Post() {
        // Needed by the realtime database mapper.
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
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

    public long getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Null when the post node has no content child.
     */
    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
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

    /**
     * The "content" child of a post: its text and at most one medium, an image URL or a video URL
     * (a YouTube link gets a thumbnail and opens in the YouTube app or browser).
     */
    public static class Content {
        private String text;
        private String imageURL;
        private String videoURL;

        public Content() {
            // Needed by the realtime database mapper.
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }
    }
}
