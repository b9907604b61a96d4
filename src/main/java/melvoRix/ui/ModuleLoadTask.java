/*
 * Runnable that resolves a named module. An already loaded module posts success directly, and a
 * registered module is loaded with both callbacks wrapped in an adapter. An unknown name posts the
 * error callback with code 1250.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class ModuleLoadTask implements Runnable {
    final String moduleName;
    final Function onSuccess;
    final Function onError;

    ModuleLoadTask(String name, Function success, Function error) {
        this.moduleName = name;
        this.onSuccess = success;
        this.onError = error;
    }

    @Override
    public void run() {
        if (ModuleLoader.isAlreadyLoaded(this.moduleName)) {
            ModuleLoader.postResult(this.moduleName, this.onSuccess);
        } else {
            ModuleInfo moduleInfo = (ModuleInfo) ModuleLoader.getModules().get(this.moduleName);
            // Null means the name has no entry in the module map.
            if (moduleInfo != null) {
                ModuleLoader.loadModuleInternal(moduleInfo, new FunctionCallbackAdapter(this.onSuccess, this.onError));
            } else {
                ModuleLoader.postResultWithCode(this.moduleName, this.onError, 1250, "Invalid module name specified");
            }
        }
    }
}
