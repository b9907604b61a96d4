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
        if (ModuleLoader.isModuleLoaded(this.moduleName)) {
            ModuleLoader.invokeLoadedCallback(this.moduleName, this.onSuccess);
        } else {
            ModuleInfo moduleInfo = (ModuleInfo) ModuleLoader.getModuleRegistry().get(this.moduleName);
            if (moduleInfo != null) {
                ModuleLoader.loadModule(moduleInfo, new FunctionCallbackAdapter(this.onSuccess, this.onError));
            } else {
                ModuleLoader.invokeErrorCallback(this.moduleName, this.onError, 1250, "Invalid module name specified");
            }
        }
    }
}
