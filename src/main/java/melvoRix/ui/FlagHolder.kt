/*
 * Exposes FingerprintLibrary.fallbackMode through static accessors that read and write that shared
 * flag directly.
 */
package melvoRix.ui

class FlagHolder private constructor() {
    companion object {
        @JvmStatic fun getFlag(): Boolean = FingerprintLibrary.fallbackMode
        @JvmStatic fun setFlag(set: Boolean) { FingerprintLibrary.fallbackMode = set }
    }
}
