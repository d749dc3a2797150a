package backend;

/**
 * Routes of payment methods and subscriptions.
 */
class Payment {

    static void routes(BackendServer s) {
    }
}
