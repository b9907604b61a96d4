package melvoRix.ui

import com.solvavo.vm.LuaTable

/**
 * Installs the security provider again off the main thread; the script's arguments (a table
 * first) are those of SecurityProviderInstaller.installSecurityProvider.
 */
internal class RenewProviderTask : CoroutineAsyncTask<Array<Any?>, Unit, Unit>() {
    override fun doInBackground(vararg params: Array<Any?>) {
        SecurityProviderInstaller().installSecurityProvider(params[0][0] as LuaTable)
    }
}
