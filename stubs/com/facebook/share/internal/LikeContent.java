// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): the object that a like dialog likes.
package com.facebook.share.internal;

public class LikeContent {
    final String objectId;
    final String objectType;

    private LikeContent(Builder builder) {
        objectId = builder.objectId;
        objectType = builder.objectType;
    }

    public static class Builder {
        private String objectId;
        private String objectType;

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public Builder setObjectType(String objectType) {
            this.objectType = objectType;
            return this;
        }

        public LikeContent build() {
            return new LikeContent(this);
        }
    }
}
