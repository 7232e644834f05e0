package app.network.calls;

import retrofit2.Retrofit;

/**
 * Base of the main-backend proxies: keeps the certificate pins the proxy was created with and
 * hands out the Retrofit for the backend base URL (RetrofitClient's default, see Hosts.backend()).
 */
public abstract class BaseApiProxy {
    private final String[] certificatePinningInfo;

    protected BaseApiProxy(String... certificatePinningInfo) {
        this.certificatePinningInfo = certificatePinningInfo;
    }

    /**
     * Resolved on every call, so a base URL set by another proxy (chat, Spotify) is never used
     * here.
     */
    public Retrofit getRetrofit() {
        RetrofitClient.Companion.setBaseUrl("");
        return RetrofitClient.Companion.getBuilder().createRetrofit(certificatePinningInfo);
    }
}
