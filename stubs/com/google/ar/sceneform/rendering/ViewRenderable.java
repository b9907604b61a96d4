// Stand-in for Sceneform's ViewRenderable (a renderer, not rebuilt): an Android view shown in the
// scene.
package com.google.ar.sceneform.rendering;

public class ViewRenderable extends Renderable {
}
