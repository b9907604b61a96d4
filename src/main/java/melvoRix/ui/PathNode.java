/*
 * Holds one path entry of an ImageWidget; the second constructor copies another entry under an
 * optional path prefix.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class PathNode {

    final ImageWidget owner;
    String path;
    String name;
    Object value;
    Object extra;
    GestureWidget template;
    Function handler;
    boolean deleted;

    PathNode(ImageWidget owner) {
        this.owner = owner;
        this.deleted = false;
    }

    PathNode(ImageWidget owner, PathNode source, String prefix) {
        this.owner = owner;
        this.deleted = false;
        // A null prefix keeps the source path; otherwise the prefix is prepended, so "a." with "b"
        // gives "a.b".
        this.path = prefix != null ? prefix + source.path : source.path;
        this.name = source.name;
        this.value = source.value;
        this.extra = source.extra;
        // Only the template is cloned, using the same prefix, while value, extra and handler are
        // shared with the source. A null source template throws NullPointerException here.
        this.template = (GestureWidget) source.template.clone(prefix);
        this.handler = source.handler;
    }
}
