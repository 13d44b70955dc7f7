// Stand-in for the thebrownarrow permission helper library (not served): the outcome of a request.
package com.thebrownarrow.permissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    /** Denied with "don't ask again": the system no longer shows the request. */
    void permissionForeverDenied();
}
