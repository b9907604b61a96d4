package com.solvavo.js.api;

/**
 * A script object seen from Java: a table that also holds the handle of its engine object.
 */
public class KonyJSObject extends JSTable {

    /** Handle of the engine object; 0 while there is none. */
    public long tg;

    public KonyJSObject() {
        super();
        this.tg = 0L;
    }

    public long getJSObject() {
        return this.tg;
    }

    public void setJSObject(long handle) {
        this.tg = handle;
    }

    @Override
    public KonyJSObject clone() {
        KonyJSObject copy = new KonyJSObject();
        copy.list.addAll(this.list);
        copy.map.putAll(this.map);
        return copy;
    }
}
