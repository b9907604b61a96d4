/*
 * Provides one shared JSUndefined instance, created at class load, to stand for a JavaScript
 * undefined value. equals and toString route fixed opcodes through a private dispatcher that
 * selects a case by remainder. Equality holds only against that shared instance.
 */
package com.solvavo.vm;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.DispatchKeyProvider;
import melvoRix.ui.SaltProvider;

public class JSUndefined
{
    /**
     * Assigned once in the static initializer and used as the only value equals accepts.
     */
    public static JSUndefined jsUndefined;
    
    private Object undefinedDispatch(final int op, final Object... args) {
        // The divisor comes from DispatchKeyProvider at run time, so only an opcode's remainder
        // matters, and an unmatched remainder returns null.
        switch (op % (DispatchKeyProvider.key() ^ 0xda93f36f)) {
            default: {
                return null;
            }
            case 1308: {
                // Reference check: a separately built JSUndefined, or any other object, compares
                // unequal.
                if (args[0] == JSUndefined.jsUndefined) {
                    return true;
                }
                return false;
            }
            case 4945: {
                // Both the key and the per-index multiplier derive from SaltProvider, so each
                // character's offset changes with its position; at most nine characters fit.
                final short key = (short)(SaltProvider.key() ^ 0xFFFFEC04);
                final short multiplier = (short)(SaltProvider.key() ^ 0xFFFFF71C);
                final int[] chars = new int[9];
                final CodePointIterator codePointIterator = new CodePointIterator("");
                int index = 0;
                while (codePointIterator.hasNext()) {
                    final int codePoint = codePointIterator.nextCodePoint();
                    final CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    chars[index] = decoder.fromIndex((index * multiplier ^ key) + decoder.toIndex(codePoint));
                    ++index;
                }
                return new String(chars, 0, index);
            }
        }
    }
    
    /**
     * Forwards the raw opcode unchanged; callers must supply one whose remainder matches a case.
     */
    public Object invokeUndefinedOp(final int op, final Object... args) {
        return this.undefinedDispatch(op, args);
    }
    
    @Override
    public boolean equals(final Object o) {
        return (boolean)this.undefinedDispatch(319678, o);
    }
    
    @Override
    public String toString() {
        return (String)this.undefinedDispatch(220615);
    }
    
    static {
        JSUndefined.jsUndefined = new JSUndefined();
    }
}
