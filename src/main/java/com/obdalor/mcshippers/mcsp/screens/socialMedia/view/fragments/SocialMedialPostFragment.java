/*
 * Shows one post above its list of comments, and lets the user like the post, like or unlike
 * comments and add a comment. The settings and post ID come from the private constructor or from
 * the "SocialNeeds" and "postID" arguments. Once the view model delivers the liked-post list,
 * observePost and observeComments attach value listeners under the posts and comments paths for
 * that post. Post snapshots rebuild a list header through updateUI, and comment snapshots are
 * sorted by time and passed to the adapter. Comment likes change likeCount through a transaction
 * and are remembered only in likedComments, and both listeners are detached in onDestroyView.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.DateTimeUtils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Comment;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Post;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.view.adpters.CommentsListAdapter;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.view.adpters.PostsListAdapter;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.viewModel.SocialMediaViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the post header and comment adapter callbacks, list scroll events and the activity's
 * swipe-to-refresh.
 */
public class SocialMedialPostFragment extends BaseFragment implements
        PostsListAdapter.PostCallbacks, CommentsListAdapter.CommentCallbacks, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private SocialMediaViewModel viewModel;
    @BindView(R.id.commentsList)
    ListView commentsList;

    private CommentsListAdapter commentsListAdapter;
    private FirebaseUser user;
    private Post mPost;

    /**
     * Replaced by each non-null list from the view model and used to mark the post when its
     * snapshot arrives.
     */
    private List<String> likedPosts = new ArrayList<>();
    /**
     * Only the presence of a key matters, and the value 1 is never read. The map starts empty for
     * each fragment instance.
     */
    private HashMap<String, Integer> likedComments = new HashMap<>();

    /**
     * Both are required to build every database path in this fragment, and both are null if
     * neither the constructor nor the arguments set them.
     */
    private SocialNeeds mSocialNeeds;
    private String mPostID;

    /**
     * Each reference is stored with its listener so that re-observing and onDestroyView detach the
     * listener that was actually attached.
     */
    private DatabaseReference postRef;
    private ValueEventListener postListener;
    private DatabaseReference commentsRef;
    private ValueEventListener commentsListener;

    /**
     * Inflated once and reused. updateUI removes it from the list before adding it again, so only
     * one header is attached.
     */
    ViewGroup header = null;

    public SocialMedialPostFragment() {
    }

    /**
     * The settings and post ID are kept in fields; navigation hands them on in the arguments.
     */
    private SocialMedialPostFragment(SocialNeeds socialNeeds, String postId) {
        mPostID = postId;
        mSocialNeeds = socialNeeds;
    }

    /**
     * Creates the fragment with the settings and post ID placed directly in its fields.
     */
    public static SocialMedialPostFragment getInstance(SocialNeeds socialNeeds, String postId) {
        return new SocialMedialPostFragment(socialNeeds, postId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, they replace the values set by the constructor.
        if (getArguments() != null) {
            mSocialNeeds = (SocialNeeds) getArguments().getSerializable("SocialNeeds");
            mPostID = getArguments().getString("postID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View root = inflater.inflate(R.layout.fragment_social_medial_post_details, container, false);
            ButterKnife.bind(this, root);

            ((MainActivity) getActivity()).setRefreshListener(this);

            // The adapter gets the post ID so that comment callbacks carry it back together with
            // the comment ID.
            commentsListAdapter = new CommentsListAdapter(getActivity(), mPostID, this);
            commentsList.setAdapter(commentsListAdapter);
            commentsList.setOnScrollListener(this);

            // Read only once here; like, unlike, likeToggleComment and postComment use this field
            // and do not read the current user again.
            user = FirebaseAuth.getInstance().getCurrentUser();


            return root;

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            viewModel = ViewModelProviders.of(this).get(SocialMediaViewModel.class);

            // Only liked posts are observed here; the post and its comments are observed from
            // inside that observer.
            viewModel.setLikedPostsObservable();
            observeLikedPosts();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    private void observePost() {
        try {
            // With no signed-in user the login screen is started, but the listener is still
            // attached.
            if (FirebaseAuth.getInstance().getCurrentUser() == null)
                Utils.startLoginActivity(getActivity());

            // Example: a posts base of "posts" and a post ID of "p1" give the path "posts/p1".
            String postPath = mSocialNeeds.getPostsBaseUrl() + "/" + mPostID;
            if (postListener != null)
                postRef.removeEventListener(postListener);
            postRef = FBHelper.Database().getReference().child(postPath);
            postListener = postRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // If the post node is missing, nothing happens and the header keeps its last
                    // content.
                    if (dataSnapshot.exists()) {
                        try {
                            mPost = dataSnapshot.getValue(Post.class);
                            // The node key becomes the post ID, so the check against likedPosts
                            // compares keys.
                            mPost.setId(dataSnapshot.getKey());
                            if (likedPosts.contains(mPost.getId()))
                                mPost.setLiked(true);

                            updateUI();
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    databaseError.toException().printStackTrace();
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    private void observeComments() {
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() == null)
                Utils.startLoginActivity(getActivity());

            // Example: a comments base of "comments" and a post ID of "p1" give "comments/p1",
            // with one child node for each comment.
            String commentsPath = mSocialNeeds.getCommentsBaseUrl() + "/" + mPostID;
            if (commentsListener != null)
                commentsRef.removeEventListener(commentsListener);
            commentsRef = FBHelper.Database().getReference().child(commentsPath);
            commentsListener = commentsRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    ArrayList<Comment> comments = new ArrayList<>();
                    if (dataSnapshot.exists()) {
                        Comment comment;
                        // Each child becomes a Comment whose ID is its key, marked liked if that
                        // key is in likedComments.
                        for (DataSnapshot commentNode : dataSnapshot.getChildren()) {
                            comment = commentNode.getValue(Comment.class);
                            comment.setId(commentNode.getKey());
                            if (likedComments.containsKey(comment.getId()))
                                comment.setLiked(true);

                            comments.add(comment);
                        }

                        // Oldest first: comment times 300, 100 and 200 are shown as 100, 200, 300.
                        Collections.sort(comments, (i1, i2) -> Long.compare(i1.getTime(), i2.getTime()));

                        // The adapter is updated only when the node exists, so if all comments are
                        // removed the previous list stays on screen.
                        commentsListAdapter.updateList(comments);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    databaseError.toException().printStackTrace();
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }


    // Rebuilds the post header shown above the comments list.
    void updateUI() throws Exception {
        // Until a post snapshot has arrived there is nothing to draw, and the header is not added.
        if (mPost != null) {
            LayoutInflater inflater = getLayoutInflater();
            // The first call inflates with commentsList as parent for layout parameters without
            // attaching it. Later calls detach the header so that the addHeaderView call below
            // adds it only once.
            if (header == null)
                header = (ViewGroup) inflater.inflate(R.layout.header_social_media_post, commentsList, false);
            else
                commentsList.removeHeaderView(header);

            ImageView posterImageView = (ImageView) header.findViewById(R.id.posterImageView);
            TextView posterNameTextView = (TextView) header.findViewById(R.id.posterNameTextView);
            TextView postTimeTextView = (TextView) header.findViewById(R.id.postTimeTextView);
            TextView postContentView = (TextView) header.findViewById(R.id.postContent);
            ImageView postImageView = (ImageView) header.findViewById(R.id.postImageView);
            ImageView playImageView = (ImageView) header.findViewById(R.id.playImageView);
            TextView likesCountTextView = (TextView) header.findViewById(R.id.likesTextView);
            TextView commentsCountTextView = (TextView) header.findViewById(R.id.commentsTextView);
            ImageView likeUnlikePostButton = (ImageView) header.findViewById(R.id.likeUnlikePostButton);
            ImageView commentOnPostButton = (ImageView) header.findViewById(R.id.commentOnPostButton);
            Button postCommentButton = (Button) header.findViewById(R.id.postCommentButton);
            TextInputEditText commentEditText = (TextInputEditText) header.findViewById(R.id.commentEditText);

            // Every post loads the same fixed image into the poster view, with userplaceholder
            // shown until it loads.
            Glide.with(getActivity()).load("https://static.xx.fbcdn.net/rsrc.php/v1/yi/r/odA9sNLrE86.jpg")
                    .placeholder(R.drawable.userplaceholder)
                    .into(posterImageView);

            posterNameTextView.setText(mPost.getBy());
            postTimeTextView.setText(DateTimeUtils.formatLongDate(mPost.getTime(), getActivity().getString(R.string.display_datetime_format)));

            // Appending "" makes the counts text; passing an int to setText would be taken as a
            // string resource ID.
            likesCountTextView.setText(mPost.getLikeCount() + "");
            commentsCountTextView.setText(mPost.getCommentsCount() + "");
            likeUnlikePostButton.setImageResource(mPost.isLiked() ? R.drawable.ic_like_heart_fill : R.drawable.ic_like_heart_outline);

            String thumbnailURL = null;
            if (mPost.getContent() != null) {
                postContentView.setText(mPost.getContent().getText());

                // An image takes priority over a video. When both are set, the image is shown
                // without the play icon.
                if (!TextUtils.isEmpty(mPost.getContent().getImageURL())) {
                    postImageView.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(mPost.getContent().getImageURL()).into(postImageView);
                    playImageView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(mPost.getContent().getVideoURL())) {
                    postImageView.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                    // For a video address that does not contain "youtube", the image view and play
                    // icon are shown, but no thumbnail is loaded.
                    if (mPost.getContent().getVideoURL().toLowerCase().contains("youtube")) {
                        //get id
                        String[] tmp = mPost.getContent().getVideoURL().split("/");
                        // The video ID is the "v" query parameter if there is one, otherwise the
                        // last segment after a slash. For example, v=abc123 gives "abc123", and an
                        // address ending in "/abc123" also gives "abc123".
                        String videoId = Uri.parse(mPost.getContent().getVideoURL()).getQueryParameter("v");
                        if (videoId == null)
                            videoId = tmp[tmp.length - 1];
                        thumbnailURL = String.format("https://img.youtube.com/vi/%s/0.jpg", videoId);
                        Glide.with(getActivity()).load(thumbnailURL).into(postImageView);
                    }
                } else {
                    postImageView.setVisibility(View.GONE);
                    playImageView.setVisibility(View.GONE);

                }

            } else {
                postImageView.setVisibility(View.GONE);
                playImageView.setVisibility(View.GONE);
            }

            // The icon flips immediately.
            likeUnlikePostButton.setOnClickListener(v -> {
                likeUnlikePostButton.setImageResource(!mPost.isLiked() ? R.drawable.ic_like_heart_fill : R.drawable.ic_like_heart_outline);
                // The liked flag is read before it is flipped. A liked post calls unlike and then
                // becomes unliked, so the icon, the database and mPost all agree after one tap.
                if (mPost.isLiked())
                    unlike(mPost.getId());
                else
                    like(mPost.getId());
                mPost.setLiked(!mPost.isLiked());
            });

            commentOnPostButton.setOnClickListener(v -> {
                // Each tap switches the comment input between shown and hidden.
                boolean isCommentInputVisible = header.findViewById(R.id.commentInput).getVisibility() == View.VISIBLE;
                header.findViewById(R.id.commentInput).setVisibility(isCommentInputVisible ? View.GONE : View.VISIBLE);
            });

            postCommentButton.setOnClickListener(v -> {
                String commentText = commentEditText.getText().toString().trim();
                // Text that is empty or only whitespace is ignored, and the input stays open.
                if (TextUtils.isEmpty(commentText))
                    return;

                postComment(commentText);
                commentEditText.setText("");
                // After a send, the input is cleared and hidden; the new comment appears when the
                // comments listener fires.
                header.findViewById(R.id.commentInput).setVisibility(View.GONE);
            });

            // The header is added with no data and cannot be selected. It takes list position 0,
            // so scroll checks treat it as the top of the list.
            commentsList.addHeaderView(header, null, false);

            // A tap on the play icon opens the video address in another app only when it is a
            // YouTube address.
            playImageView.setOnClickListener(v -> {
                if (mPost.getContent().getVideoURL().toLowerCase().contains("youtube")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPost.getContent().getVideoURL())));
                }
            });
        }
    }

    private void observeLikedPosts() throws Exception {
        // Each emission of a non-null list calls observePost and observeComments again, and each
        // call replaces the previous value listener.
        viewModel.getLikedPostsObservable().observe(getViewLifecycleOwner(), likedPosts -> {
            try {
                ((MainActivity) getActivity()).hideProgress();
                if (likedPosts != null) {
                    this.likedPosts = likedPosts;
                    observePost();
                    observeComments();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ignored);
            }
        });
    }

    @Override
    public void like(String postId) {

        try {
            if (user == null) {
                Utils.startLoginActivity(getActivity());
                return;
            }

            // Writes the same per-user liked node as the feed, so a like made here shows in the
            // feed's liked list.
            likedPosts.add(postId);
            String path = String.format("/users/%s/social/posts/liked/%s", user.getUid(), postId);
            FBHelper.Database().getReference(path).setValue(postId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void unlike(String postId) {
        try {
            if (user == null) {
                Utils.startLoginActivity(getActivity());
                return;
            }

            likedPosts.remove(postId);
            String path = String.format("/users/%s/social/posts/liked/%s", user.getUid(), postId);
            FBHelper.Database().getReference(path).removeValue();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void likeComment(String postId, String commentId) {
        // Both comment callbacks go through likeToggleComment, and only the direction differs.
        likeToggleComment(postId, commentId, true);
    }

    @Override
    public void unlikeComment(String postId, String commentId) {
        likeToggleComment(postId, commentId, false);
    }

    /**
     * Adjusts likeCount in a transaction. Example: a stored 4 becomes 5 on like
     * and 3 on unlike. A missing count is treated as 0, and unliking at 0 stays at 0.
     */
    private void likeToggleComment(String postId, String commentId, boolean isLike) {
        try {
            if (user == null) {
                Utils.startLoginActivity(getActivity());
                return;
            }

            // Example: comments base "comments", post "p1" and comment "c1" give
            // "comments/p1/c1/likeCount".
            final String path = String.format("%s/%s/%s/likeCount", mSocialNeeds.getCommentsBaseUrl(), postId, commentId);
            // likedComments is updated before the transaction writes, so the comments snapshot
            // that the write brings marks the comment.
            if (isLike)
                likedComments.put(commentId, 1);
            else
                likedComments.remove(commentId);
            // Firebase may run doTransaction more than once if the stored count changes at the
            // same time, so the function computes only from currentData.
            FBHelper.Database().getReference(path).runTransaction(new Transaction.Handler() {
                @NonNull
                @Override
                public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                    int likeCount = 0;
                    if (currentData.getValue() != null)
                        likeCount = Integer.parseInt(currentData.getValue().toString());

                    likeCount = isLike ? ++likeCount : --likeCount;
                    if (likeCount < 0)
                        likeCount = 0;

                    currentData.setValue(likeCount);
                    return Transaction.success(currentData);
                }

                @Override
                public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot currentData) {
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void postComment(String comment) {
        try {
            if (user == null)
                Utils.startLoginActivity(getActivity());

            Comment commentObj = new Comment();
            commentObj.setText(comment);
            // The author name and UID come from the stored auth token, and the photo URL comes
            // from the Firebase user only when it has one.
            commentObj.setBy(PrefData.authToken.getFullName());
            if (user.getPhotoUrl() != null)
                commentObj.setProfilePhotoUrl(user.getPhotoUrl().toString());

            commentObj.setUid(PrefData.authToken.getUID());
            // Example: "comments/p1/". push() then adds a new child with a generated key under the
            // post's comments.
            String path = String.format("%s/%s/", mSocialNeeds.getCommentsBaseUrl(), mPostID);
            FBHelper.Database().getReference(path).push().setValue(commentObj);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void comment(String postId) {
    }

    @Override
    public void onPostClick(String postId) {
    }

    // Swipe-to-refresh is enabled only while the list is scrolled to its top.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list has no first child, so the swipe state is left unchanged.
        if (commentsList.getChildAt(0) == null)
            return;

        ((MainActivity) getActivity()).setswipeLayout(commentsList.getFirstVisiblePosition() == 0 && commentsList.getChildAt(0).getTop() == 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroy() {
        ((MainActivity) getActivity()).setswipeLayout(true);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both listeners are detached when the view is destroyed, because their callbacks update
        // commentsList and the header that belong to that view.
        if (postListener != null)
            postRef.removeEventListener(postListener);
        if (commentsListener != null)
            commentsRef.removeEventListener(commentsListener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        ((MainActivity) getActivity()).hideProgress();
    }
}
