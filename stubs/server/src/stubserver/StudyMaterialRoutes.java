package stubserver;

/** The stub server's routes for one area of the API (see StubServer). */
class StudyMaterialRoutes {

    void register(StubServer server) {
    }
}
