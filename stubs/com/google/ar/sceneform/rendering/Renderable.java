// Stand-in for Sceneform's Renderable (a renderer, not rebuilt): something a node shows, with
// its material.
package com.google.ar.sceneform.rendering;

public class Renderable {
    private final Material material = new Material();

    public Material getMaterial() {
        return material;
    }
}
