package api.natsuite.natrender;

import java.nio.ByteBuffer;

/**
 * Pixel readback from a graphics stream.
 */
public interface Readback {

    /**
     * Receives each frame read back.
     */
    interface Callback {
        /**
         * @param sampleTime Frame time in nanoseconds.
         * @param pixelBuffer RGBA8888 pixels, rows packed, valid only during the call.
         */
        void onReadback(long sampleTime, ByteBuffer pixelBuffer);
    }
}
