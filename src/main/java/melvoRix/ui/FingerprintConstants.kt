/*
 * Holds shared values for the fingerprint code: status codes in the 5000 range, biometric type
 * names, Double levels from 1 to 6, and a provider name. StatusCodeMapper translates platform
 * codes into several of these status constants.
 */
package melvoRix.ui

/**
 * Constants used throughout the UI fingerprint authentication system
 */
object FingerprintConstants {
    // Error codes
    const val NONE = 0
    /**
     * STATUS_5000_A and STATUS_5000_B have the same value, so no comparison or when branch can
     * tell them apart.
     */
    const val STATUS_5000_A = 5000
    const val STATUS_5000_B = 5000
    const val STATUS_5001 = 5001
    const val STATUS_5002 = 5002
    const val STATUS_5003 = 5003
    const val STATUS_5004 = 5004
    /**
     * STATUS_5005_A and STATUS_5005 are equal in the same way.
     */
    const val STATUS_5005_A = 5005
    const val STATUS_5005 = 5005
    const val STATUS_5006 = 5006
    const val STATUS_5007 = 5007
    const val STATUS_5008 = 5008
    const val STATUS_5009 = 5009
    const val STATUS_5010 = 5010
    const val STATUS_5011 = 5011
    const val STATUS_5012 = 5012
    const val STATUS_5013 = 5013
    const val STATUS_5014 = 5014
    const val STATUS_5015 = 5015
    const val STATUS_5016 = 5016
    const val STATUS_5018 = 5018
    const val STATUS_5019 = 5019
    const val STATUS_5020 = 5020
    const val STATUS_5021 = 5021
    const val STATUS_5022 = 5022

    // Biometric types
    const val IRIS_TYPE = "iris"
    const val FACE_TYPE = "face"
    const val FINGERPRINT_TYPE = "fingerprint"

    /**
     * The levels are Double, so they compare equal only to Double values, not to Ints.
     */
    const val LEVEL_1 = 1.0
    const val LEVEL_2 = 2.0
    const val LEVEL_3 = 3.0
    const val LEVEL_4 = 4.0
    const val LEVEL_5 = 5.0
    const val LEVEL_6 = 6.0

    // Other constants
    const val FLAG_ONE = 1
    const val PROVIDER_NAME = "KonyFingerPrintManager"
}
