package backend;

/**
 * Routes of company profiles.
 */
class Company {

    static void routes(BackendServer s) {
    }
}
