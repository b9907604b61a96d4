/*
 * Holds the settings of one animation tied to an ArSceneLayout. A new instance starts with a scale
 * of 1.0 on every axis and easing 4, and leaves the range, callback and name unset.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

public class AnimationConfig {
    final ArSceneLayout owner;
    float fromValue;
    float toValue;
    Function callback;
    String name;
    int easing;
    Double scaleX;
    Double scaleY;
    Double scaleZ;

    public AnimationConfig(ArSceneLayout ownerSceneLayout) {
        owner = ownerSceneLayout;
        Double one = 1.0;
        scaleX = one;
        scaleY = one;
        scaleZ = one;
        easing = 4;
    }
}
