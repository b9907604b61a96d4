/*
 * Dispatches an API name and its argument array to biometric calls named for status,
 * authentication, cancellation, supported authenticators and enrollment. Each call goes to
 * BiometricBridge while the shared fallbackMode flag is true, and to FingerprintManager otherwise.
 * The API names it matches, its tag, its namespace and its message texts are rebuilt at runtime
 * from seed objects, key tables and per-character transforms, so none of them appears as a
 * literal. execute hands one message to the same hmg call before dispatch and another after it,
 * and throws LuaError for a name it does not match.
 */
package melvoRix.ui

import com.solvavo.android.KonyApplication
import com.solvavo.libintf.JSLibrary
import com.solvavo.vm.LuaError

class FingerprintLibrary : JSLibrary() {

    /**
     * Decoded once per instance, at construction. It is then reused by every hmg call and by the
     * LuaError thrown for an unmatched name.
     */
    private val TAG = MessageDecoder.decode("", (AlphaSeed.value() xor 0x25c).toShort(), (AlphaSeed.value() xor 0x62fc).toShort())
    @Throws(NoSuchMethodException::class, ClassNotFoundException::class, IllegalAccessException::class)
    override fun execute(api: String, inputParam: Array<Any?>): Array<Any?>? {
        KonyApplication.yg().hmg(
            1, TAG,
            LabelDecoder.decode("", (BetaSeed.value() xor 0xffffd8ff.toInt()).toShort(), (BetaSeed.value() xor 0xffffa6d3.toInt()).toShort()) + api
        )
        // the function names are decoded at runtime, one after another
        return when (api.intern()) {
            // Branch keys are compared with api by string equality, from top to bottom. The
            // decoding block of a later key runs only when no earlier key has matched. This first
            // branch returns the callee's result directly.
            KeyTable.decodeLabel("", (GammaSeed.value() xor 0x473f).toShort()) -> if (fallbackMode) {
                BiometricBridge.getStatusForAuthenticationMode2(
                    inputParam
                )
            } else {
                FingerprintManager.getStatusForAuthenticationMode3(
                    inputParam
                )
            }

            // Rebuilds a key. Each code point from the reader is mapped to a value by its
            // CharCodec transform, shifted by a keystream term, and mapped back. The term XORs a
            // KeyTable.keys entry, cycled by position modulo the table size, with twice seed plus
            // position times step. With four keys, for example, position 5 reuses keys[1].
            run {
                val seed = (DeltaSeed.value() xor 0xffffa31a.toInt()).toShort()
                val step = (DeltaSeed.value() xor 0xffffa4ad.toInt()).toShort()
                // A capacity of 12 bounds how many code points the reader may yield. String(codes,
                // 0, length) then keeps only the filled prefix.
                val codes = IntArray(12)
                val reader = CodePointReader("")
                var length = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val transform = CharCodec.forCodePoint(codePoint)
                    val offset = transform.toValue(codePoint)
                    codes[length] = transform.fromValue(
                        (KeyTable.keys[length % KeyTable.keys.size].toInt() xor (seed + seed + length * step)) + offset
                    )
                    length++
                }
                String(codes, 0, length)
            } -> {
                // Authentication results are not returned here; both paths of this branch yield
                // null to the caller.
                if (fallbackMode) {
                    BiometricBridge.authenticateWithConfig(
                        inputParam
                    )
                } else {
                    FingerprintManager.authenticate3(inputParam)
                }
                null
            }
            // Uses the same scheme as the previous key, except that the keystream term, the key
            // XOR (position times step plus seed), is subtracted rather than added, and the
            // capacity is 20.
            run {
                val seed = (EpsilonSeed.value() xor 0xffffb0bc.toInt()).toShort()
                val step = (EpsilonSeed.value() xor 0xffff8223.toInt()).toShort()
                val codes = IntArray(20)
                val reader = CodePointReader("")
                var length = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val transform = CharCodec.forCodePoint(codePoint)
                    codes[length] = transform.fromValue(
                        transform.toValue(codePoint) - (KeyTable.keys[length % KeyTable.keys.size].toInt() xor (length * step + seed))
                    )
                    length++
                }
                String(codes, 0, length)
            } -> {
                if (fallbackMode) {
                    BiometricBridge.cancelAuthentication()
                } else {
                    FingerprintManager.cancelAuthentication()
                }
                null
            }

            // This key uses no key table. Each value drops by three times seed plus its position,
            // so position 2 subtracts three times seed plus 2.
            run {
                val seed = (ZetaSeed.value() xor 0x7289).toShort()
                val codes = IntArray(24)
                val reader = CodePointReader("")
                var length = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val transform = CharCodec.forCodePoint(codePoint)
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + seed + seed + length))
                    length++
                }
                String(codes, 0, length)
            } -> arrayOf<Any?>(
                if (fallbackMode) {
                    // Unlike the other branches, this one wraps the callee's result as the sole
                    // element of a one-element array.
                    BiometricBridge.getSupportedAuthenticators(
                        inputParam
                    )
                } else {
                    FingerprintManager.getSupportedBiometrics(
                        inputParam
                    )
                })

            // Here each value gains (position times step) XOR seed, again without the key table;
            // the capacity is 23.
            run {
                val seed = (ZetaSeed.value() xor 0x3f5d).toShort()
                val step = (ZetaSeed.value() xor 0xcff).toShort()
                val codes = IntArray(23)
                val reader = CodePointReader("")
                var length = 0
                while (reader.hasNext()) {
                    val codePoint = reader.next()
                    val transform = CharCodec.forCodePoint(codePoint)
                    codes[length] = transform.fromValue(((length * step) xor seed.toInt()) + transform.toValue(codePoint))
                    length++
                }
                String(codes, 0, length)
            } -> {
                // Enrollment runs only in fallback mode. With FingerprintManager selected, the
                // call is skipped and null is still returned.
                if (fallbackMode) {
                    BiometricBridge.enroll(
                        inputParam
                    )
                }
                null
            }
            else -> throw LuaError(0, TAG, KeyTable.decode("", (AlphaSeed.value() xor 0x74be).toShort()) + api)
        }.also {
            // Runs after whichever branch matched, including the ones that yield null. An
            // unmatched name throws before this point, so it is skipped in that case.
            KonyApplication.yg().hmg(1, TAG, ConstantDecoder.decode("", (EtaSeed.value() xor 0xffff8f03.toInt()).toShort()))
        }
    }

    /**
     * Rebuilds the namespace on every call, with no caching. Each output value is seed plus
     * position plus the code point's CharCodec value plus offsetSeed, converted back by fromValue.
     */
    override fun getNameSpace(): String {
        // the namespace is decoded at runtime
        val seed = (BetaSeed.value() xor 0xffffc84f.toInt()).toShort()
        val offsetSeed = (BetaSeed.value() xor 0xffffd598.toInt()).toShort()
        val codes = IntArray(24)
        val reader = CodePointReader("")
        var length = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val transform = CharCodec.forCodePoint(codePoint)
            codes[length] = transform.fromValue(seed + length + transform.toValue(codePoint) + offsetSeed)
            length++
        }
        return String(codes, 0, length)
    }

    companion object {
        /**
         * Lives in the companion, so all instances share it. It starts true, which makes
         * BiometricBridge serve every branch until code in the module sets it to false.
         */
        internal var fallbackMode = true
    }
}
