// Stand-in for Sceneform's TransformationSystem: what lets the user move the nodes it is given
// (no gestures are recognised here).
package com.google.ar.sceneform.ux;

public class TransformationSystem {
}
