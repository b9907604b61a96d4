/*
 * Routes script calls in one namespace to security-provider installation, a listing of installed
 * java.security providers, GooglePlayServiceManager checks and dialogs, and AppUpdateHandler
 * update calls. execute logs the request and then walks a fixed chain of candidate method names.
 * Each candidate is rebuilt only when the chain reaches it and is compared by identity with the
 * interned call name. On a match, the branch validates the arguments, delegates to a newly created
 * helper object and leaves the chain. Method names, log texts, error messages and the public
 * constants are all built at runtime from seeds through decodeCodePoints or the decoder objects.
 */
package melvoRix.ui

import com.solvavo.android.KonyApplication
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.libintf.JSLibrary
import com.solvavo.vm.Function
import com.solvavo.vm.LuaError
import com.solvavo.vm.LuaTable
import java.security.Provider
import java.security.Security

/**
 * Holds no instance state, and every branch creates its helper object inside the call, so nothing
 * carries over from one execute call to the next.
 */
class SecurityLibrary : JSLibrary() {
    /**
     * Entry point for all the javascript calls that handle Security provider and Google Play Services operations.
     *
     * @param api Name of method which was called from Javascript
     * @param params The arguments passed from the Javascript call
     * @return The value returned by the called method, or null if it returns none
     * @throws LuaError on a missing or mistyped parameter
     */
    override fun execute(api: String, params: Array<Any?>): Array<Any?>? {
        val method = api.intern()
        val logger = KonyApplication.yg()
        // toShort keeps only the low 16 bits of the xor, so an Int such as 0x1ABCD becomes the
        // Short -21555 (0xABCD), which is sign-extended again when it is added to an Int in the
        // transform.
        val requestLogSeed = (DeltaSeed.value() xor 0xfffff162.toInt()).toShort()
        val requestLogPrefix = decodeCodePoints("", 16) { i, v -> requestLogSeed + i + v }
        val logTag = KeyTable.decodeLabel("", (BetaSeed.value() xor 0xe91).toShort())
        // Logs at level 1 before dispatch; the same logTag is reused for the provider-list log and
        // the closing response log.
        logger.log(1, logTag, requestLogPrefix + method)
        val installMethod = SymbolDecoder.decodeName("", (DeltaSeed.value() xor 0xffff8404.toInt()).toShort())
        val typeErrorSeed = (BetaSeed.value() xor 0xd89).toShort()
        val typeError = decodeCodePoints("", 39) { i, v -> v - (typeErrorSeed.toInt() xor i) }
        val argCountSeed = (AlphaSeed.value() xor 0x2feb).toShort()
        val argCountOffset = (AlphaSeed.value() xor 0x2412).toShort()
        val argCountError = decodeCodePoints("", 42) { i, v -> v - (argCountSeed + i) - argCountOffset }
        // This code is the second argument of every LuaError thrown below; the first argument is
        // 100 for a missing argument and 101 for a wrong type.
        val securityLibErrCode = MessageDecoder.decode(
            "",
            (EtaSeed.value() xor 0x325e).toShort(),
            (EtaSeed.value() xor 0x4cc8).toShort()
        )
        // API names are compared by identity after interning
        var apiName = StringPool.intern(method)
        // Stays null for branches that produce no value and for names that match no candidate, so
        // an unknown API returns null instead of throwing.
        var result: Array<Any?>? = null
        // return@dispatch leaves only this run block, so the response log and the return below
        // still execute after a matched branch.
        run dispatch@{
            if (apiName === StringPool.intern(installMethod)) {
                // The count is checked before params[0] is read, so an empty array raises LuaError
                // 100 instead of an index exception.
                if (params.size < 1) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }
                val tab = params[0]
                if (tab !is LuaTable) {
                    throw LuaError(101, securityLibErrCode, typeError + apiName)
                }
                // Returns no value, so result stays null for this API.
                SecurityProviderInstaller().installSecurityProvider(tab)
                return@dispatch
            }

            // Each candidate is decoded only when every earlier comparison has failed, so names
            // late in the chain cost more decoding work per call.
            val installAsyncSeed = (DeltaSeed.value() xor 0xffffacc7.toInt()).toShort()
            // Cycles through KeyTable.keys by i % size, so the table must not be empty or the
            // modulo would divide by zero.
            val installAsyncMethod = decodeCodePoints("", 28) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (installAsyncSeed + i))
            }
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(installAsyncMethod)) {
                if (params.size < 1) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }
                val tab = params[0]
                if (tab !is LuaTable) {
                    throw LuaError(101, securityLibErrCode, typeError + apiName)
                }
                SecurityProviderInstaller().installSecurityProviderAsync(tab)
                return@dispatch
            }

            val providersMethod = LabelDecoder.decode(
                "",
                (DeltaSeed.value() xor 0xffffe72c.toInt()).toShort(),
                (DeltaSeed.value() xor 0xffffb4d6.toInt()).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(providersMethod)) {
                // Security.getProviders returns the installed providers in preference order, and
                // the table keeps that order.
                val securityProviders: Array<Provider> = Security.getProviders()
                val table = LuaTable()
                for (securityProvider in securityProviders) {
                    table.add(securityProvider.name as String)
                }
                // Logs the collected names at level 0 before the table is returned.
                KonyApplication.yg().log(
                    0,
                    logTag,
                    ConstantDecoder.decode("", (EpsilonSeed.value() xor 0xffff861a.toInt()).toShort()) + table.list
                )
                // The result is a one-element array holding the table itself.
                result = arrayOf<Any?>(table)
                return@dispatch
            }

            val renewErrorSeed = (AlphaSeed.value() xor 0x6a59).toShort()
            val renewErrorStep = (AlphaSeed.value() xor 0x2af2).toShort()
            // This message serves both the missing-argument and the wrong-type case of the renew
            // API, and both use code 100.
            val renewParamError = decodeCodePoints("", 31) { i, v ->
                (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (renewErrorSeed + renewErrorSeed + i * renewErrorStep)) + v
            }
            val renewMethodSeed = (BetaSeed.value() xor 0x75be).toShort()
            val renewMethodStep = (BetaSeed.value() xor 0x67bf).toShort()
            val renewMethod = decodeCodePoints("", 11) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (i * renewMethodStep + renewMethodSeed))
            }
            apiName = StringPool.intern(apiName)
            // Kept in its own variable because the same interned name is compared again at the end
            // of the chain.
            val internedRenewMethod = StringPool.intern(renewMethod)
            if (apiName === internedRenewMethod) {
                // The || short-circuits, so params[0] is never read when the array is empty.
                if (params.isEmpty() || params[0] !is LuaTable) {
                    throw LuaError(100, securityLibErrCode, renewParamError + apiName)
                }
                // The whole params array is passed on, not only the validated table.
                RenewProviderTask().execute(params)
                return@dispatch
            }

            val enabledMethod = KeyTable.decodeSymbol("", (EtaSeed.value() xor 0x7013).toShort())
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(enabledMethod)) {
                // No arguments are read, so extra parameters are ignored.
                result = arrayOf<Any?>(GooglePlayServiceManager().isEnabled())
                return@dispatch
            }

            val availabilityMethod = LiteralDecoder.decodeLiteral(
                "",
                (GammaSeed.value() xor 0xffffefcf.toInt()).toShort(),
                (GammaSeed.value() xor 0xfffff050.toInt()).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(availabilityMethod)) {
                // Takes no type check: an empty call passes null, and whatever CommonUtil.Hg
                // returns for the first argument is forwarded unchanged.
                val intNum1 = if (params.isEmpty()) null else CommonUtil.Hg(params[0], 1)
                result = arrayOf<Any?>(GooglePlayServiceManager().isGooglePlayServicesAvailable(intNum1))
                return@dispatch
            }

            val notificationSeed = (BetaSeed.value() xor 0x4cdf).toShort()
            val notificationMethod = decodeCodePoints("", 21) { i, v ->
                (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (notificationSeed + notificationSeed + i)) + v
            }
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(notificationMethod)) {
                if (params.isEmpty()) {
                    // Uses its own message text here instead of argCountError, with the same code
                    // 100.
                    throw LuaError(
                        100,
                        securityLibErrCode,
                        TextDecoder.decode(
                            "",
                            (GammaSeed.value() xor 0xffffc161.toInt()).toShort(),
                            (GammaSeed.value() xor 0xffffabf7.toInt()).toShort()
                        ) + apiName
                    )
                }
                val errCode = CommonUtil.Hg(params[0], 1)
                // Only a Double continues; toInt truncates toward zero, so 2.9 becomes 2 and -1.5
                // becomes -1.
                if (errCode !is Double) {
                    val messageSeed = (BetaSeed.value() xor 0x596c).toShort()
                    val message = decodeCodePoints("", 39) { i, v -> v - (messageSeed + i) }
                    throw LuaError(101, securityLibErrCode, message + apiName)
                }
                result = arrayOf<Any?>(GooglePlayServiceManager().showErrorNotification(errCode.toInt()))
                return@dispatch
            }

            val resolutionSeed = (EtaSeed.value() xor 0x6d64).toShort()
            val resolutionIntentMethod = decodeCodePoints("", 20) { i, v -> resolutionSeed + i + v }
            // This type-error text is shared by the resolution, invoke, resolvable, status,
            // custom-notification and dialog branches.
            val invalidParamTypes = KeyTable.decodeLabel("", (BetaSeed.value() xor 0x7868).toShort())
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(resolutionIntentMethod)) {
                // All three arguments must be present before any of them is read.
                if (params.size < 3) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }

                val intNum1 = CommonUtil.Hg(params[0], 1)
                val intNum2 = CommonUtil.Hg(params[1], 1)
                val function = params[2]

                // A failure in any one of the three arguments produces the same 101 error; the
                // message does not say which argument was wrong.
                if (intNum1 !is Double || intNum2 !is Double || function !is Function) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }

                // Both numbers are truncated, so for example 3.0 and 9.7 arrive as 3 and 9.
                GooglePlayServiceManager().raiseGooglePlayErrorResolutionIntent(intNum1.toInt(), intNum2.toInt(), function)
                return@dispatch
            }

            val invokeMethod = SymbolDecoder.decodeName("", (EtaSeed.value() xor 0x595d).toShort())
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(invokeMethod)) {
                if (params.isEmpty()) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }
                val function = params[0]
                if (function !is Function) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }
                // The lambda that calls callFunction is handed to KonyMain.Eo instead of being run
                // here, and this branch returns null.
                KonyMain.Eo { callFunction(function) }
                return@dispatch
            }

            val resolvableSeed = (ThetaSeed.value() xor 0x418f).toShort()
            val resolvableMethod = decodeCodePoints("", 21) { i, v -> v - (resolvableSeed.toInt() xor i) }
            // Shared as the empty-argument message by the resolvable and status branches.
            val noParams = ResourceDecoder.decode(
                "",
                (EpsilonSeed.value() xor 0xffff9541.toInt()).toShort(),
                (EpsilonSeed.value() xor 0xffffd0f4.toInt()).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(resolvableMethod)) {
                if (params.isEmpty()) {
                    throw LuaError(100, securityLibErrCode, noParams + apiName)
                }

                val intNum1 = CommonUtil.Hg(params[0], 1)

                if (intNum1 !is Double) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }

                // Returns the helper's answer wrapped in a one-element array.
                result = arrayOf<Any?>(GooglePlayServiceManager().isUserResolvableError(intNum1.toInt()))
                return@dispatch
            }

            val statusMethod = MessageDecoder.decode(
                "",
                (AlphaSeed.value() xor 0x402a).toShort(),
                (AlphaSeed.value() xor 0x2caf).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(statusMethod)) {
                if (params.isEmpty()) {
                    throw LuaError(100, securityLibErrCode, noParams + apiName)
                }

                val intNum1 = CommonUtil.Hg(params[0], 1)

                if (intNum1 !is Double) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }

                result = arrayOf<Any?>(GooglePlayServiceManager().getStatusString(intNum1.toInt()))
                return@dispatch
            }

            val customNotificationSeed = (BetaSeed.value() xor 0x3d59).toShort()
            val customNotificationMethod = decodeCodePoints("", 27) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (customNotificationSeed + i))
            }
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(customNotificationMethod)) {
                // Requires all six arguments; extra arguments beyond the sixth are ignored.
                if (params.size < 6) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }

                val errorCode = CommonUtil.Hg(params[0], 1)
                val customMsg = CommonUtil.Hg(params[1], 2)
                val customMsgPos = CommonUtil.Hg(params[2], 1)
                val platformImg = CommonUtil.Hg(params[3], 1)
                val handlerFunc = params[4]
                val notificationType = params[5]

                // Only the first four arguments pass through CommonUtil.Hg (the second with 2
                // instead of 1); handlerFunc and notificationType must already be Strings as
                // passed.
                if (errorCode !is Double || customMsg !is String || customMsgPos !is Double
                    || platformImg !is Double || handlerFunc !is String || notificationType !is String) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }

                result = arrayOf<Any?>(
                    GooglePlayServiceManager().showCustomErrorNotification(
                        errorCode.toInt(),
                        customMsg,
                        customMsgPos.toInt(),
                        platformImg.toInt(),
                        handlerFunc,
                        notificationType
                    )
                )
                return@dispatch
            }

            val resolutionDialogMethod = LabelDecoder.decode(
                "",
                (EtaSeed.value() xor 0x19b0).toShort(),
                (EtaSeed.value() xor 0x10f2).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(resolutionDialogMethod)) {
                if (params.size < 3) {
                    throw LuaError(100, securityLibErrCode, argCountError + apiName)
                }

                val errCode = CommonUtil.Hg(params[0], 1)
                val requestCode = CommonUtil.Hg(params[1], 1)
                val function = params[2]

                if (errCode !is Double || requestCode !is Double || function !is Function) {
                    throw LuaError(101, securityLibErrCode, invalidParamTypes + apiName)
                }

                // Returns nothing to the script; any outcome goes through the supplied function.
                GooglePlayServiceManager().showResolutionDialog(errCode.toInt(), requestCode.toInt(), function)
                return@dispatch
            }

            val requestUpdateMethod = LiteralDecoder.decodeText(
                "",
                (BetaSeed.value() xor 0x4e8).toShort(),
                (BetaSeed.value() xor 0x46ee).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(requestUpdateMethod)) {
                // The update branches do no count or type checks here; the raw params array goes
                // straight to AppUpdateHandler.
                AppUpdateHandler().requestForAppUpdate2(params)
                return@dispatch
            }

            val completeUpdateMethod = KeyTable.decodeMessage("", (DeltaSeed.value() xor 0xfffff59d.toInt()).toShort())
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(completeUpdateMethod)) {
                AppUpdateHandler().completeAppUpdate(params)
                return@dispatch
            }

            val checkUpdateSeed = (ThetaSeed.value() xor 0x7772).toShort()
            val checkUpdateMethod = decodeCodePoints("", 17) { i, v -> (checkUpdateSeed.toInt() xor i) + v }
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(checkUpdateMethod)) {
                AppUpdateHandler().checkForAppUpdate(params)
                return@dispatch
            }

            val registerListenerMethod = StringDecoder.decode(
                "",
                (EpsilonSeed.value() xor 0xffffaf6c.toInt()).toShort(),
                (EpsilonSeed.value() xor 0xffffe597.toInt()).toShort()
            )
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(registerListenerMethod)) {
                AppUpdateHandler().registerAppUpdateListener(params)
                return@dispatch
            }

            val unregisterSeed = (ZetaSeed.value() xor 0xffffc10b.toInt()).toShort()
            val unregisterStep = (ZetaSeed.value() xor 0xffffc015.toInt()).toShort()
            val unregisterListenerMethod = decodeCodePoints("", 27) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (i * unregisterStep + unregisterSeed))
            }
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(unregisterListenerMethod)) {
                // Ignores params entirely.
                AppUpdateHandler().unregisterInstallListener()
                return@dispatch
            }

            // Compares against the same interned renew name as the earlier branch, with the same
            // table requirement and the same delegation.
            apiName = StringPool.intern(apiName)
            if (apiName === StringPool.intern(internedRenewMethod)) {
                if (params.isEmpty() || params[0] !is LuaTable) {
                    throw LuaError(100, securityLibErrCode, renewParamError + apiName)
                }
                RenewProviderTask().execute(params)
            }
        }
        // Reached after any matched branch or after no match; a thrown LuaError skips this
        // response log.
        val responseLogger = KonyApplication.yg()
        val responseLogSeed = (EtaSeed.value() xor 0x4500).toShort()
        val responseLogPrefix = decodeCodePoints("", 15) { i, v ->
            v - (responseLogSeed + responseLogSeed + responseLogSeed + i)
        }
        // apiName here is the interned call name, whether or not any candidate matched.
        responseLogger.log(1, logTag, responseLogPrefix + apiName)
        return result
    }

    /**
     * The namespace string is decoded again on every call and is not cached.
     */
    override fun getNameSpace(): String {
        return LiteralDecoder.decodeLiteral(
            "",
            (DeltaSeed.value() xor 0xffffb548.toInt()).toShort(),
            (DeltaSeed.value() xor 0xffff81cb.toInt()).toShort()
        )
    }

    /**
     * Each constant is an independent decode, and its capacity argument caps the number of code
     * points it may hold.
     */
    companion object {
        // Public string constants, decoded when the class is loaded
        @JvmField
        val API_STRING_1: String = LiteralDecoder.decodeLiteral(
            "",
            (AlphaSeed.value() xor 0x50f4).toShort(),
            (AlphaSeed.value() xor 0x1b0f).toShort()
        )

        /**
         * Sums seed twice with the index inside the xor, so the key mask changes with each
         * position.
         */
        @JvmField
        val API_STRING_2: String = run {
            val seed = (BetaSeed.value() xor 0x6337).toShort()
            decodeCodePoints("", 8) { i, v ->
                (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (seed + seed + i)) + v
            }
        }

        @JvmField
        val API_STRING_3: String = KeyTable.decodeKey("", (GammaSeed.value() xor 0xffffbe5d.toInt()).toShort())

        @JvmField
        val API_STRING_4: String = TextDecoder.decode(
            "",
            (DeltaSeed.value() xor 0xffffe25e.toInt()).toShort(),
            (DeltaSeed.value() xor 0xffffc61e.toInt()).toShort()
        )

        /**
         * With seed 7, a code point whose value is 40 at index 2 maps to 7 + 2 + 40 = 49 before
         * fromValue.
         */
        @JvmField
        val API_STRING_5: String = run {
            val seed = (EpsilonSeed.value() xor 0xffff9cc3.toInt()).toShort()
            decodeCodePoints("", 20) { i, v -> seed + i + v }
        }

        @JvmField
        val API_STRING_6: String = KeyTable.decodeLabel("", (ZetaSeed.value() xor 0xfffffec1.toInt()).toShort())

        @JvmField
        val API_STRING_7: String = run {
            val seed = (EpsilonSeed.value() xor 0xffff8443.toInt()).toShort()
            decodeCodePoints("", 27) { i, v -> seed + seed + seed + i + v }
        }

        @JvmField
        val API_STRING_8: String = SymbolDecoder.decode("", (EtaSeed.value() xor 0x33d0).toShort())

        @JvmField
        val API_STRING_9: String = ResourceDecoder.decode(
            "",
            (ZetaSeed.value() xor 0xffffa476.toInt()).toShort(),
            (ZetaSeed.value() xor 0xffffa3d8.toInt()).toShort()
        )

        /**
         * Subtracts a rising seed + i and adds a fixed offset, so the net shift drops by one per
         * position.
         */
        @JvmField
        val API_STRING_10: String = run {
            val seed = (EpsilonSeed.value() xor 0xffffbc83.toInt()).toShort()
            val offset = (EpsilonSeed.value() xor 0xffffbc08.toInt()).toShort()
            decodeCodePoints("", 21) { i, v -> v - (seed + i) + offset }
        }

        @JvmField
        val API_STRING_11: String = run {
            val seed = (AlphaSeed.value() xor 0xeb1).toShort()
            decodeCodePoints("", 29) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (seed + i))
            }
        }

        /**
         * The mask (i * step) xor seed needs no key table, unlike the other stepped decoders.
         */
        @JvmField
        val API_STRING_12: String = run {
            val seed = (ZetaSeed.value() xor 0xffffa359.toInt()).toShort()
            val step = (ZetaSeed.value() xor 0xffffb26e.toInt()).toShort()
            decodeCodePoints("", 22) { i, v -> v - ((i * step) xor seed.toInt()) }
        }

        @JvmField
        val API_STRING_13: String = run {
            val seed = (BetaSeed.value() xor 0x33ce).toShort()
            val offset = (BetaSeed.value() xor 0x6160).toShort()
            decodeCodePoints("", 15) { i, v -> seed + i + v - offset }
        }

        @JvmField
        val API_STRING_14: String = KeyTable.decodeMessage("", (ThetaSeed.value() xor 0x2a11).toShort())

        @JvmField
        val API_STRING_15: String = ConstantDecoder.decode("", (ZetaSeed.value() xor 0xffff9bef.toInt()).toShort())

        /**
         * At most 11 code points; a longer encoded input would overflow the array inside
         * decodeCodePoints.
         */
        @JvmField
        val API_STRING_16: String = run {
            val seed = (DeltaSeed.value() xor 0xffffe9a1.toInt()).toShort()
            val step = (DeltaSeed.value() xor 0xffffc666.toInt()).toShort()
            decodeCodePoints("", 11) { i, v ->
                (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (seed + seed + i * step)) + v
            }
        }

        @JvmField
        val API_STRING_17: String = run {
            val seed = (GammaSeed.value() xor 0xffffa5ec.toInt()).toShort()
            val step = (GammaSeed.value() xor 0xffff934f.toInt()).toShort()
            decodeCodePoints("", 28) { i, v ->
                v - (KeyTable.keys[i % KeyTable.keys.size].toInt() xor (i * step + seed))
            }
        }

        @JvmField
        val API_STRING_18: String = KeyTable.decodeSymbol("", (GammaSeed.value() xor 0xffff8a75.toInt()).toShort())

        /**
         * Mirrors API_STRING_12 but adds the mask instead of subtracting it.
         */
        @JvmField
        val API_STRING_19: String = run {
            val seed = (EtaSeed.value() xor 0x71f5).toShort()
            val step = (EtaSeed.value() xor 0x42e0).toShort()
            decodeCodePoints("", 24) { i, v -> ((i * step) xor seed.toInt()) + v }
        }

        /**
         * Any argument that is not a Function fails with a ClassCastException from the cast in
         * runFunction; execute checks the type before it hands a value here.
         */
        @JvmStatic
        fun callFunction(function: Any?) {
            runFunction(function)
        }

        @JvmStatic
        private fun runFunction(obj: Any?) {
            // A new GooglePlayServiceManager is created for each call.
            GooglePlayServiceManager().makeGooglePlayServicesAvailable(obj as Function)
        }

        /**
         * Rebuilds a string from the code points of [encoded], mapping each code point's value through [transform];
         * at most [capacity] code points are accepted.
         */
        private inline fun decodeCodePoints(
            encoded: String,
            capacity: Int,
            transform: (index: Int, value: Int) -> Int
        ): String {
            // The array is sized once to capacity, so an encoded input with more code points than
            // capacity throws ArrayIndexOutOfBoundsException at the write below.
            val codePoints = IntArray(capacity)
            val reader = CodePointReader(encoded)
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                // The codec is picked per code point, so one input can mix codecs from one
                // position to the next.
                val codec = CharCodec.forCodePoint(codePoint)
                // The transform works on the codec value, not the raw code point; with seed 5, a
                // value of 10 at index 0 becomes 15, and fromValue turns that back into a code
                // point.
                codePoints[index] = codec.fromValue(transform(index, codec.toValue(codePoint)))
                index++
            }
            // Only the first index entries are used, so shorter inputs leave the rest of the array
            // unused; an out-of-range code point makes this constructor throw
            // IllegalArgumentException.
            return String(codePoints, 0, index)
        }
    }
}
