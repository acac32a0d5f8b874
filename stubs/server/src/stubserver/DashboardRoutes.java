package stubserver;

/** The stub server's routes for one area of the API (see StubServer). */
class DashboardRoutes {

    void register(StubServer server) {
    }
}
