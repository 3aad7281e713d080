/*
 * Shared equals and hashCode logic for VideoPlayerISize implementations, based only on width and
 * height.
 */
package com.ixvoro.videoplayer.mks.Model;

class VideoPlayerSizeEqualsAndHashCode {

    private VideoPlayerSizeEqualsAndHashCode() {
    }

    static boolean equals(final VideoPlayerISize size, final Object obj) {
        if (size == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Any VideoPlayerISize with the same width and height counts as equal, even if it is a
        // different class.
        if (obj instanceof VideoPlayerISize) {
            final VideoPlayerISize cast = (VideoPlayerISize) obj;
            if (size.width() != cast.width()) {
                return false;
            }
            if (size.height() != cast.height()) {
                return false;
            }
            return true;
        }
        return false;
    }

    static int hashCode(final VideoPlayerISize size) {
        // For example, 16x9 gives 31*16+9 = 505. It uses the same two fields as equals, so equal
        // sizes always hash alike.
        return (31 * size.width()) + size.height();
    }
}
