/*
 * Every DispatchTask hook ends in report(). onEvent passes the text result, onFinish a table
 * holding errcode and errmsg, and onStep only its state with a nil result.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

/**
 * Reports the states of an asynchronous network request started by a script to the script's
 * callback: (state, result, scope).
 */
public class RequestCallback extends DispatchTask {
    final FeatureFlags owner;
    final Function function;
    final LuaTable scope;
    private String payload;

    public RequestCallback(FeatureFlags owner, Function function, LuaTable scope) {
        this.owner = owner;
        this.function = function;
        this.scope = scope;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return this.payload;
    }

    /**
     * Without a function nothing is reported. An exception from the script is logged, not thrown,
     * so the dispatching code carries on.
     */
    private void report(int state, Object result) {
        if (this.function == null) {
            return;
        }
        try {
            // The state is sent as a double, so 3 arrives as 3.0. A null result or scope is sent
            // as LuaNil.nil.
            this.function.execute(new Object[]{(double) state, result == null ? LuaNil.nil : result,
                    this.scope == null ? LuaNil.nil : this.scope});
        } catch (Exception e) {
            KonyApplication.yg().log(2, "RequestCallback", String.valueOf(e));
        }
    }

    @Override
    protected void onEvent(String result, HashMap<String, Object> extras) {
        report(STATE_EVENT, result);
    }

    @Override
    protected void onFinish(int status, String message, HashMap<String, Object> extras) {
        LuaTable error = new LuaTable();
        error.setTable("errcode", (double) status);
        error.setTable("errmsg", message == null ? LuaNil.nil : message);
        report(STATE_FINISH, error);
    }

    @Override
    protected void onStep(int state) {
        report(state, null);
    }

    @Override
    protected DispatchTask createChild() {
        RequestCallback child = new RequestCallback(this.owner, this.function, this.scope);
        // The child shares the function and scope and copies the payload, so it reports to the
        // same script callback.
        child.payload = this.payload;
        return child;
    }
}
