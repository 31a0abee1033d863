package app.compat;

/**
 * A request whose cached response DiskCache can remove.
 */
public final class CacheRequest {
    public final RequestUrl url;

    public CacheRequest(RequestUrl url) {
        this.url = url;
    }
}
