package backend;

/**
 * Routes of settlements and deposit requests.
 */
class Settlement {

    static void routes(BackendServer s) {
    }
}
