/*
 * Stand-in for ImageOptions of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.image), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.image;

public interface ImageOptions {
    public static class Builder {
    }

    public static class ParamsBuilder {
        public org.xutilsfaqedition.http.RequestParams buildParams(org.xutilsfaqedition.http.RequestParams a0, org.xutilsfaqedition.image.ImageOptions a1) {
            return null;
        }
    }

}
