/*
 * Exposes Android biometric and device-credential checks, authentication prompts and enrollment
 * flows to Lua callers as numeric status codes. The public entry points validate their argument
 * arrays and throw LuaError on bad input. They then query BiometricManager or the keyguard, show a
 * BiometricPrompt, or start a settings activity whose result comes back through onActivityResult.
 * Asynchronous outcomes travel as a Message holding the Lua Function in obj and a Bundle in data,
 * passed to sendMessage on KonyMain.jv(). The singleton shares a prompt bound to the current
 * FragmentActivity, an isAuthenticating flag changed under synchronized blocks, and the callbacks
 * saved by authenticateWithConfig and enroll, which must run before any result that reads them.
 */
package melvoRix.ui

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.solvavo.android.KonyApplication
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.ffi.KonyActivityLifeCycleListener
import com.solvavo.vm.Function
import com.solvavo.vm.LuaError
import com.solvavo.vm.LuaNil
import com.solvavo.vm.LuaTable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// Biometric authentication and enrollment for Kony, with results posted to Lua callbacks
@SuppressLint("InlinedApi")
object BiometricBridge : KonyActivityLifeCycleListener() {
    /**
     * Assigned only in authenticateWithConfig, just before the prompt is built and shown. Any read
     * before that first assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var statusCallback: Function
    internal val resultCodeMap: Map<Int, Int>
    internal val statusCodeMap: Map<Int, Int>
    /**
     * Keyed by Double because toAuthenticatorFlags looks up the raw Lua list values as given. An
     * Int or String entry never matches and ends in a LuaError there.
     */
    private val authenticatorFlags: Map<Double, Int>
    /**
     * Bound to one FragmentActivity. onCreate replaces it, and showPrompt creates it lazily while
     * it is still null.
     */
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Set true only after showPrompt returns without throwing. It is cleared by sendCallback and
     * by cancelAuthentication, and authenticateWithConfig reads it to answer an overlapping
     * request with 5004.
     */
    private var isAuthenticating = false
    private val keyguardManager: KeyguardManager
    /**
     * Assigned in enroll and read by enrollBiometrics2 and onActivityResult, so enroll must have
     * run before any 7111, 7112 or 7113 result arrives or the read throws.
     */
    private lateinit var enrollBiometricsCallback: Function
    private val biometricManager: BiometricManager

    /**
     * Runs once, on first access to the object, and needs KonyMain's application context. A failed
     * class or method lookup, or a null result, aborts initialization, so later accesses to the
     * object fail as well.
     */
    init {
        val appContext = KonyMain.getAppContext()
        // Each key comes from a seed value XORed with a constant and truncated to Short, so it
        // lies in -32768..32767 before the arithmetic in the transform lambdas.
        val nameKey = (KeySeed.value() xor 0x2fee).toShort().toInt()
        // Builds the string argument for the reflected getter below. Capacity 8 bounds how many
        // code points decode may write.
        val serviceName = decode("", 8) { index, value -> value - (nameKey + nameKey + nameKey + index) }
        val contextClass = Class.forName(
            PairDecoder.decode("", (KeySeed.value() xor 0x21d5).toShort(), (KeySeed.value() xor 0x1b41).toShort())
        )
        val typeKey = (OffsetSeed.value() xor 0xffff882c.toInt()).toShort().toInt()
        val parameterType = Class.forName(decode("", 16) { index, value ->
            (TableDecoder.keys[index % TableDecoder.keys.size] xor (typeKey + typeKey + index)) + value
        })
        // Looks up a one-argument public method on the resolved class by name, with its parameter
        // type being the class resolved just above.
        val serviceGetter = contextClass.getMethod(
            TableDecoder.decode("", (KeySeed.value() xor 0x20f9).toShort()),
            parameterType
        )
        // Invoked on the application context with the built string. An exception thrown inside the
        // method reaches this point unwrapped through invokeMethod.
        val service = invokeMethod(serviceGetter, appContext, serviceName)
        // A null result stops initialization with a NullPointerException whose message is also
        // produced by decode.
        if (service == null) {
            val messageKey = (ShiftSeed.value() xor 0xffffabe2.toInt()).toShort().toInt()
            throw NullPointerException(decode("", 64) { index, value -> messageKey + index + value })
        }
        // The cast throws ClassCastException if the reflected call returned anything other than a
        // KeyguardManager.
        keyguardManager = service as KeyguardManager
        biometricManager = BiometricManager.from(KonyMain.getAppContext())

        // Lua authenticator values to BiometricManager authenticator flags
        authenticatorFlags = mapOf(
            4.0 to 15,
            5.0 to 255,
            6.0 to 32768
        )
        // Activity result codes to Kony status codes
        resultCodeMap = mapOf(
            -1 to 5012,
            2 to 5013,
            1 to 5014
        )
        // BiometricManager and BiometricPrompt codes to Kony status codes
        statusCodeMap = mapOf(
            10 to 5002,
            13 to 5003,
            5 to 5004,
            14 to 5005,
            1 to 5006,
            11 to 5007,
            12 to 5008,
            7 to 5009,
            3 to 5010,
            9 to 5011,
            0 to 5000,
            -2 to 5015,
            -1 to 5016
        )

        // The prompt can only be created while an activity exists. Otherwise creation waits for
        // onCreate or for the lazy path in showPrompt, and the cast requires that activity to be a
        // FragmentActivity.
        if (KonyMain.getActContext() != null) {
            biometricPrompt = BiometricPrompt(KonyMain.getActContext() as FragmentActivity, BiometricAuthenticationCallback)
        }
        KonyLifecycleDispatcher.addListener(this)
    }

    // Decodes an obfuscated string one code point at a time
    private fun decode(encoded: String, capacity: Int, transform: (index: Int, value: Int) -> Int): String {
        // The buffer is sized by capacity, so input with more code points than capacity throws
        // ArrayIndexOutOfBoundsException. The returned string keeps only the first index entries.
        val codePoints = IntArray(capacity)
        val reader = CodePointReader(encoded)
        var index = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            // Each code point gets its own mapper. The transform sees the mapper's value and its
            // output is converted back by the same mapper, and index counts code points, not
            // chars.
            val mapper = CodePointMapper.of(codePoint)
            codePoints[index] = mapper.fromValue(transform(index, mapper.toValue(codePoint)))
            index++
        }
        return String(codePoints, 0, index)
    }

    // Calls a method reflectively and rethrows what the method itself threw
    private fun invokeMethod(method: Method, target: Any?, vararg args: Any?): Any? {
        try {
            // Making the method accessible lets non-public methods be called through the same
            // path.
            method.isAccessible = true
            return method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
    }

    private fun isDeviceSecured(): Boolean {
        return KeyguardStatus.isSecured(keyguardManager)
    }

    /**
     * Clears isAuthenticating before posting, so the next authenticateWithConfig call is not
     * treated as overlapping. The Bundle carries the status code as key0, the message as key1 and
     * the optional result table as key2, and msg.obj carries the Lua callback.
     */
    @Synchronized
    internal fun sendCallback(statusCode: Int, message: String?, callback: Function, resultTable: LuaTable?) {
        synchronized(this) {
            isAuthenticating = false
            val statusArray = Bundle(3)
            statusArray.putSerializable("key0", Integer.valueOf(statusCode))
            statusArray.putSerializable("key1", message)
            statusArray.putSerializable("key2", resultTable)
            val msg = Message.obtain()
            msg.what = 1
            msg.obj = callback
            msg.data = statusArray
            KonyMain.jv().sendMessage(msg)
        }
    }

    /**
     * ORs the mapped flag of every list entry. For example, [4.0, 6.0] gives 15 or 32768 = 32783,
     * and [5.0, 4.0] gives 255 because 15's bits are already inside 255. A value with no map entry
     * makes !! throw, which is turned into a LuaError naming that value; an empty list yields 0.
     */
    @SuppressLint("WrongConstant")
    private fun toAuthenticatorFlags(authenticatorsTable: LuaTable): Int {
        var flags = 0
        val authenticators = authenticatorsTable.list
        for (s in authenticators) {
            try {
                flags = (flags or authenticatorFlags[s]!!)
            } catch (e: Exception) {
                throw LuaError(0, "KonyFingerPrintManager", "Invalid value for authenticators : " + s)
            }
        }
        return flags
    }

    /**
     * Creates the prompt against the current activity if none exists yet. It then passes a
     * PromptRunnable2 built from promptInfo to KonyMain.Eo, all while holding the object's lock.
     */
    private fun showPrompt(promptInfo: BiometricPrompt.PromptInfo) {
        synchronized(this) {
            if (biometricPrompt == null) {
                biometricPrompt = BiometricPrompt(KonyMain.getActContext() as FragmentActivity, BiometricAuthenticationCallback)
            }
            KonyMain.Eo(PromptRunnable2(promptInfo))
        }
    }

    /**
     * Enrollment path used by enroll below API 30; it looks only at the credential and weak bits.
     * Each branch either sends one status through sendStatus or starts a settings activity whose
     * outcome arrives in onActivityResult.
     */
    @SuppressLint("WrongConstant")
    private fun enrollBiometrics2(deviceCredentialEnabled: Boolean, weakBiometricEnabled: Boolean) {
        var statusCode: Int

        if (weakBiometricEnabled) {
            // Inside this branch weakBiometricEnabled is already true, so bothEnabled simply
            // equals deviceCredentialEnabled.
            val bothEnabled = deviceCredentialEnabled and weakBiometricEnabled
            try {
                if (bothEnabled) {
                    // With both options requested, a secured device already satisfies the
                    // credential option and reports 5018. Otherwise the call retries as weak-only;
                    // for example, mask 255 or 32768 = 33023 lands here and then on the weak
                    // check.
                    if (isDeviceSecured()) {
                        sendStatus(enrollBiometricsCallback, 5018)
                    } else {
                        enrollBiometrics2(false, true)
                    }
                    return
                } else {
                    // Weak-only request: the ability to authenticate with BIOMETRIC_WEAK decides
                    // the outcome.
                    statusCode = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                }
            } catch (e: Exception) {
                // A failure in the weak-only check passes the exception message to
                // KonyApplication.yg().hmg and sends 5019.
                if (!bothEnabled) {
                    KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                    statusCode = 5019
                    sendStatus(enrollBiometricsCallback, statusCode)
                    return
                }
                enrollBiometrics2(true, false)
                statusCode = -1
            }
            // BIOMETRIC_ERROR_NONE_ENROLLED (11) opens the fingerprint enrollment screen with
            // request code 7112 instead of sending a status now.
            if (statusCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                KonyMain.getActContext()
                    .startActivityForResult(Intent(Settings.ACTION_FINGERPRINT_ENROLL), 7112)
                return
            }

        } else {
            // Credential-only request, with the weak bit clear: a secured device reports 5018 at
            // once, otherwise the new-password screen opens with request code 7113.
            if (isDeviceSecured()) {
                sendStatus(enrollBiometricsCallback, 5018)
                return
            } else {
                KonyMain.getActContext().startActivityForResult(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD), 7113)
                return
            }
        }
        // Maps the remaining canAuthenticate result: 0 becomes 5018, -2 and 12 both become 5019,
        // and other codes go through statusCodeMap or pass through unchanged. For example, 1
        // becomes 5006 and an unmapped 8 stays 8.
        if (statusCode == BiometricManager.BIOMETRIC_SUCCESS) {
            statusCode = 5018
        } else if (statusCode != -2 && statusCode != 12) {
            statusCode = statusCodeMap[statusCode] ?: statusCode
        } else {
            statusCode = 5019
        }
        sendStatus(enrollBiometricsCallback, statusCode)
    }

    /**
     * Posts an enrollment or status result with the code wrapped in a LuaTable under "statusCode"
     * as the only Bundle entry, key0. The first argument goes into msg.obj, so callers pass the
     * Lua callback there. Unlike sendCallback, it leaves isAuthenticating unchanged.
     */
    private fun sendStatus(statusArray: Any?, statusCode: Int) {
        val resultTable = LuaTable()
        resultTable.setTable("statusCode" as Any?, statusCode as Any?)
        val bundle = Bundle(2)
        bundle.putSerializable("key0", resultTable)

        val msg = Message.obtain()
        msg.what = 1
        msg.obj = statusArray
        msg.data = bundle
        KonyMain.jv().sendMessage(msg)
    }

    /**
     * Rebinds the prompt to the activity being created, so later authentications use it instead of
     * an earlier activity; the cast requires a FragmentActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        biometricPrompt = BiometricPrompt(KonyMain.getActContext() as FragmentActivity, BiometricAuthenticationCallback)
    }

    /**
     * Handles returns from the three enrollment screens, 7111 started by enroll and 7112 and 7113
     * started by enrollBiometrics2. Any other request code is ignored.
     */
    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On API 30 and above only resultCode decides: 0 or 2 send 5021, 1 or 3 send 5020, and
            // any other code, such as -1, sends nothing.
            7111, 7112, 7113 -> if (Build.VERSION.SDK_INT >= 30) {
                when (resultCode) {
                    0, 2 -> sendStatus(enrollBiometricsCallback, 5021)

                    1, 3 -> sendStatus(enrollBiometricsCallback, 5020)
                }
            } else if (requestCode == 7113) {
                sendStatus(enrollBiometricsCallback, if (isDeviceSecured()) 5020 else 5021)
            } else {
                val statusCode: Int
                try {
                    // Fingerprint enrollment is judged by canAuthenticate(255), the mask this
                    // class maps from 5.0. Success gives 5020 and any other result gives 5021,
                    // while an exception sends 5019 and returns.
                    statusCode = if (biometricManager.canAuthenticate(255) == BiometricManager.BIOMETRIC_SUCCESS) {
                        5020
                    } else {
                        5021
                    }
                } catch (e: Exception) {
                    sendStatus(enrollBiometricsCallback, 5019)
                    KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                    return
                }
                sendStatus(enrollBiometricsCallback, statusCode)
            }
        }
    }

    /* Runs on the UI thread for showPrompt (PromptRunnable2) */
    @JvmStatic
    fun authenticate2(promptInfo: BiometricPrompt.PromptInfo) {
        // Does nothing while no prompt has been created.
        biometricPrompt?.authenticate(promptInfo)
    }

    /**
     * Acts only when both an activity and a prompt exist. Otherwise nothing is cancelled and
     * isAuthenticating keeps its value.
     */
    fun cancelAuthentication() {
        synchronized(this) {
            if (KonyMain.getActContext() != null && biometricPrompt != null) {
                biometricPrompt?.cancelAuthentication()
                isAuthenticating = false
            }
        }
    }

    /**
     * Requires params[0] to be a LuaTable. Each list entry is compared with three names produced
     * by the decoders. On a match, a PackageManager is fetched through a reflected getter on the
     * application context and a reflected boolean query is called on it with a built string. The
     * entry is stored with 1.0 when the query returns true and 2.0 otherwise, and entries matching
     * none of the names are left out of the result.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class)
    fun getSupportedAuthenticators(params: Array<Any?>?): LuaTable {
        if (params?.get(0) is LuaTable) {
            val resultTable = LuaTable()
            val resultTables = (params[0] as LuaTable).list
            for (resultValue in resultTables) {
                // The comparison names are rebuilt on every iteration; they depend only on seed
                // values, never on resultValue.
                val firstKey = (OffsetSeed.value() xor 0xffffc6f5.toInt()).toShort().toInt()
                val firstName = decode("", 4) { index, value -> value - (firstKey + firstKey + index) }
                val support: Double
                if (resultValue == firstName) {
                    val appContext = KonyMain.getAppContext()
                    val classKey = (MaskSeed.value() xor 0xffff93c7.toInt()).toShort().toInt()
                    val contextClass = Class.forName(decode("", 23) { index, value ->
                        classKey + classKey + classKey + index + value
                    })
                    val getterKey = (MaskSeed.value() xor 0xffffd1ea.toInt()).toShort().toInt()
                    val managerGetter = contextClass.getMethod(decode("", 17) { index, value -> value - (getterKey xor index) })
                    // The getter takes no arguments, and its result must cast to PackageManager or
                    // a ClassCastException is thrown.
                    val manager = invokeMethod(managerGetter, appContext) as PackageManager
                    val argumentKey = (OffsetSeed.value() xor 0xffff809f.toInt()).toShort().toInt()
                    val argumentShift = (OffsetSeed.value() xor 0xffffe19e.toInt()).toShort().toInt()
                    val queryArgument = decode("", 32) { index, value -> value - (argumentKey + index) - argumentShift }
                    val ownerKey = (StepSeed.value() xor 0xffffd1dc.toInt()).toShort().toInt()
                    val ownerShift = (StepSeed.value() xor 0xffffc597.toInt()).toShort().toInt()
                    val managerClass = Class.forName(decode("", 33) { index, value -> value - (ownerKey + index) + ownerShift })
                    val typeKey = (StepSeed.value() xor 0xffffe6d7.toInt()).toShort().toInt()
                    val argumentType = Class.forName(decode("", 16) { index, value ->
                        value - (TableDecoder.keys[index % TableDecoder.keys.size] xor (typeKey + index))
                    })
                    val queryBase = (KeySeed.value() xor 0x3e40).toShort().toInt()
                    val queryStep = (KeySeed.value() xor 0x3a35).toShort().toInt()
                    val query = managerClass.getMethod(
                        decode("", 16) { index, value -> value - (index * queryStep xor queryBase) },
                        argumentType
                    )
                    // Calls the query on the PackageManager with one string. The next line
                    // requires a Boolean result, and a thrown exception propagates unwrapped.
                    val queryResult = invokeMethod(query, manager, queryArgument)
                    support = if (!(queryResult as Boolean)) 2.0 else 1.0
                } else if (resultValue == PairDecoder.decodeReversed(
                        "",
                        (PadSeed.value() xor 0x3843).toShort(),
                        (PadSeed.value() xor 0x72c4).toShort()
                    )
                ) {
                    // Same getter, argument and query sequence as the first branch, with every
                    // name built by a different decoder.
                    val appContext = KonyMain.getAppContext()
                    val contextClass = Class.forName(TableDecoder.decodeWithBase("", (BaseSeed.value() xor 0x5908).toShort()))
                    val getterKey = (StepSeed.value() xor 0xffffa606.toInt()).toShort().toInt()
                    val managerGetter = contextClass.getMethod(decode("", 17) { index, value -> (getterKey xor index) + value })
                    val manager = invokeMethod(managerGetter, appContext) as PackageManager
                    val argumentKey = (PadSeed.value() xor 0x35ea).toShort().toInt()
                    val argumentStep = (PadSeed.value() xor 0x3097).toShort().toInt()
                    val queryArgument = decode("", 32) { index, value ->
                        (TableDecoder.keys[index % TableDecoder.keys.size] xor (argumentKey + argumentKey + index * argumentStep)) + value
                    }
                    val managerClass = Class.forName(
                        ShiftDecoder.decode(
                            "",
                            (MaskSeed.value() xor 0xfffffc57.toInt()).toShort(),
                            (MaskSeed.value() xor 0xffff9fc4.toInt()).toShort()
                        )
                    )
                    val argumentType = Class.forName(TableDecoder.decodeWithMask("", (KeySeed.value() xor 0x20f5).toShort()))
                    val query = managerClass.getMethod(
                        PairDecoder.decode(
                            "",
                            (StepSeed.value() xor 0xffffcf4d.toInt()).toShort(),
                            (StepSeed.value() xor 0xffffb687.toInt()).toShort()
                        ),
                        argumentType
                    )
                    val queryResult = invokeMethod(query, manager, queryArgument)
                    support = if (!(queryResult as Boolean)) 2.0 else 1.0
                } else {
                    // An entry that matches none of the three names is skipped and never appears
                    // in resultTable.
                    if (resultValue != PairDecoder.decodeSingle("", (StepSeed.value() xor 0xffffbdf3.toInt()).toShort())) {
                        continue
                    }
                    val appContext = KonyMain.getAppContext()
                    val classKey = (StepSeed.value() xor 0xffff9838.toInt()).toShort().toInt()
                    val contextClass = Class.forName(decode("", 23) { index, value -> value - (classKey + index) })
                    val managerGetter = contextClass.getMethod(
                        MaskDecoder.decode(
                            "",
                            (ShiftSeed.value() xor 0xffff8948.toInt()).toShort(),
                            (ShiftSeed.value() xor 0xffff8673.toInt()).toShort()
                        )
                    )
                    val manager = invokeMethod(managerGetter, appContext) as PackageManager
                    val queryArgument = TableDecoder.decodeWithStep("", (PadSeed.value() xor 0x23f).toShort())
                    val ownerKey = (ShiftSeed.value() xor 0xffff9de2.toInt()).toShort().toInt()
                    // Builds the owning class name with capacity 33, so the decoded name may hold
                    // at most 33 code points.
                    val managerClass = Class.forName(decode("", 33) { index, value -> value - (ownerKey + ownerKey + index) })
                    val typeKey = (SaltSeed.value() xor 0x20ab).toShort().toInt()
                    val argumentType = Class.forName(decode("", 16) { index, value ->
                        typeKey + typeKey + typeKey + index + value
                    })
                    val queryKey = (PadSeed.value() xor 0x20a5).toShort().toInt()
                    val query = managerClass.getMethod(
                        decode("", 16) { index, value -> value - (queryKey xor index) },
                        argumentType
                    )
                    val queryResult = invokeMethod(query, manager, queryArgument)
                    support = if (!(queryResult as Boolean)) 2.0 else 1.0
                }
                // Keys are the entries exactly as passed, so a repeated entry overwrites itself
                // with the same value.
                resultTable.setTable(resultValue, support)
            }
            return resultTable
        }
        // Reached when params is null or params[0] is not a LuaTable; the error type and message
        // are both produced by decoders.
        val errorType = OffsetDecoder.decode(
            "",
            (OffsetSeed.value() xor 0xffff8a69.toInt()).toShort(),
            (OffsetSeed.value() xor 0xfffffb94.toInt()).toShort()
        )
        val messageBase = (BaseSeed.value() xor 0x2236).toShort().toInt()
        val messageShift = (BaseSeed.value() xor 0x332).toShort().toInt()
        val errorMessage = decode("", 48) { index, value -> value - (messageBase + index) + messageShift }
        throw LuaError(0, errorType, errorMessage)
    }

    /**
     * Returns a one-element array whose status depends on params[0], truncated to Int so 0.7
     * counts as mode 0. Mode 0 asks BiometricManager.canAuthenticate, and mode 1 reports 5000 or
     * 5005 from the keyguard check. The value then goes through statusCodeMap, so 11 becomes 5007
     * and 0 becomes 5000, while values without a key, such as 5000, 5005 or 5015, are returned
     * unchanged.
     */
    @SuppressLint("WrongConstant")
    fun getStatusForAuthenticationMode2(params: Array<Any?>?): Array<Any?> {
        // The -1 start value is always replaced, because each branch either assigns a result or
        // throws.
        var isAuthAvailable = -1
        if (params != null && params.isNotEmpty() && params[0] is Double) {
            when ((params[0] as Double).toInt()) {
                0 -> {
                    if (params.size >= 2 && params[1] is LuaTable) {
                        val authenticatorTable = (params[1] as LuaTable).getTable("authenticators")
                        // authenticators must be a non-empty LuaTable; LuaNil, an empty table or
                        // any other type throws before canAuthenticate is reached.
                        if (authenticatorTable !is LuaTable || authenticatorTable.size() <= 0) {
                            throw LuaError(0, "KonyFingerPrintManager", "Invalid values for authenticators")
                        }
                        try {
                            isAuthAvailable = biometricManager.canAuthenticate(toAuthenticatorFlags(authenticatorTable))
                        } catch (e: Exception) {
                            // A failure here yields 5015 directly. The default path below yields
                            // -2, which statusCodeMap also turns into 5015.
                            isAuthAvailable = 5015
                            KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                        }
                    } else {
                        // With no config table the weak authenticator is used; the note about this
                        // is passed to KonyApplication.yg().hmg with first argument 0.
                        KonyApplication.yg().hmg(
                            0,
                            "KonyFingerPrintManager",
                            "getStatusForAuthenticationMode() invoked with default Weak Authenticator"
                        )
                        try {
                            isAuthAvailable = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        } catch (e: Exception) {
                            isAuthAvailable = -2
                            KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                        }
                    }
                }

                1 -> {
                    // Mode 1 ignores params[1] and depends only on the keyguard check.
                    isAuthAvailable = if (isDeviceSecured()) 5000 else 5005
                }

                else -> throw LuaError(0, "KonyFingerPrintManager", "Invalid param for getStatusForAuthenticationMode()")
            }
            return arrayOf<Any?>(statusCodeMap[isAuthAvailable] ?: isAuthAvailable)
        } else {
            throw LuaError(0, "KonyFingerPrintManager", "Invalid params for getStatusForAuthenticationMode()")
        }
    }

    /**
     * Validates [mode as Double, callback as Function, config as LuaTable] and accepts only mode
     * 0. It builds a PromptInfo from the config and shows it. Nothing is returned; the callback is
     * stored in statusCallback, and build or show failures are sent through sendCallback with
     * 5015.
     */
    @SuppressLint("WrongConstant")
    fun authenticateWithConfig(authenticationModeInfo: Array<Any?>?) {
        synchronized(this) {
            synchronized(this) {
                if (authenticationModeInfo != null && authenticationModeInfo.size >= 3
                    && authenticationModeInfo[0] is Double
                    && authenticationModeInfo[1] is Function
                    && authenticationModeInfo[2] is LuaTable
                ) {
                    val authenticationMode = (authenticationModeInfo[0] as Double).toInt()
                    if (authenticationMode == 0) {
                        // With no current activity, 5022 is posted to the callback through
                        // sendStatus.
                        if (KonyMain.getActContext() == null) {
                            sendStatus(
                                authenticationModeInfo[1],
                                5022
                            )
                        }
                        // An overlapping request is answered with 5004 through sendCallback, which
                        // also clears isAuthenticating.
                        if (isAuthenticating) {
                            sendCallback(5004, "", authenticationModeInfo[1] as Function, null)
                        }
                        val builder: BiometricPrompt.PromptInfo.Builder = BiometricPrompt.PromptInfo.Builder()
                        val biometricConfig = authenticationModeInfo[2] as LuaTable
                        val promptMessage = biometricConfig.getTable("promptMessage")
                        // promptMessage is required and must be a String; LuaNil or any other type
                        // throws LuaError.
                        if (promptMessage !is String) {
                            throw LuaError(0, "KonyFingerPrintManager", "Invalid prompt Message")
                        }
                        builder.setTitle(promptMessage as CharSequence)
                        // subTitle and description are optional. LuaNil and null count as absent,
                        // and a non-String value is ignored rather than rejected.
                        val subTitle = biometricConfig.getTable("subTitle")
                            ?.let {
                                if (it == LuaNil.nil) {
                                    null
                                } else {
                                    it
                                }
                            }
                        if (subTitle != null && subTitle is String) {
                            builder.setSubtitle(subTitle as CharSequence)
                        }
                        val description = biometricConfig.getTable("description")
                            ?.let {
                                if (it == LuaNil.nil) {
                                    null
                                } else {
                                    it
                                }
                            }
                        if (description != null && description is String) {
                            builder.setDescription(description as CharSequence)
                        }
                        // authenticators has three cases: LuaNil falls back to
                        // deviceCredentialAllowed, a non-empty table becomes a flag mask, and
                        // anything else, including an empty table, throws.
                        val authenticators = biometricConfig.getTable("authenticators")
                        var fetchFallbackText = true
                        if (authenticators == LuaNil.nil) {
                            var deviceCredentialAllowed: Any? =
                                biometricConfig.getTable("deviceCredentialAllowed")
                            deviceCredentialAllowed =
                                if (deviceCredentialAllowed == LuaNil.nil) null else deviceCredentialAllowed
                            // The converted value counts only when it casts to true and the device
                            // is secured. In that case device credentials are allowed and no
                            // negative button is set.
                            deviceCredentialAllowed = CommonUtil.wg(deviceCredentialAllowed)
                            if (deviceCredentialAllowed != null && (deviceCredentialAllowed as Boolean) && isDeviceSecured()) {
                                builder.setDeviceCredentialAllowed(true)
                                fetchFallbackText = false
                            }
                        } else if (authenticators !is LuaTable || authenticators.size() <= 0) {
                            throw LuaError(0, "KonyFingerPrintManager", "Invalid values for authenticators")
                        } else {
                            val authenticatorFlags: Int = toAuthenticatorFlags(authenticators)
                            builder.setAllowedAuthenticators(authenticatorFlags)
                            // A negative button is needed only while the 32768 credential bit is
                            // clear. For example, [4.0] gives 15 and 15 and 32768 = 0, so a text
                            // is set, while [4.0, 6.0] gives 32783 and skips it.
                            fetchFallbackText = (authenticatorFlags and 32768) != 32768
                        }
                        if (fetchFallbackText) {
                            // This default text is used when negativeButtonText is missing, LuaNil
                            // or not a String.
                            var negativeButtonText: Any? = "Negative Button"
                            val fallback = biometricConfig.getTable("negativeButtonText")
                                ?.let {
                                    if (it == LuaNil.nil) {
                                        null
                                    } else {
                                        it
                                    }
                                }
                            if (fallback != null && fallback is String) {
                                negativeButtonText = fallback
                            }
                            builder.setNegativeButtonText(negativeButtonText as CharSequence)
                        }
                        val confirmationRequired = biometricConfig.getTable("confirmationRequired")

                        val finalConfirmRequired = confirmationRequired?.let {
                            if (it == LuaNil.nil) {
                                null
                            } else {
                                it
                            }
                        }

                        // confirmationRequired is applied only when present, not LuaNil, and
                        // CommonUtil.wg returns a Boolean. Otherwise the builder keeps its own
                        // default.
                        if (finalConfirmRequired != null) {
                            val confirm =
                                CommonUtil.wg(finalConfirmRequired)
                            if (confirm != null) {
                                if (confirm is Boolean) {
                                    val isConfirmationRequired: Boolean =
                                        confirm
                                    builder.setConfirmationRequired(isConfirmationRequired)
                                }
                            }
                        }
                        // Stored before building, so the callback is already set when showPrompt
                        // hands the prompt off and when a build failure is reported below.
                        statusCallback = authenticationModeInfo[1] as Function
                        try {
                            val promptInfo = builder.build()
                            showPrompt(promptInfo)
                            // Set only after showPrompt returns. If build or showPrompt throws,
                            // sendCallback leaves the flag false and posts 5015 with the exception
                            // message.
                            isAuthenticating = true
                        } catch (e: Exception) {
                            KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                            val message = e.message
                            sendCallback(5015, message, statusCallback, null)
                        }
                    } else {
                        throw LuaError(0, "KonyFingerPrintManager", "Invalid authenticationMode")
                    }
                } else {
                    throw LuaError(0, "KonyFingerPrintManager", "Invalid arguments for authenticate()")
                }
            }
        }
    }

    /**
     * params[0] must be a table whose authenticators and callback keys are not LuaNil. A non-table
     * or empty authenticators value defaults to mask 32768. On API 30 and above one
     * canAuthenticate call on the whole mask decides; below that, enrollBiometrics2 handles the
     * weak and credential bits.
     */
    @SuppressLint("WrongConstant")
    fun enroll(params: Array<Any?>?) {
        if (params != null && params.isNotEmpty() && params[0] is LuaTable) {
            // Kotlin's infix or evaluates both lookups. Either key being LuaNil.nil, compared by
            // identity, throws LuaError 101.
            if (((params[0] as LuaTable).getTable("authenticators") === LuaNil.nil)
                or ((params[0] as LuaTable).getTable("callback") === LuaNil.nil)
            ) {
                throw LuaError(101, "Error", "Null or invalid object passed")
            }
            var authenticators = (params[0] as LuaTable).getTable("authenticators")
            val authenticatorFlags = if (authenticators is LuaTable && authenticators.size() > 0) {
                toAuthenticatorFlags(authenticators)
            } else {
                32768
            }
            authenticators =
                (params[0] as LuaTable).getTable("callback")
            // The callback value must be a Function or the cast throws. It is kept for this call
            // and for the later onActivityResult.
            enrollBiometricsCallback = authenticators as Function
            if (KonyMain.getActContext() == null) {
                sendStatus(
                    enrollBiometricsCallback,
                    5022
                )
            } else {
                // Bits are tested by masking. Since 255 contains every bit of 15, mask 15 sets
                // strong but not weak, while 255 sets both. For example, 32783 from [4.0, 6.0]
                // gives weak false, credential true and strong true.
                val weakBiometricEnabled = (authenticatorFlags and BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.Authenticators.BIOMETRIC_WEAK
                val deviceCredentialEnabled = (authenticatorFlags and BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.Authenticators.DEVICE_CREDENTIAL
                val strongBiometricEnabled = (authenticatorFlags and BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.Authenticators.BIOMETRIC_STRONG
                if (Build.VERSION.SDK_INT >= 30) {
                    val status: Int
                    try {
                        // A failure in the check posts 5015 and passes the exception message to
                        // KonyApplication.yg().hmg.
                        status = biometricManager.canAuthenticate(authenticatorFlags)
                    } catch (e: Exception) {
                        sendStatus(enrollBiometricsCallback, 5015)
                        KonyApplication.yg().hmg(2, "KonyFingerPrintManager", e.message)
                        return
                    }
                    when (status) {
                        BiometricManager.BIOMETRIC_SUCCESS -> {
                            sendStatus(enrollBiometricsCallback, 5018)
                        }

                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                            // No enrolled authenticator: the biometric enrollment screen opens
                            // with the requested mask as an extra and request code 7111, and the
                            // outcome is sent from onActivityResult.
                            val enrollIntent = Intent("android.settings.BIOMETRIC_ENROLL")
                            enrollIntent.putExtra(
                                "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED",
                                authenticatorFlags
                            )
                            KonyMain.getActContext()
                                .startActivityForResult(enrollIntent, 7111)
                            return
                        }

                        else -> {
                            // -2 and 12 both become 5019. Other codes go through statusCodeMap, so
                            // 1 becomes 5006, or pass through unchanged when unmapped.
                            val statusCode = if (status == -2 || status == 12) {
                                5019
                            } else {
                                statusCodeMap[status] ?: status
                            }
                            sendStatus(enrollBiometricsCallback, statusCode)
                        }
                    }
                } else {
                    if (!deviceCredentialEnabled && !weakBiometricEnabled && strongBiometricEnabled) {
                        // Strong-only enrollment is not offered below API 30
                        sendStatus(
                            enrollBiometricsCallback,
                            5019
                        )
                    } else {
                        // The remaining cases below API 30 come here, such as mask 255 with weak
                        // and strong set or 32768 with credential only.
                        enrollBiometrics2(deviceCredentialEnabled, weakBiometricEnabled)
                    }
                }
            }
        } else {
            // Thrown when params is null, empty, or params[0] is not a LuaTable.
            throw LuaError(0, "KonyFingerPrintManager", "Invalid params for enrollBiometrics()")
        }
    }
}
