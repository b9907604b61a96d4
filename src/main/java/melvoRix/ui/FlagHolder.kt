package melvoRix.ui

class FlagHolder private constructor() {
    companion object {
        @JvmStatic fun getFlag(): Boolean = FingerprintLibrary.isFallbackMode()
        @JvmStatic fun setFlag(set: Boolean) { FingerprintLibrary.setFallbackMode(set) }
    }
}
