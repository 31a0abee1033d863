package app.compat;

/**
 * The text of a request's URL.
 */
public final class RequestUrl {
    public final String url;

    public RequestUrl(String url) {
        this.url = url;
    }
}
