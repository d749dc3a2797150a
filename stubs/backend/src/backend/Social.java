/* Part of the stand-in for the app's backend (see BackendServer), written for this project. */
package backend;

import com.google.gson.JsonObject;

/**
 * Routes of the news feed. The posts and comments themselves are in the realtime database
 * (rtdb/social.json); this only tells the app where ("socialNeeds" of the data).
 */
class Social {

    static void routes(BackendServer s) {
        s.get("Social/GetSocialNeeds", ctx -> {
            JsonObject user = s.requireUser(ctx);
            if (user == null) {
                return;
            }
            BackendServer.ok(ctx, s.state.get("socialNeeds"));
        });
    }
}
