/*
 * Carries the fields of a request to delete measurement registrations: a deletion mode and a match
 * behavior as ints, a time range from start to end, and lists of domain and origin URIs. The
 * constructor stores each argument as given.
 */
package app.compat;

import android.net.Uri;

import java.time.Instant;
import java.util.List;

/**
 * Which measurement registrations to delete: the platform DeletionRequest's fields.
 */
public final class DeletionRequest {
    public final int deletionMode;
    public final int matchBehavior;
    public final Instant start;
    public final Instant end;
    public final List<Uri> domainUris;
    public final List<Uri> originUris;

    public DeletionRequest(int deletionMode, int matchBehavior, Instant start, Instant end, List<Uri> domainUris, List<Uri> originUris) {
        this.deletionMode = deletionMode;
        this.matchBehavior = matchBehavior;
        this.start = start;
        this.end = end;
        this.domainUris = domainUris;
        this.originUris = originUris;
    }
}
