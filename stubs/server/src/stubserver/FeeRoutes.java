package stubserver;

/** The stub server's routes for one area of the API (see StubServer). */
class FeeRoutes {

    void register(StubServer server) {
    }
}
