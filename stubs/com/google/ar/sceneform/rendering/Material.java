// Stand-in for Sceneform's Material: the named textures of a renderable.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, ExternalTexture> externalTextures = new HashMap<>();

    public void setExternalTexture(String name, ExternalTexture texture) {
        externalTextures.put(name, texture);
    }
}
