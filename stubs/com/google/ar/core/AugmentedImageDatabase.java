// Stand-in for ARCore's AugmentedImageDatabase: the named images to look for; addImage gives
// each its index.
package com.google.ar.core;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class AugmentedImageDatabase {
    private final List<String> names = new ArrayList<>();

    public AugmentedImageDatabase(Session session) {
    }

    public int addImage(String name, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("no image for " + name);
        }
        names.add(name);
        return names.size() - 1;
    }
}
