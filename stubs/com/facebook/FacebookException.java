// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): an error that a result reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
