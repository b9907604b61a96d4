/*
 * Forwards each frame-available callback from a SurfaceTexture to
 * VideoArAnchorNode.attachRenderableTo, passing the renderer and scene node captured at
 * construction together with the texture that signalled the frame.
 */
package melvoRix.ui;

import android.graphics.SurfaceTexture;

import com.google.ar.sceneform.Node;

public final class ArFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final Node node;

    public final VideoArAnchorNode renderer;

    public ArFrameListener(VideoArAnchorNode renderer, Node node) {
        this.renderer = renderer;
        this.node     = node;
    }


    @Override
    public final void onFrameAvailable(SurfaceTexture param1) {
        VideoArAnchorNode.attachRenderableTo(this.renderer, this.node, param1);
    }
}
