package app.compat;

import android.net.Uri;
import android.view.InputEvent;

import java.util.List;

/**
 * A web source registration: the platform WebSourceRegistrationRequest's fields. At least one of
 * the two destinations must be set.
 */
public final class WebSourceRequest {
    public final List<Uri> registrationUris;
    public final Uri topOriginUri;
    public final InputEvent inputEvent;
    public final Uri appDestination;
    public final Uri webDestination;

    public WebSourceRequest(List<Uri> registrationUris, Uri topOriginUri, InputEvent inputEvent, Uri appDestination, Uri webDestination) {
        this.registrationUris = registrationUris;
        this.topOriginUri = topOriginUri;
        this.inputEvent = inputEvent;
        this.appDestination = appDestination;
        this.webDestination = webDestination;
    }
}
