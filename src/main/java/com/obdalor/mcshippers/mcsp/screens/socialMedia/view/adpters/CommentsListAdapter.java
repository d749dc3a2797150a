/*
 * Binds a post's comments to list rows and routes like and unlike taps to a callback that receives
 * the post id and the comment id. The list starts empty, and updateList swaps in a new list and
 * asks the view to redraw. getView reuses the recycled row when one is given. It fills the avatar,
 * text, author, formatted time and like count, then sets the heart icon and its tag from the
 * comment's liked flag. Any exception while binding is printed and sent to Crashlytics, and a
 * fallback view is returned.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.adpters;

import android.content.Context;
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
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images with Glide and read the date format string.
     */
    private Context mContext;
    /**
     * Sent back with every like and unlike callback.
     */
    private String mPostId;
    private List<Comment> mComments;
    private CommentCallbacks mCommentCallbacks;

    public CommentsListAdapter(Context mContext, String postId, CommentCallbacks commentCallbacks) {
        this.mContext = mContext;
        this.mPostId = postId;
        this.mComments = new ArrayList<>();
        this.mCommentCallbacks = commentCallbacks;
    }

    @Override
    public int getCount() {
        return mComments.size();
    }

    /**
     * Keeps the given list itself, so edits the caller later makes to it appear on the next
     * redraw.
     */
    public void updateList(List<Comment> newComments){
        this.mComments = newComments;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_social_media_comment, parent, false);
            }

            ImageView commenterImageView = rowView.findViewById(R.id.commenterImageView);
            TextView commenterNameTextView = rowView.findViewById(R.id.commenterNameTextView);
            TextView commentTextView = rowView.findViewById(R.id.commentTextView);
            TextView commentTimeTextView = rowView.findViewById(R.id.commentTimeTextView);
            TextView likesTextView = rowView.findViewById(R.id.likesTextView);
            ImageView likeToggleButton = rowView.findViewById(R.id.commentLikeToggleButton);

            Comment post = mComments.get(position);
            // A null comment leaves a recycled row showing its previous content.
            if (post != null){
                Glide.with(mContext).load(post.getProfilePhotoUrl())
                        .placeholder(R.drawable.userplaceholder).into(commenterImageView);
                commentTextView.setText(post.getText());
                commenterNameTextView.setText(post.getBy());
                commentTimeTextView.setText(DateTimeUtils.formatLongDate(post.getTime(), mContext.getString(R.string.display_datetime_format)));
                // The count is turned into a string because setText with an int would treat the
                // number as a string resource id.
                likesTextView.setText(post.getLikeCount()+"");
                likeToggleButton.setImageResource(post.isLiked()? R.drawable.ic_like_heart_fill : R.drawable.ic_like_heart_outline);
                // The click handler below reads the shown liked state from this tag.
                likeToggleButton.setTag(post.isLiked());
                likeToggleButton.setOnClickListener(v -> {
                    // The icon flips at once, based on the state at click time. The comment's
                    // liked flag is not changed here; the button's tag holds the shown state only
                    // until the next updateList.
                    boolean liked = (Boolean) likeToggleButton.getTag();
                    likeToggleButton.setTag(!liked);
                    likeToggleButton.setImageResource(liked?R.drawable.ic_like_heart_outline : R.drawable.ic_like_heart_fill);

                    // The callback depends on the state before the tap: a liked comment goes to
                    // unlikeComment, otherwise to likeComment.
                    if (liked){
                        mCommentCallbacks.unlikeComment(mPostId, post.getId());
                    }else {
                        mCommentCallbacks.likeComment(mPostId, post.getId());
                    }
                });
            }
            return rowView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Returns the recycled row unchanged when there is one, otherwise an empty View, so
            // the list never receives null.
            return convertView != null ? convertView : new View(mContext);
        }
    }

    public interface CommentCallbacks{
        void likeComment(String postId, String commentId);
        void unlikeComment(String postId, String commentId);
    }
}
