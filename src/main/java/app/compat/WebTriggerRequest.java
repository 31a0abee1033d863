package app.compat;

import android.net.Uri;

import java.util.List;

/**
 * A web trigger registration: the platform WebTriggerRegistrationRequest's fields.
 */
public final class WebTriggerRequest {
    public final List<Uri> registrationUris;
    public final Uri destination;

    public WebTriggerRequest(List<Uri> registrationUris, Uri destination) {
        this.registrationUris = registrationUris;
        this.destination = destination;
    }
}
