package api.natsuite.natrender;

import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.opengl.EGLContext;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Semaphore;

/**
 * Asynchronous graphics frame capture group.
 * This class is used to pull pixel frames from an existing graphics stream asynchronously.
 */
public class GLReadback implements Readback {
        
    /**
     * Created on the render thread by the task posted in the constructor; readback and release
     * tasks use it only after that task, since the handler runs posts in order.
     */
    private GLBlitEncoder blitEncoder;
    private final ImageReader imageReader;
    private final GLRenderContext renderContext;
    private final ByteBuffer pixelBuffer;
    private final Handler imageReaderHandler;
    private final Handler renderContextHandler;
    private final Handler callbackHandler;
    private final Object callbackFence;
    private final OnImageAvailableListener imageHandler;
    private Readback.Callback callback;
    private final HandlerThread imageReaderThread = new HandlerThread("NatRender GLReadback");

    /**
     * Create a GL readback group for a given frame size and callback handler.
     * @param frameWidth Frame width.
     * @param frameHeight Frame height.
     * @param callback Callback handler.
     */
    public GLReadback (int frameWidth, int frameHeight, EGLContext renderContext, Readback.Callback callback, boolean reentrant) {
        this.imageHandler = new OnImageAvailableListener() {
            @Override
            public void onImageAvailable (ImageReader reader) {
                // Acquire pixel data
                Image image = reader.acquireLatestImage();
                // acquireLatestImage drops older queued frames and returns null when none is
                // ready, so a late listener call can find nothing.
                if (image == null) return;
                Image.Plane plane = image.getPlanes()[0]; // RGBA
                int frameWidth = image.getWidth();
                int frameHeight = image.getHeight();
                long sampleTime = image.getTimestamp();
                // Copy pixels
                copyFrame(plane.getBuffer(), plane.getRowStride (), pixelBuffer, frameWidth, frameHeight);
                // Closed right after the copy so one of the reader's two image slots is free again
                // before the callback runs; the callback only ever sees pixelBuffer.
                image.close();
                // Callback
                if (GLReadback.this.callbackHandler != null) {
                    // One pixelBuffer is shared by all frames, so the reader thread blocks until
                    // the callback has finished on the creating thread; otherwise the next frame
                    // could overwrite the pixels mid-read.
                    final Semaphore sync = new Semaphore(0);
                    GLReadback.this.callbackHandler.post(() -> {
                        // Holding callbackFence lets release() clear the callback without racing a
                        // callback in progress; once release() returns, no new onReadback starts.
                        synchronized (GLReadback.this.callbackFence) {
                            if (GLReadback.this.callback != null)
                                GLReadback.this.callback.onReadback(sampleTime, GLReadback.this.pixelBuffer);
                        }
                        sync.release();
                    });
                    // Make sure we call this SYNCHRONOUSLY
                    try { sync.acquire(); } catch (InterruptedException ex) {}
                } else {
                    synchronized (GLReadback.this.callbackFence) {
                        if (GLReadback.this.callback != null)
                            GLReadback.this.callback.onReadback(sampleTime, GLReadback.this.pixelBuffer);
                    }
                }
            }
        };
        // Create IO thread
        imageReaderThread.start();
        this.imageReaderHandler = new Handler(imageReaderThread.getLooper());
        // Create image reader
        this.imageReader = ImageReader.newInstance(frameWidth, frameHeight, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(imageHandler, imageReaderHandler);
        // Create pixel storage
        this.pixelBuffer = ByteBuffer.allocateDirect(frameWidth * frameHeight * 4).order(ByteOrder.nativeOrder());
        // Create rendering pipeline
        this.renderContext = new GLRenderContext(renderContext, imageReader.getSurface(), false);
        this.renderContext.start();
        this.renderContextHandler = new Handler(this.renderContext.getLooper());
        // Prepare rendering operations
        this.callbackHandler = reentrant ? null : new Handler(Looper.myLooper());
        this.callbackFence = new Object();
        this.callback = callback;
        // GL objects must be created with the render context current, so the encoder is built on
        // its thread.
        this.renderContextHandler.post(() -> blitEncoder = GLBlitEncoder.blitEncoder());
    }

    /**
     * Schedule a graphics frame read. This operation is equivalent to OpenGL's `glReadPixels`.
     * @param frameTexture Frame texture.
     * @param sampleTime Frame time in nanoseconds.
     */
    public void readback (final int frameTexture, final long sampleTime) {
        // The fence marks the caller's pending GL work on its own context; it must be flushed
        // before another context can wait on it.
        final long frameFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
        // MUST flush
        GLES30.glFlush();
        // Render
        renderContextHandler.post(() -> {
            // Makes the render context's GPU queue wait until the caller has finished drawing
            // frameTexture; GL_TIMEOUT_IGNORED is the only timeout glWaitSync accepts.
            GLES30.glWaitSync(frameFence, 0, GLES30.GL_TIMEOUT_IGNORED);
            // Deleted once queued; GL frees it after the wait it serves.
            GLES30.glDeleteSync(frameFence);
            GLReadback.this.blitEncoder.blit(frameTexture);
            // The presentation time set here becomes the Image timestamp that the listener passes
            // to the callback as sampleTime.
            GLReadback.this.renderContext.setPresentationTime(sampleTime);
            GLReadback.this.renderContext.swapBuffers();
        });
    }

    /**
     * Stop the readback group and schedule its disposal.
     */
    public void release () {
        // Stop callbacks
        synchronized(callbackFence) {
            callback = null;
        }
        // Stop rendering
        imageReader.setOnImageAvailableListener(null, imageReaderHandler);
        // Posted so the reader closes on its own thread after any listener call already queued;
        // quitSafely still runs pending posts first.
        imageReaderHandler.post(imageReader::close);
        imageReaderThread.quitSafely();
        renderContextHandler.post(() -> blitEncoder.release());
        renderContext.quitSafely();
    }

    /**
     * Get the base address for the given native buffer.
     */
    public static native long baseAddress (ByteBuffer buffer);

    /**
     * Copy pixel data from one ByteBuffer to another.
     */
    private native void copyFrame(ByteBuffer src, int srcStride, ByteBuffer dst, int dstWidth, int dstHeight);

    /**
     * Load NatRender native library.
     */
    static { System.loadLibrary("NatRender"); }
}
