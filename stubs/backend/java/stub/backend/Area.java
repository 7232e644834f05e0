package stub.backend;

/**
 * Stand-in for the app's backend: one area of routes (account, metadata, reports, ...). An area
 * keeps its own state in its fields; {@link Backend#reset()} builds every area afresh.
 */
public interface Area {
    void routes(Router router);
}
