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
        System.out.println("  main backend  " + BackendStub.apiUrl());
        System.out.println("  chat REST     " + BackendStub.chatUrl());
        System.out.println("  chat socket   " + BackendStub.webSocketUrl());
        System.out.println("  Google maps   " + BackendStub.googleUrl());
        System.out.println("  Spotify       " + BackendStub.spotifyUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStub::shutdown));
        Thread.currentThread().join();
    }
}
