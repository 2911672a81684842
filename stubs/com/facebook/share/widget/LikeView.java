// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the kinds of object that can be liked.
package com.facebook.share.widget;

public class LikeView {
    public enum ObjectType {
        PAGE;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}
