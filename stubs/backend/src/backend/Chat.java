package backend;

/**
 * Routes of chat and chatHub.
 */
class Chat {

    static void routes(BackendServer s) {
    }
}
