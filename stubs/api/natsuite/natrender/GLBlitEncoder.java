// Stand-in for NatRender's GL blit shader (the renderer; no GL here): draws nothing.
package api.natsuite.natrender;

public class GLBlitEncoder {

    public static GLBlitEncoder blitEncoder() {
        return new GLBlitEncoder();
    }

    /** Would draw the texture into the current surface; without GL the frame stays as the surface gives it. */
    public void blit(int texture) {
    }

    public void release() {
    }
}
