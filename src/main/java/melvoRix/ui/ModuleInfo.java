package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/**
 * A functional module of the application as functionalModules.xml describes it: its name,
 * whether it loads at start, its init function, and the modules, script files and views it
 * brings. Loading it loads the modules it depends on first, then calls its init function.
 */
public class ModuleInfo {
    private final String name;
    private final boolean required;
    private final String initFunction;
    private String[] dependentModules = new String[0];
    private String[] jsModules = new String[0];
    private String[] views = new String[0];

    public ModuleInfo(String name, boolean loadOnStartUp, String initFunction) {
        this.name = name;
        this.required = loadOnStartUp;
        this.initFunction = initFunction;
    }

    public String getName() {
        return this.name;
    }

    public boolean isRequired() {
        return this.required;
    }

    public void setDependentModules(String[] modules) {
        this.dependentModules = modules;
    }

    public void setJsModules(String[] modules) {
        this.jsModules = modules;
    }

    public void setViews(String[] views) {
        this.views = views;
    }

    public String[] getJsModules() {
        return this.jsModules;
    }

    public String[] getViews() {
        return this.views;
    }

    /** Loads the module; the listener hears of the result. False when a module it needs fails. */
    public boolean loadModule(MessageResultListener listener) {
        for (String dependency : this.dependentModules) {
            if (!ModuleLoader.loadModuleByName(dependency)) {
                if (listener != null) {
                    listener.onResult(this.name, 1251, "Loading dependent module " + dependency + " failed");
                }
                return false;
            }
        }
        if (this.initFunction != null && !this.initFunction.isEmpty()) {
            try {
                Function init = KonyMain.Ov().findFunction(this.initFunction);
                if (init != null) {
                    init.execute(new Object[0]);
                }
            } catch (Exception e) {
                KonyApplication.yg().log(2, "KonyFunctionalModules", "init of " + this.name + " failed: " + e);
                if (listener != null) {
                    listener.onResult(this.name, 1252, String.valueOf(e.getMessage()));
                }
                return false;
            }
        }
        if (listener != null) {
            listener.onMessage(this.name);
        }
        return true;
    }
}
