package backend;

/**
 * Routes of about, feedback and invite a friend.
 */
class Misc {

    static void routes(BackendServer s) {
    }
}
