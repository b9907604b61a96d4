/*
 * Holds compile-time constants: integer codes CODE_5011 through CODE_5033, each equal to the
 * number in its own name with no gaps, plus a string TAG. As const vals in an object, they are
 * inlined wherever Kotlin code reads them.
 */
package melvoRix.ui

object AppUpdateConstants {
    const val CODE_5011 = 5011
    const val CODE_5012 = 5012
    const val CODE_5013 = 5013
    const val CODE_5014 = 5014
    const val CODE_5015 = 5015
    const val CODE_5016 = 5016

    const val CODE_5017 = 5017

    const val CODE_5018 = 5018
    const val CODE_5019 = 5019
    const val CODE_5020 = 5020
    const val CODE_5021 = 5021
    const val CODE_5022 = 5022
    const val CODE_5023 = 5023
    const val CODE_5024 = 5024
    const val CODE_5025 = 5025
    const val CODE_5026 = 5026
    const val CODE_5027 = 5027
    const val CODE_5028 = 5028
    const val CODE_5029 = 5029
    const val CODE_5030 = 5030
    const val CODE_5031 = 5031
    const val CODE_5032 = 5032
    const val CODE_5033 = 5033
    const val TAG = "KonyAppUpdateManager"
}
