/*
 * Provides one shared JSNull instance, created at class load, to stand for a JavaScript null
 * value. equals and toString send fixed opcodes to a private dispatcher, which picks a case from
 * the remainder of the opcode. Equality is by reference to the shared instance.
 */
package com.solvavo.vm;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.DispatchKeyProvider;
import melvoRix.ui.KeyTable;
import melvoRix.ui.SeedProvider;

public class JSNull
{
    /**
     * Set once in the static initializer; code that compares against it depends on that
     * initializer having run.
     */
    public static JSNull jsNull;

    private Object nullDispatch(final int op, final Object... args) {
        switch (op % (DispatchKeyProvider.key() ^ 0xda93f36f)) {
            case 1308: {
                // Reference comparison: any object other than the shared instance is unequal,
                // including a second new JSNull().
                if (args[0] == JSNull.jsNull) {
                    return true;
                }
                return false;
            }
            case 4945: {
                // Each decoded character's offset mixes the key, its index and an entry from
                // KeyTable.values, which cycles by index; at most four characters fit.
                final short key = (short)(SeedProvider.key() ^ 0x2D05);
                final int[] chars = new int[4];
                final CodePointIterator codePointIterator = new CodePointIterator("");
                int index = 0;
                while (codePointIterator.hasNext()) {
                    final int codePoint = codePointIterator.nextCodePoint();
                    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    chars[index] = decoder.fromIndex(decoder.toIndex(codePoint) - (key + index ^ KeyTable.values[index % KeyTable.values.length]));
                    ++index;
                }
                return new String(chars, 0, index);
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Exposes the dispatcher with a raw opcode, so an unknown remainder returns null.
     */
    public Object invokeNullOp(final int op, final Object... args) {
        return this.nullDispatch(op, args);
    }
    
    @Override
    public boolean equals(final Object o) {
        return (boolean)this.nullDispatch(442918, o);
    }
    
    @Override
    public String toString() {
        return (String)this.nullDispatch(92240);
    }
    
    static {
        JSNull.jsNull = new JSNull();
    }
}
