package stub.backend;

/**
 * Stand-in for the app's backend: starts it on its own on 127.0.0.1 and keeps it running.
 * Argument: the port (default: a free one). Prints the port and the address of each host.
 */
public final class BackendMain {
    private BackendMain() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        BackendStub.start(port);
        BackendStub.setLogging(true);
        System.out.println("Backend stand-in listening on 127.0.0.1 port " + BackendStub.port());
        System.out.println("App host settings (system properties):");
        for (java.util.Map.Entry<String, String> e : BackendStub.hostProperties().entrySet()) {
            System.out.println("  -D" + e.getKey() + "=" + e.getValue());
        }
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStub::shutdown));
        Thread.currentThread().join();
    }
}
