// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the result of a share.
package com.facebook.share;

public interface Sharer {
    /**
     * Empty here; the SDK's Result gives getPostId.
     */
    final class Result {
    }
}
