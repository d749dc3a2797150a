package backend;

/**
 * Routes of the main shell: session, status, dashboard, notifyHub.
 */
class MainShell {

    static void routes(BackendServer s) {
    }
}
