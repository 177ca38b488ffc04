// Stand-in for NatRender's EGL render thread (the renderer; no GL here): a HandlerThread whose swapBuffers posts one frame to its output Surface.
package api.natsuite.natrender;

import android.graphics.Canvas;
import android.opengl.EGLContext;
import android.os.HandlerThread;
import android.view.Surface;

public class GLRenderContext extends HandlerThread {

    private final Surface surface;

    public GLRenderContext(EGLContext sharedContext, Surface surface, boolean recordable) {
        super("NatRender GLRenderContext");
        this.surface = surface;
    }

    /** A canvas-posted frame carries no presentation time of its own; the consumer stamps it. */
    public void setPresentationTime(long nanoseconds) {
    }

    /** Posts the frame to the surface's consumer (an ImageReader for GLReadback). */
    public void swapBuffers() {
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
    }
}
