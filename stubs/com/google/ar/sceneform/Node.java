// Stand-in for Sceneform's Node (a renderer, not rebuilt): one thing in the scene, with its
// parent, renderable and local position, rotation and scale. Nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private Renderable renderable;
    private Vector3 localPosition = new Vector3(0f, 0f, 0f);
    private Vector3 localScale = new Vector3(1f, 1f, 1f);
    private Quaternion localRotation = new Quaternion(0f, 0f, 0f, 1f);

    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null && !newParent.children.contains(this)) {
            newParent.children.add(this);
        }
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = position;
    }

    public void setLocalScale(Vector3 scale) {
        localScale = scale;
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation;
    }
}
