/*
 * Holds the two base URLs, one for posts and one for comments, that the server sends for the
 * social screens. Gson fills the fields from the JSON keys postsBaseUrl and commentsBaseUrl, and
 * the class is Serializable.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialNeeds implements Serializable {

    @SerializedName("postsBaseUrl")
    @Expose
    private String PostsBaseUrl;

    @SerializedName("commentsBaseUrl")
    @Expose
    private String CommentsBaseUrl;

    public String getPostsBaseUrl() {
        return PostsBaseUrl;
    }

    public void setPostsBaseUrl(String postsBaseUrl) {
        PostsBaseUrl = postsBaseUrl;
    }

    public String getCommentsBaseUrl() {
        return CommentsBaseUrl;
    }

    public void setCommentsBaseUrl(String commentsBaseUrl) {
        CommentsBaseUrl = commentsBaseUrl;
    }
}
