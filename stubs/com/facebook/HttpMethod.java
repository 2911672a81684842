// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the method of a Graph request.
package com.facebook;

/**
 * Only GET; the SDK also has POST and DELETE.
 */
public enum HttpMethod {
    GET
}
