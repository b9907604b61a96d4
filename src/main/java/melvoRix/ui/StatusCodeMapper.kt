/*
 * Translates a fixed set of platform biometric codes into FingerprintConstants status values and
 * returns every other code unchanged. Being an (Int) -> Int object, it can be passed directly
 * wherever a mapping function is expected.
 */
package melvoRix.ui

/**
 * Maps Android biometric status codes to the module's status codes
 */
object StatusCodeMapper : (Int) -> Int {
    fun mapStatusCode(code: Int): Int {
        return when (code) {
            0 -> FingerprintConstants.STATUS_5000_A
            1 -> FingerprintConstants.STATUS_5006
            3 -> FingerprintConstants.STATUS_5010
            5 -> FingerprintConstants.STATUS_5004
            7 -> FingerprintConstants.STATUS_5009
            9 -> FingerprintConstants.STATUS_5011
            10 -> FingerprintConstants.STATUS_5002
            // Codes 11 and 14 both become 5005. An unlisted code such as 4 comes back as 4.
            11, 14 -> FingerprintConstants.STATUS_5005_A
            12 -> FingerprintConstants.STATUS_5008
            13 -> FingerprintConstants.STATUS_5003
            else -> code
        }
    }

    override fun invoke(code: Int): Int {
        return mapStatusCode(code)
    }
}
