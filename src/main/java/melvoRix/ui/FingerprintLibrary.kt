package melvoRix.ui

import com.solvavo.android.KonyApplication
import com.solvavo.libintf.JSLibrary
import com.solvavo.vm.LuaError

class FingerprintLibrary : JSLibrary() {

    private val TAG = wXR.ig("", (KQ.zg() xor 0x25c).toShort(), (KQ.zg() xor 0x62fc).toShort())
    @Throws(NoSuchMethodException::class, ClassNotFoundException::class, IllegalAccessException::class)
    override fun execute(api: String, inputParam: Array<Any>): Array<Any>? {
        KonyApplication.yg().hmg(
            1, TAG,
            UXR.wg("", (xT.zg() xor 0xffffd8ff.toInt()).toShort(), (xT.zg() xor 0xffffa6d3.toInt()).toShort()) + api
        )
        // the function names are decoded at runtime, one after another
        return when (api.intern()) {
            uXR.Tg("", (Lyg.zg() xor 0x473f).toShort()) -> if (fallbackMode) {
                BiometricBridge.getStatusForAuthenticationMode2(
                    inputParam
                )
            } else {
                FingerprintManager.getStatusForAuthenticationMode3(
                    inputParam
                )
            }

            run {
                val seed = (GH.zg() xor 0xffffa31a.toInt()).toShort()
                val step = (GH.zg() xor 0xffffa4ad.toInt()).toShort()
                val codes = IntArray(12)
                val reader = PQg("")
                var length = 0
                while (reader.oHg()) {
                    val codePoint = reader.lHg()
                    val transform = Jf.yg(codePoint)
                    val offset = transform.kKg(codePoint)
                    codes[length] = transform.UKg(
                        (Tfg.zg[length % Tfg.zg.size].toInt() xor (seed + seed + length * step)) + offset
                    )
                    length++
                }
                String(codes, 0, length)
            } -> {
                if (fallbackMode) {
                    BiometricBridge.authenticateWithConfig(
                        inputParam
                    )
                } else {
                    FingerprintManager.authenticate3(inputParam)
                }
                null
            }
            run {
                val seed = (xH.zg() xor 0xffffb0bc.toInt()).toShort()
                val step = (xH.zg() xor 0xffff8223.toInt()).toShort()
                val codes = IntArray(20)
                val reader = PQg("")
                var length = 0
                while (reader.oHg()) {
                    val codePoint = reader.lHg()
                    val transform = Jf.yg(codePoint)
                    codes[length] = transform.UKg(
                        transform.kKg(codePoint) - (Tfg.zg[length % Tfg.zg.size].toInt() xor (length * step + seed))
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

            run {
                val seed = (QU.zg() xor 0x7289).toShort()
                val codes = IntArray(24)
                val reader = PQg("")
                var length = 0
                while (reader.oHg()) {
                    val codePoint = reader.lHg()
                    val transform = Jf.yg(codePoint)
                    codes[length] = transform.UKg(transform.kKg(codePoint) - (seed + seed + seed + length))
                    length++
                }
                String(codes, 0, length)
            } -> arrayOf<Any>(
                if (fallbackMode) {
                    BiometricBridge.getSupportedAuthenticators(
                        inputParam
                    )
                } else {
                    FingerprintManager.getSupportedBiometrics(
                        inputParam
                    )
                })

            run {
                val seed = (QU.zg() xor 0x3f5d).toShort()
                val step = (QU.zg() xor 0xcff).toShort()
                val codes = IntArray(23)
                val reader = PQg("")
                var length = 0
                while (reader.oHg()) {
                    val codePoint = reader.lHg()
                    val transform = Jf.yg(codePoint)
                    codes[length] = transform.UKg(((length * step) xor seed.toInt()) + transform.kKg(codePoint))
                    length++
                }
                String(codes, 0, length)
            } -> {
                if (fallbackMode) {
                    BiometricBridge.enroll(
                        inputParam
                    )
                }
                null
            }
            else -> throw LuaError(0, TAG, Tfg.zg("", (KQ.zg() xor 0x74be).toShort()) + api)
        }.also {
            KonyApplication.yg().hmg(1, TAG, UXR.Ug("", (yvg.zg() xor 0xffff8f03.toInt()).toShort()))
        }
    }

    override fun getNameSpace(): String {
        // the namespace is decoded at runtime
        val seed = (xT.zg() xor 0xffffc84f.toInt()).toShort()
        val offsetSeed = (xT.zg() xor 0xffffd598.toInt()).toShort()
        val codes = IntArray(24)
        val reader = PQg("")
        var length = 0
        while (reader.oHg()) {
            val codePoint = reader.lHg()
            val transform = Jf.yg(codePoint)
            codes[length] = transform.UKg(seed + length + transform.kKg(codePoint) + offsetSeed)
            length++
        }
        return String(codes, 0, length)
    }

    companion object {
        internal var fallbackMode = true
    }
}
