package backend;

/**
 * Routes of shipments: manager, lists, details, bids, confirmations, documents.
 */
class Shipments {

    static void routes(BackendServer s) {
    }
}
