/*
 * Script-callable Function whose execute hands KonyMain.Eo a KeyEventTask built around itself and
 * returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

public class MainFunction extends Function {
    final KonyMain konyMain;

    private MainFunction(KonyMain konyMain) {
        this.konyMain = konyMain;
    }

    @Override
    public Object[] execute(Object[] args) throws Exception {
        synchronized (this) {
            KonyMain.Eo(new KeyEventTask(this));
        }
        return null;
    }

    /**
     * The marker argument is unused, except that it gives this public constructor its own
     * signature.
     */
    public MainFunction(KonyMain konyMain, ConstantsHolder2 marker) {
        this(konyMain);
    }
}
