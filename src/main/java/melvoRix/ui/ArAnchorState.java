/*
 * Holds the per-anchor data of an AR scene layout: the anchor with its node and renderable, a
 * payload, label, two script callbacks, a selection flag, and an int state with a hosting mode.
 * The static helpers let same-package code read and write the private renderable and anchor, and
 * getAnchor and setAnchor also expose the anchor publicly.
 */
package melvoRix.ui;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.rendering.Renderable;
import com.solvavo.vm.Function;

public class ArAnchorState {
    public int state;
    public HostingState mode;
    public AnchorNode anchorNode;
    private Anchor anchor;;
    private Renderable renderable;
    public AnimationConfig payload;
    public String label;
    public Function onTap,onUpdate;
    public boolean selected;
    final ArSceneLayout owner;


    /**
     * Starts in state 0 with mode NONE; the anchor, node and renderable stay null until something
     * assigns them.
     */
    public ArAnchorState(ArSceneLayout arSceneLayout) {
        owner = arSceneLayout;
        state = 0;
        mode = HostingState.NONE;
    }

    static void setRenderable(ArAnchorState anchorState, Renderable renderable) {
        anchorState.renderable = renderable;
    }

    static Renderable renderableOf(ArAnchorState anchorState) {
        return anchorState.renderable;
    }

    static Anchor anchorOf(ArAnchorState anchorState) {
        return anchorState.anchor;
    }

        public Anchor getAnchor() {
            return anchor;
        }

        public void setAnchor(Anchor anchor) {
            this.anchor = anchor;
        }
    }
