/*
 * Robolectric tests that sign a dispatcher in against the started backend, open the news feed
 * through the navigation drawer and drive its views. Likes are checked in the Firebase Realtime
 * Database under users/101/social/posts/liked/<postId>, where a liked post stores its own id and
 * an unliked one has no value. openFeed and read are the shared helpers: openFeed waits for the
 * three seeded posts, and read blocks until a single-value read of a path returns.
 */
package com.obdalor.mcshippers.mcsp.screens.socialMedia;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.socialMedia.service.model.post.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news feed with likes, a post's details: comments, comment likes, video. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * Robolectric records the activities started through this application, so the video test reads
     * the launched intent from it.
     */
    private Application app;
    private MainActivity main;

    /**
     * The order matters: the backend starts before the device is prepared and the user signs in.
     * Each test then waits until FirebaseAuth reports a current user, so database writes are made
     * as that user.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
        main = AppHost.startSignedIn("dispatcher@blueroad.test");
        AppHost.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    /** Opens the feed from the drawer's News item. */
    private ListView openFeed() throws Exception {
        // The drawer's item ids are string resource ids, so the News row is found by comparing
        // each id with R.string.news. The loop keeps the last matching position, and -1 means no
        // match.
        ListView drawer = main.findViewById(R.id.nav_view_list);
        int news = -1;
        for (int i = 0; i < drawer.getCount(); i++) {
            if (drawer.getAdapter().getItemId(i) == R.string.news) {
                news = i;
            }
        }
        // performItemClick receives the row view, position and id, as a tap would, so the drawer's
        // listener sees R.string.news.
        drawer.performItemClick(drawer.getAdapter().getView(news, null, drawer), news, R.string.news);
        // Callers index rows 0 to 2, so this waits until the posts list exists and holds exactly
        // three rows.
        AppHost.waitFor(() -> main.findViewById(R.id.postsList) != null
                && ((ListView) main.findViewById(R.id.postsList)).getCount() == 3);
        return main.findViewById(R.id.postsList);
    }

    /**
     * Makes a one-shot read of a database path. The holders are AtomicReferences because the
     * anonymous listener can only capture effectively final variables. A path with no data gives
     * null, and whole numbers come back as Long.
     */
    private static Object read(String path) throws Exception {
        AtomicReference<Object> value = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value.set(snapshot.getValue());
                done.set(true);
            }

            // A cancelled read leaves done false.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        AppHost.waitFor(done::get);
        return value.get();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedListsPostsAndLikesAndUnlikes() throws Exception {
        ListView feed = openFeed();
        // Row 0 is the welcome post, which has 12 likes and no image.
        View welcome = feed.getAdapter().getView(0, null, feed);
        assertEquals("Welcome to the MC Shippers news feed.", text(welcome, R.id.postContent));
        assertEquals("12", text(welcome, R.id.likesTextView));
        assertEquals(View.GONE, welcome.findViewById(R.id.postImageView).getVisibility());

        // The first click stores "post1" under the liked path, and the second click removes it, so
        // read returns null.
        welcome.findViewById(R.id.likeUnlikePostButton).performClick();
        AppHost.waitFor(() -> true);
        assertEquals("post1", read("users/101/social/posts/liked/post1"));
        welcome.findViewById(R.id.likeUnlikePostButton).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(null, read("users/101/social/posts/liked/post1"));

        // This likes post 2 and then leaves and reopens the feed. isLiked is then checked on
        // freshly loaded Post items, not on the clicked view.
        feed.getAdapter().getView(1, null, feed).findViewById(R.id.likeUnlikePostButton).performClick();
        main.onBackPressed();
        ListView again = openFeed();
        assertTrue(((Post) again.getItemAtPosition(1)).isLiked());
        assertFalse(((Post) again.getItemAtPosition(0)).isLiked());
    }

    @Test
    public void postDetailsShowCommentsTakeLikesAndNewCommentsAndPlayTheVideo() throws Exception {
        ListView feed = openFeed();
        // The comment button on row 2 opens post3's details.
        feed.getAdapter().getView(2, null, feed).findViewById(R.id.commentOnPostButton).performClick();
        // The count of 3 includes the header, so it stands for the post plus its two comments.
        AppHost.waitFor(() -> Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId()
                == R.id.SocialMedialPostFragment && main.findViewById(R.id.commentsList) != null
                && ((ListView) main.findViewById(R.id.commentsList)).getCount() == 3);
        ListView list = main.findViewById(R.id.commentsList);
        // Position 0 of the HeaderViewListAdapter is the header that shows the post itself.
        // Comments start at position 1.
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals("How to bid on the load board", text(header, R.id.postContent));
        assertEquals("Very helpful, thanks!", text(list.getAdapter().getView(1, null, list), R.id.commentTextView));

        // Like the second comment, then take the like back.
        list.getAdapter().getView(2, null, list).findViewById(R.id.commentLikeToggleButton).performClick();
        // Row 2 is comment c2 of post3. Firebase returns its stored count as a Long, hence 1L.
        AppHost.waitFor(() -> "1".equals(text(list.getAdapter().getView(2, null, list), R.id.likesTextView)));
        assertEquals(1L, read("social/comments/post3/c2/likeCount"));
        list.getAdapter().getView(2, null, list).findViewById(R.id.commentLikeToggleButton).performClick();
        AppHost.waitFor(() -> "0".equals(text(list.getAdapter().getView(2, null, list), R.id.likesTextView)));

        // Comment: the input opens; a blank comment is not posted, a real one is.
        header.findViewById(R.id.commentOnPostButton).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.commentInput).getVisibility());
        EditText input = header.findViewById(R.id.commentEditText);
        // A whitespace-only comment must not be posted, so the count stays 3.
        input.setText("   ");
        header.findViewById(R.id.postCommentButton).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(3, list.getCount());
        input.setText("Great video");
        header.findViewById(R.id.postCommentButton).performClick();
        // The new comment is appended at position 3 under the signed-in user's name, and the input
        // is hidden again.
        AppHost.waitFor(() -> list.getCount() == 4);
        View mine = list.getAdapter().getView(3, null, list);
        assertEquals("Great video", text(mine, R.id.commentTextView));
        assertEquals("Dana Dispatcher", text(mine, R.id.commenterNameTextView));
        assertEquals(View.GONE, header.findViewById(R.id.commentInput).getVisibility());

        header.findViewById(R.id.playImageView).performClick();
        // getNextStartedActivity returns the intent that Robolectric captured from the play
        // button.
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/embed/abc123XYZ", video.getDataString());

        // The like button in the details header writes to the same liked path as the feed's
        // button.
        header.findViewById(R.id.likeUnlikePostButton).performClick();
        assertEquals("post3", read("users/101/social/posts/liked/post3"));
        header.findViewById(R.id.likeUnlikePostButton).performClick();
        assertEquals(null, read("users/101/social/posts/liked/post3"));
    }
}
