/*
 * Serves a single script method. It checks for exactly two string arguments, hashes the second
 * with the algorithm named by the first, and returns the digest as a one-element array holding a
 * hex string. Bad arguments raise LuaError 100 and an unknown algorithm raises LuaError 101, both
 * in the CryptoError namespace.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * The crypto namespace: a message digest of a text, as lower-case hex.
 */
public class CryptoLibrary extends JSLibrary {
    public static final String CREATE_HASH = "createHash";
    private static final String[] methods = {CREATE_HASH};

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Any method name other than createHash returns null instead of raising an error.
        if (!Objects.equals(methodName.intern(), CREATE_HASH)) {
            return null;
        }
        if (args == null || args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof String)) {
            throw new LuaError(100, "CryptoError", "createHash takes an algorithm name and a text");
        }
        byte[] digest;
        try {
            // The algorithm name is whatever MessageDigest.getInstance accepts, such as SHA-256.
            // The text is hashed as UTF-8 bytes.
            digest = MessageDigest.getInstance((String) args[0]).digest(((String) args[1]).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new LuaError(101, "CryptoError", "Unsupported algorithm " + args[0]);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte gives two digits, high nibble first, and the masks keep a negative byte's
            // sign bits out. For example, byte 0xA5 (-91) gives a then 5, making "a5". A 32-byte
            // SHA-256 digest yields 64 characters.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return new Object[]{hex.toString()};
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.CRYPTO;
    }
}
