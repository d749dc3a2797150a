package backend;

/**
 * Routes of shipment alerts.
 */
class Alerts {

    static void routes(BackendServer s) {
    }
}
