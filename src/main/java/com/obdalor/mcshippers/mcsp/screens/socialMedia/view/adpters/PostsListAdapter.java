/*
 * Binds posts to list rows and turns taps into PostCallbacks calls that carry the post id.
 * updateList replaces the backing list and requests a redraw. For each row, getView reuses the
 * recycled view when one is given and fills the author, formatted time, and like and comment
 * counts. It then picks a media preview: an image URL wins over a video URL, a video shows the
 * play overlay, and a link containing youtube gets a thumbnail built from its video id. The like
 * button keeps the post's liked flag in step with each tap, and the comment button, image and play
 * overlay all trigger the comment callback.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.adpters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Post;

import java.util.ArrayList;
import java.util.List;

public class PostsListAdapter extends BaseAdapter {

    /**
     * Every row loads this one fixed address as the poster photo, whatever the post holds.
     */
    public static final String userProfilePhotoUrl = "https://static.xx.fbcdn.net/rsrc.php/v1/yi/r/odA9sNLrE86.jpg";
    private Context mContext;
    /**
     * Starts empty and is replaced as a whole by updateList; getView skips binding for a null
     * entry.
     */
    private List<Post> mPosts;
    private PostCallbacks mPostCallbacks;

    public PostsListAdapter(Context mContext, PostCallbacks postCallbacks) {
        this.mContext = mContext;
        this.mPosts = new ArrayList<>();
        this.mPostCallbacks = postCallbacks;
    }

    /**
     * Stores the caller's list itself, so edits the caller makes to it appear on the next redraw.
     */
    public void updateList(List<Post> newPosts){
        this.mPosts = newPosts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPosts.size();
    }

    @Override
    public Object getItem(int position) {
        return mPosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_social_media_post, parent, false);
            }

            ImageView posterImageView = rowView.findViewById(R.id.posterImageView);
            TextView posterNameTextView = rowView.findViewById(R.id.posterNameTextView);
            TextView postTimeTextView = rowView.findViewById(R.id.postTimeTextView);
            TextView postContentTextView = rowView.findViewById(R.id.postContent);
            final ImageView postImageView = rowView.findViewById(R.id.postImageView);
            final ImageView playImageView = rowView.findViewById(R.id.playImageView);
            TextView likesTextView = rowView.findViewById(R.id.likesTextView);
            TextView commentsTextView = rowView.findViewById(R.id.commentsTextView);
            ImageView likeUnlikePostButton = rowView.findViewById(R.id.likeUnlikePostButton);
            ImageView commentOnPostButton = rowView.findViewById(R.id.commentOnPostButton);

            Post post = mPosts.get(position);
            if (post != null){
                Glide.with(mContext).load(userProfilePhotoUrl).into(posterImageView);
                posterNameTextView.setText(post.getBy());
                postTimeTextView.setText(DateTimeUtils.formatLongDate(post.getTime(), mContext.getString(R.string.display_datetime_format)));
                // Counts are converted to strings because setText with an int would look up a
                // string resource.
                likesTextView.setText(post.getLikeCount()+"");
                commentsTextView.setText(post.getCommentsCount()+"");
                // The heart is set from the post's liked flag on every bind, which replaces any
                // icon left on a recycled row.
                likeUnlikePostButton.setImageResource(post.isLiked()? R.drawable.ic_like_heart_fill : R.drawable.ic_like_heart_outline);

                // A post without content hides both previews and sets no text.
                if (post.getContent() != null){
                    postContentTextView.setText(post.getContent().getText());

                    // The image check comes first, so a post with both an image and a video shows
                    // only the image, with no play icon.
                    if (!TextUtils.isEmpty(post.getContent().getImageURL())){
                        postImageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(post.getContent().getImageURL()).into(postImageView);
                        playImageView.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(post.getContent().getVideoURL())){
                        playImageView.setVisibility(View.VISIBLE);
                        // The match is case-insensitive and covers the whole URL, so any link that
                        // contains youtube anywhere qualifies.
                        if (post.getContent().getVideoURL().toLowerCase().contains("youtube")){
                            postImageView.setVisibility(View.VISIBLE);
                            // The video id is the "v" parameter of a watch link, else the last
                            // path segment: "…/embed/abc123" gives "abc123". Since split drops
                            // trailing empty strings, "…/abc123/" also gives "abc123", but a query
                            // string such as "abc123?t=5" stays attached.
                            String videoId = Uri.parse(post.getContent().getVideoURL()).getQueryParameter("v");
                            if (videoId == null)
                                videoId = post.getContent().getVideoURL().split("/") [post.getContent().getVideoURL().split("/").length-1];
                            // The id fills a fixed thumbnail address pattern, and Glide loads the
                            // result into the preview.
                            String thumbnail = String.format("https://img.youtube.com/vi/%s/0.jpg", videoId);
                            Glide.with(mContext).load(thumbnail).into(postImageView);
                        }
                    } else {
                        postImageView.setVisibility(View.GONE);
                        playImageView.setVisibility(View.GONE);
                    }
                }else {
                    postImageView.setVisibility(View.GONE);
                    playImageView.setVisibility(View.GONE);
                }

                likeUnlikePostButton.setOnClickListener(v -> {
                    // The icon flips before the callback, based on the state at click time.
                    likeUnlikePostButton.setImageResource(post.isLiked()?R.drawable.ic_like_heart_outline : R.drawable.ic_like_heart_fill);

                    // Like or unlike is decided by the flag as it was before the tap.
                    if (post.isLiked()){
                        mPostCallbacks.unlike(post.getId());
                    }else {
                        mPostCallbacks.like(post.getId());
                    }
                    // Flipping the flag after the callback makes the next tap, and the next bind
                    // of this row, use the new state; for example, a liked post tapped twice calls
                    // unlike and then like.
                    post.setLiked(!post.isLiked());
                });

                // The comment button, the image preview and the play overlay all lead to the
                // comment callback for this post.
                commentOnPostButton.setOnClickListener(v -> mPostCallbacks.comment(post.getId()));

                postImageView.setOnClickListener(v -> mPostCallbacks.comment(post.getId()));
                playImageView.setOnClickListener(v -> mPostCallbacks.comment(post.getId()));
            }
            return rowView;
        } catch (Exception e) {
            // Any binding error is logged and sent to Crashlytics, and this row returns a non-null fallback view.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Returns the recycled row as it is, or else an empty View, so the list never gets
            // null.
            return convertView != null ? convertView : new View(mContext);
        }
    }

    /**
     * Implemented by the host screen; getView calls like, unlike and comment.
     */
    public interface PostCallbacks{
        void like(String postId);
        void unlike(String postId);
        void comment(String postId);
        void onPostClick(String postId);
    }
}
