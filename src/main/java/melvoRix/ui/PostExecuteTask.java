package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/** After a script callback ran, brings the screen up to date with what it changed (as after a library call). */
public class PostExecuteTask implements Runnable {
    final Function function;

    public PostExecuteTask(Function function) {
        this.function = function;
    }

    @Override
    public void run() {
        KonyMain.LR();
    }
}
