/*
 * Launches activities for script callbacks and sends back what happened as handler messages.
 * launchPick and launchBrowse take the callback from args[0]. Each registers a result forwarder
 * under its own request code and then starts an activity with that same code. onPickResult and
 * onBrowseResult receive the callback and request code, unregister that code, and post a what = 7
 * message through sendCallbackMessage or sendResultMessage. getPowerStatus works on its own: it
 * resolves classes, methods and a string argument through reflection, then passes the resulting
 * PowerManager and string to PowerStatus.query.
 */
package melvoRix.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.PowerManager
import com.solvavo.android.KonyMain
import com.solvavo.vm.Function
import com.solvavo.vm.LuaNil
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Starts activities on behalf of a Kony Lua callback and hands the outcome
 * back to that callback through a message on KonyMain's handler.
 */
object ActivityLauncher {

    /**
     * The request codes pair each startActivityForResult call with the listener registered under
     * the same code. The two result codes are the values sendResultMessage puts into the message
     * bundle.
     */
    private const val REQUEST_CODE_PICK = 6111
    private const val REQUEST_CODE_BROWSE = 6112
    private const val RESULT_CODE_GRANTED = 2111
    private const val RESULT_CODE_DENIED = 2112

    /**
     * Registers a result listener for the Lua callback (args[0]) and starts an
     * activity for a result. Without an activity the callback is sent back
     * right away, without a result code.
     */
    @JvmStatic
    fun launchPick(args: Array<Any?>?) {
        // Only a Function in args[0] becomes the callback. Null args, an empty array, LuaNil.nil
        // or any other type all yield null, and then no listener is registered.
        val callback: Any? = when {
            args == null -> null
            args.size < 1 || args[0] === LuaNil.nil -> null
            args[0] is Function -> args[0]!!
            else -> null
        }

        // The listener is registered before the activity starts, so the result for
        // REQUEST_CODE_PICK finds it.
        if (callback != null && KonyMain.getActivityContext() != null) {
            KonyMain.getActivityContext().registerActivityResultListener(REQUEST_CODE_PICK, ActivityResultForwarder(callback))
        }

        if (KonyMain.getActivityContext() != null) {
            val intent = Intent()
            intent.action = ""
            KonyMain.getActivityContext().startActivityForResult(intent, REQUEST_CODE_PICK)
        } else {
            // With no activity context the callback is queued at once. A null callback sends
            // nothing.
            sendCallbackMessage(callback)
        }
    }

    /**
     * Obtains the app's [PowerManager] through reflection and returns the
     * [PowerStatus.query] result for it in a one-element array.
     */
    @JvmStatic
    fun getPowerStatus(args: Array<Any?>): Array<Any?> {
        val appContext: Context = KonyMain.getAppContext()
        // The key is rebuilt on every call from KeyVault's cached value, XORed with a constant and
        // truncated to 16 bits.
        val classKey = (KeyVault.getCachedValue() xor 0x5b79).toShort()
        val classCodes = IntArray(23)
        val classIterator = CodePointIterator("")
        var classLength = 0
        // Each code point is mapped through its CharMapper, shifted by twice the key plus its
        // index, and mapped back. IntArray(23) holds at most 23 code points; a longer literal
        // would throw ArrayIndexOutOfBoundsException.
        while (classIterator.hasNext()) {
            val codePoint = classIterator.next()
            val mapper = CharMapper.of(codePoint)
            classCodes[classLength] = mapper.fromValue(classKey + classKey + classLength + mapper.toValue(codePoint))
            classLength++
        }
        // Class.forName throws ClassNotFoundException when the decoded name matches no class, and
        // nothing here catches it.
        val contextClass = Class.forName(String(classCodes, 0, classLength))
        val nameKey = (RandomSource.nextInt2() xor 0x3dec).toShort()
        val nameCodes = IntArray(14)
        val nameIterator = CodePointIterator("")
        var nameLength = 0
        while (nameIterator.hasNext()) {
            val codePoint = nameIterator.next()
            val mapper = CharMapper.of(codePoint)
            // In this decode the key is XORed with the index instead of having the index added.
            nameCodes[nameLength] = mapper.fromValue((nameKey.toInt() xor nameLength) + mapper.toValue(codePoint))
            nameLength++
        }
        // getMethod finds only a public, parameterless method with that name; otherwise it throws
        // NoSuchMethodException.
        val nameMethod: Method = contextClass.getMethod(String(nameCodes, 0, nameLength))
        val name = (try {
            nameMethod.isAccessible = true
            nameMethod.invoke(appContext)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as String

        val serviceContext: Context = KonyMain.getAppContext()
        val argKey = (KeyVault.getCachedValue() xor 0x7ea1).toShort()
        // Two keys drive this decode: argKey serves as a doubled base and argStep as a per-index
        // multiplier.
        val argStep = (KeyVault.getCachedValue() xor 0x2f1f).toShort()
        val argCodes = IntArray(5)
        val argIterator = CodePointIterator("")
        var argLength = 0
        while (argIterator.hasNext()) {
            val codePoint = argIterator.next()
            val mapper = CharMapper.of(codePoint)
            val value = mapper.toValue(codePoint)
            // The offset XORs a KeyTable entry, picked cyclically by index modulo the table
            // length, with argKey doubled plus index times argStep.
            argCodes[argLength] = mapper.fromValue((KeyTable.keys[argLength % KeyTable.keys.size].toInt() xor (argKey + argKey + argLength * argStep)) + value)
            argLength++
        }
        // The decoded string is the only argument passed to the method resolved below.
        val serviceArgs = arrayOf<Any?>(String(argCodes, 0, argLength))
        // The class name, parameter type and method name each come from a different decoder, each
        // keyed from its own source.
        val serviceClass = Class.forName(ReflectionUtil.decodeString("",
            (SaltSource.nextSalt() xor 0xffff96d8.toInt()).toShort(), (SaltSource.nextSalt() xor 0xffffe56c.toInt()).toShort()))
        val parameterTypes = arrayOf<Class<*>>(Class.forName(KeyTable.decodeKey("", (KeyVault.getCachedValue() xor 0x7796).toShort())))
        val serviceMethod: Method = serviceClass.getMethod(StringDecoder.decodeWithOffset("", (RandomSource.nextInt2() xor 0x70fd).toShort(),
            (RandomSource.nextInt2() xor 0x4d82).toShort()), *parameterTypes)
        // The call runs on the app context, and its result must be a PowerManager or the cast
        // throws ClassCastException.
        val service = (try {
            serviceMethod.isAccessible = true
            serviceMethod.invoke(serviceContext, *serviceArgs)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as PowerManager
        // The result is wrapped in a one-element array, which is the shape the caller gets back.
        return arrayOf<Any?>(PowerStatus.query(service, name))
    }

    /**
     * Registers a result listener for the Lua callback (args[0]) and starts an
     * activity whose data URI ends with a value read from the app context.
     * Does nothing when no activity is available.
     *
     * @param args Kony arguments; args[0] is the Lua callback (Function).
     */
    @JvmStatic
    fun launchBrowse(args: Array<Any?>?) {
        // The callback is extracted by the same rules as in launchPick.
        val callback: Any? = when {
            args == null -> null
            args.size < 1 || args[0] === LuaNil.nil -> null
            args[0] is Function -> args[0]!!
            else -> null
        }

        // Without an activity context nothing is registered or queued, so the callback never runs.
        if (KonyMain.getActivityContext() != null) {
            if (callback != null && KonyMain.getActivityContext() != null) {
                // Registered with ActivityResultForwarder5 under REQUEST_CODE_BROWSE, unlike the
                // Pick path.
                KonyMain.getActivityContext().registerActivityResultListener(REQUEST_CODE_BROWSE, ActivityResultForwarder5(callback))
            }

            if (KonyMain.getActivityContext() != null) {
                val openActivity = Intent()
                // The intent action is decoded by subtracting the key plus the index from each
                // code point.
                val actionKey = (RandomSource.nextInt2() xor 0xcff).toShort()
                val actionCodes = IntArray(53)
                val actionIterator = CodePointIterator("")
                var actionLength = 0
                while (actionIterator.hasNext()) {
                    val codePoint = actionIterator.next()
                    val mapper = CharMapper.of(codePoint)
                    actionCodes[actionLength] = mapper.fromValue(mapper.toValue(codePoint) - (actionKey + actionLength))
                    actionLength++
                }
                openActivity.action = String(actionCodes, 0, actionLength)
                val appContext: Context = KonyMain.getAppContext()
                // The key and the offset both come from KeyProviderA.nextKey, each XORed with its
                // own constant, and both are added to every code point.
                val classKey = (KeyProviderA.nextKey() xor 0xffff849a.toInt()).toShort()
                val classOffset = (KeyProviderA.nextKey() xor 0xffffd618.toInt()).toShort()
                val classCodes = IntArray(23)
                val classIterator = CodePointIterator("")
                var classLength = 0
                while (classIterator.hasNext()) {
                    val codePoint = classIterator.next()
                    val mapper = CharMapper.of(codePoint)
                    classCodes[classLength] = mapper.fromValue(classKey + classLength + mapper.toValue(codePoint) + classOffset)
                    classLength++
                }
                val contextClass = Class.forName(String(classCodes, 0, classLength))
                // The method name comes from KeyTable.decodeShifted. The method is invoked on the
                // app context and must return a String.
                val hostMethod: Method = contextClass.getMethod(KeyTable.decodeShifted("", (KeyProviderB.nextKey() xor 0x36c0).toShort()))
                val host = (try {
                    hostMethod.isAccessible = true
                    hostMethod.invoke(appContext)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }) as String
                val prefixKey = (KeyProviderB.nextKey() xor 0x5cae).toShort()
                val prefixCodes = IntArray(8)
                val prefixIterator = CodePointIterator("")
                var prefixLength = 0
                while (prefixIterator.hasNext()) {
                    val codePoint = prefixIterator.next()
                    val mapper = CharMapper.of(codePoint)
                    // The prefix is decoded by subtracting twice the key plus the index from each
                    // code point.
                    prefixCodes[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixKey + prefixLength))
                    prefixLength++
                }
                // The URI is the decoded prefix followed directly by the string read above, with
                // no separator in between.
                openActivity.data = Uri.parse(String(prefixCodes, 0, prefixLength) + host)
                // Starting the activity with REQUEST_CODE_BROWSE sends its outcome to the listener
                // registered above.
                KonyMain.getActivityContext().startActivityForResult(openActivity, REQUEST_CODE_BROWSE)
            } else {
                sendResultMessage(callback, RESULT_CODE_DENIED)
            }
        }
    }

    /**
     * Handles the result of a Browse launch: unregisters the listener, then
     * sends RESULT_CODE_GRANTED for RESULT_OK (-1) or RESULT_CODE_DENIED for
     * RESULT_CANCELED (0) to the Lua callback; other result codes are ignored.
     *
     * @param androidActivityResultListener the Lua callback.
     */
    @JvmStatic
    fun onBrowseResult(androidActivityResultListener: Any, requestCode: Int, resultCode: Int, data: Intent?) {
        var result: Int

        // Passing null for the same request code removes the listener, so a later result under
        // this code no longer reaches the callback.
        if (KonyMain.getActivityContext() != null) {
            KonyMain.getActivityContext().registerActivityResultListener(requestCode, null)
        }

        // For example, -1 yields 2111 and 0 yields 2112. A user-defined code such as 1 returns
        // here after the listener is already removed, so the callback is never called.
        when (resultCode) {
            0 -> result = RESULT_CODE_DENIED
            -1 -> result = RESULT_CODE_GRANTED
            else -> return
        }

        sendResultMessage(androidActivityResultListener, result)
    }

    /**
     * Handles the result of a Pick launch: unregisters the listener and sends
     * the Lua callback back without a result code.
     */
    @JvmStatic
    fun onPickResult(androidActivityResultListener: Any, requestCode: Int, resultCode: Int, data: Intent?) {
        // Unlike onBrowseResult, this does not look at resultCode or data. Any outcome, including
        // cancellation, sends the same bare message.
        if (KonyMain.getActivityContext() != null) {
            KonyMain.getActivityContext().registerActivityResultListener(requestCode, null)
        }

        sendCallbackMessage(androidActivityResultListener)
    }

    /**
     * Queues a handler message (what = 7) carrying the Lua callback and a
     * bundle with the result code and a true flag.
     */
    fun sendResultMessage(callback: Any?, resultCode: Int) {
        // A null callback sends nothing. Message.obtain reuses a pooled message instead of
        // allocating a new one.
        if (callback != null) {
            val message = Message.obtain()
            message.what = 7
            message.obj = callback
            val b = Bundle()
            b.putSerializable("", Integer.valueOf(resultCode) as Serializable)
            b.putSerializable("", true)
            message.data = b
            KonyMain.wg().sendMessage(message)
        }
    }

    /**
     * Queues a handler message (what = 7) carrying just the Lua callback.
     */
    fun sendCallbackMessage(callbackFunc: Any?) {
        // A null callback sends nothing. This message carries no data bundle, which is how it
        // differs from the messages sent by sendResultMessage.
        if (callbackFunc != null) {
            val message = Message.obtain()
            message.what = 7
            message.obj = callbackFunc
            KonyMain.wg().sendMessage(message)
        }
    }
}
