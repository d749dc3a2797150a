package backend;

/**
 * Routes of the news feed.
 */
class Social {

    static void routes(BackendServer s) {
    }
}
