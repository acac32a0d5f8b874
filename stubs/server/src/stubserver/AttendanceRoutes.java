package stubserver;

/** The stub server's routes for one area of the API (see StubServer). */
class AttendanceRoutes {

    void register(StubServer server) {
    }
}
