/*
 * Provides a serializable nil marker held in one shared instance, nil. Equality is identity with
 * that instance, and readResolve keeps deserialized copies pointing to it. call runs a member
 * chosen by an integer code.
 */
package com.solvavo.vm;

import java.io.ObjectStreamException;
import java.io.Serializable;

import melvoRix.ui.KeySource;
import melvoRix.ui.LabelDecoder;
import melvoRix.ui.OffsetSource;
import melvoRix.ui.SaltSource;
import melvoRix.ui.StringCipher;

public class LuaNil implements Serializable {
   
	/**
	 * The shared instance that equals compares against.
	 */
	public static LuaNil nil = new LuaNil();

	public boolean isNil() {
		return false;
	}

	/**
	 * Deserialization returns the shared instance, so a deserialized value still equals nil.
	 */
	public Object readResolve() throws ObjectStreamException {
		return nil;
	}
	
     @Override
     public boolean equals(Object obj) {
        // True only for the shared instance, whatever the receiver is.
        return obj == nil;
    }

     @Override
     public int hashCode() {
        // Hashes a fixed decoded string, so every instance gets the same hash code.
        return StringCipher.unmask("", (short) (OffsetSource.value() ^ 0x22bf)).hashCode();
    }

	@Override
	public String toString() {
		return LabelDecoder.decode("", (short) (SaltSource.value() ^ 0xffffedff));
	}

	// Runs the member selected by an operation code.
	public Object call(int code, Object... params) {
		// The remainder of the code picks the member to run; any remainder without a case returns
		// null.
		switch (code % (KeySource.value() ^ 0xda93f36f)) {
			case 1:
				return isNil();
			case 2:
				return nil;
			case 1308:
				return equals(params[0]);
			case 2516:
				return hashCode();
			case 4945:
				return toString();
			default:
				return null;
		}
	}
}
