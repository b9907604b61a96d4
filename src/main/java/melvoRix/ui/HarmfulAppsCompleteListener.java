package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.vm.LuaTable;

/** Hands the result of the harmful-apps listing to the manager, with the table it fills. */
public final class HarmfulAppsCompleteListener implements OnCompleteListener {

    public final SafetyNetApiManager manager;

    public final LuaTable result;

    public final Task task;

    public HarmfulAppsCompleteListener(SafetyNetApiManager manager, LuaTable result, Task task) {
        this.manager = manager;
        this.result = result;
        this.task = task;
    }

    @Override
    public final void onComplete(Task completedTask) {
        SafetyNetApiManager.callProcessHarmfulApps(this.manager, this.result, this.task, completedTask);
    }
}
