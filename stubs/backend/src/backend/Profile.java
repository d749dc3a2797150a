package backend;

/**
 * Routes of user and MCSP profiles.
 */
class Profile {

    static void routes(BackendServer s) {
    }
}
