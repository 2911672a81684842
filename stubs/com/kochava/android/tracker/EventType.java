// Stand-in for the Kochava tracker SDK: the kinds of standard event.
package com.kochava.android.tracker;

public enum EventType {
    Purchase
}
