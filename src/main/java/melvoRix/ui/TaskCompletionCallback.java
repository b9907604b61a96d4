/*
 * A Google Play services task listener. It forwards each completed task, together with the Lua
 * table and argument captured at construction, to ConfigStore2's static completion handler for its
 * owner.
 */
package melvoRix.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.vm.LuaTable;

public final class TaskCompletionCallback implements OnCompleteListener
{
    public final Object argument;
    public final LuaTable table;
    public final ConfigStore2 owner;

    public TaskCompletionCallback( ConfigStore2 _owner, LuaTable _table, Object _argument )
    {
        this.owner = _owner;
        this.table = _table;
        this.argument = _argument;
    }

    public Object invoke( int _code, Object... _obj )
    {
        throw null;
    }

    /**
     * Adds no handling of its own; success and failure are both left to
     * ConfigStore2.onTaskComplete.
     */
    @Override
    public final void onComplete( Task _task )
    {
        ConfigStore2.onTaskComplete( this.owner, this.table, this.argument, _task );
    }
}
