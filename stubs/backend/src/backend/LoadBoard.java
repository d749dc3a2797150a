package backend;

/**
 * Routes of the load board and loadboardHub.
 */
class LoadBoard {

    static void routes(BackendServer s) {
    }
}
