/*
 * Shows a scrolling feed of social posts read from the Firebase Realtime Database, and lets the
 * signed-in user like, unlike or open a post. Once the activity exists, the fragment asks the view
 * model for the user's liked post IDs and for the social settings. When the settings arrive,
 * observePosts attaches a value listener at the posts path, and every snapshot becomes a list of
 * posts marked from likedPosts and handed to the adapter. The fragment also registers with
 * MainActivity as its refresh listener and switches the activity's swipe layout from the list's
 * scroll position.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.SocialNeeds;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Post;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.view.adpters.PostsListAdapter;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.viewModel.SocialMediaViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's post callback target, the list's scroll listener and the activity's
 * refresh listener, so taps, scrolls and refreshes all arrive in the methods below.
 */
public class SocialMedialNewsFragment extends BaseFragment implements
        PostsListAdapter.PostCallbacks, AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and created in
     * onActivityCreated, so it is null until then.
     */
    private SocialMediaViewModel viewModel;
    @BindView(R.id.postsList)
    ListView postsList;

    private PostsListAdapter postsListAdapter;
    private FirebaseUser user;
    /**
     * IDs used to mark posts as liked while a snapshot is converted. Each non-null list from the
     * view model replaces this one, and like and unlike change it in place.
     */
    private List<String> likedPosts = new ArrayList<>();


    /**
     * Stays null until the settings observer delivers a result without error; comment and
     * onPostClick pass whatever it holds to MainActivity.
     */
    private SocialNeeds socialNeeds;
    /**
     * Kept together with postsListener so that observePosts and onDestroy can detach the exact
     * listener that was attached.
     */
    private DatabaseReference postsRef;
    private ValueEventListener postsListener;

    public SocialMedialNewsFragment() {
    }

    /**
     * Factory with no arguments; the fragment needs no input because the posts path comes from the
     * view model's settings.
     */
    public static SocialMedialNewsFragment getInstance() {
        return new SocialMedialNewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception while inflating or binding is printed and reported to Crashlytics, and the
        // method then returns null.
        try {
            View root = inflater.inflate(R.layout.fragment_social_medial_news, container, false);
            // Fills postsList from the inflated layout; it must run before postsList is used on
            // the next lines.
            ButterKnife.bind(this, root);

            ((MainActivity) getActivity()).setRefreshListener(this);

            // The adapter gets this fragment as its PostCallbacks, so like, unlike, comment and
            // post taps come back here.
            postsListAdapter = new PostsListAdapter(getActivity(), this);
            postsList.setAdapter(postsListAdapter);
            postsList.setOnScrollListener(this);

            // The user is read here, and like/unlike read it again before using it.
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
            // The liked-posts observer is registered before the settings observer, so liked IDs
            // can be in place before posts are marked. If they arrive later, posts already shown
            // stay unmarked until the next posts snapshot.
            viewModel = ViewModelProviders.of(this).get(SocialMediaViewModel.class);
            viewModel.setLikedPostsObservable();
            observeLikedPosts();
            viewModel.setSocialNeedsObservable();
            observeSocialNeeds();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    /**
     * Posts are observed only after the social settings arrive without error, because those
     * settings supply the posts path. The observer is tied to the fragment view's lifecycle.
     */
    private void observeSocialNeeds() throws Exception {
        // Progress shows until the settings observer receives its first result, whether that
        // result is an error or not.
        showProgress();
        viewModel.getSocialNeedsObservable().observe(getViewLifecycleOwner(), result -> {

            try {
                hideProgress();
                // On an error result only a message is shown, and posts are never observed.
                if (!result.isError()) {
                    socialNeeds = result.getServerParams();
                    observePosts(socialNeeds.getPostsBaseUrl());

                } else
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            } catch (Exception ignored) {
                ignored.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ignored);
            }
        });
    }

    private void observePosts(String postBaseURL) {
        try {
            // With no signed-in user the login screen is started, but the listener below is still
            // attached.
            if (FirebaseAuth.getInstance().getCurrentUser() == null)
                Utils.startLoginActivity(getActivity());

            ((MainActivity) getActivity()).showProgress();
            // The listener stays attached and fires again on every change under postBaseURL. Each
            // call replaces the previously attached listener.
            if (postsRef != null && postsListener != null)
                postsRef.removeEventListener(postsListener);
            // The path from the settings is resolved relative to the database root.
            postsRef = FBHelper.Database().getReference().child(postBaseURL);
            postsListener = postsRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        ArrayList<Post> posts = new ArrayList<>();
                        // If the node is missing, the adapter is given an empty list.
                        if (dataSnapshot.exists()) {

                            Post post;
                            // Each child node becomes one Post whose ID is the node key. For
                            // example, child "p1" gives a Post with ID "p1", marked liked if "p1"
                            // is in likedPosts.
                            for (DataSnapshot postNode : dataSnapshot.getChildren()) {
                                post = postNode.getValue(Post.class);
                                post.setId(postNode.getKey());

                                if (likedPosts.contains(post.getId()))
                                    post.setLiked(true);
                                posts.add(post);

                            }

                        }
                        // The adapter's list is replaced on every snapshot, so the displayed order
                        // follows the order of the children in the snapshot.
                        postsListAdapter.updateList(posts);
                        hideProgress();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ignored);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                    try {
                        // A cancelled listener only prints the error and hides progress; the
                        // adapter keeps its last list.
                        databaseError.toException().printStackTrace();
                        hideProgress();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ignored);
                    }
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }


    private void observeLikedPosts() throws Exception {
        // This observer uses the activity as its lifecycle owner, while the settings observer uses
        // the view's lifecycle, so it stays registered for as long as the activity lives.
        viewModel.getLikedPostsObservable().observe(getActivity(), likedPosts -> {
            try {
                hideProgress();
                // A null emission keeps the current likedPosts unchanged.
                if (likedPosts != null) {
                    this.likedPosts = likedPosts;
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
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                Utils.startLoginActivity(getActivity());
                return;
            }

            // The local list is updated before the write, so the next snapshot marks the post as
            // liked. The node /users/<uid>/social/posts/liked/<postId> stores the post ID itself.
            // With no user, the login screen is started and nothing is changed.
            likedPosts.add(postId);
            String path = String.format("/users/%s/social/posts/liked/%s", user.getUid(), postId);
            FBHelper.Database().getReference(path).setValue(postId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    @Override
    public void unlike(String postId) {
        try {
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                Utils.startLoginActivity(getActivity());
                return;
            }

            // Removes the first matching ID locally, then deletes the user's liked node for the
            // post.
            likedPosts.remove(postId);
            String path = String.format("/users/%s/social/posts/liked/%s", user.getUid(), postId);
            FBHelper.Database().getReference(path).removeValue();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    /**
     * Commenting and tapping a post both open the same post view, with the current settings and
     * the post ID.
     */
    @Override
    public void comment(String postId) {
        ((MainActivity) getActivity()).showSocialMediaPostView(socialNeeds, postId);
    }

    @Override
    public void onPostClick(String postId) {
        ((MainActivity) getActivity()).showSocialMediaPostView(socialNeeds, postId);
    }

    // Swipe-to-refresh is enabled only while the list is scrolled to its top.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list has no first child, so the swipe state is left unchanged.
        if (postsList.getChildAt(0) == null)
            return;

        ((MainActivity) getActivity()).setswipeLayout(postsList.getFirstVisiblePosition() == 0 && postsList.getChildAt(0).getTop() == 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onDestroy() {
        // Detaches the posts listener so later changes no longer reach the adapter, then
        // re-enables the activity's swipe layout for other screens.
        if (postsRef != null && postsListener != null)
            postsRef.removeEventListener(postsListener);
        ((MainActivity) getActivity()).setswipeLayout(true);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Only hides progress; the feed already refreshes through the listener that stays
        // attached.
        hideProgress();
    }
}
