/*
 * Handles one activity result. It unregisters itself from the main activity for the request code,
 * writes the current status from ModuleHost into the shared result table under "statusCode", and
 * passes that table to the stored callback through CommonUtil.Bv. The callback must be a Function,
 * since it is cast without a check.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.ffi.ActivityResultListener;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class ActivityResultHandler implements ActivityResultListener{
	final LuaTable resultTable;
	final KonyMain main;
	final Object callback;
    final ModuleHost owner;

	ActivityResultHandler(ModuleHost owner,KonyMain main,LuaTable resultTable,Object callback) {
        this.owner=owner;
		this.main=main;
		this.resultTable=resultTable;
		this.callback=callback;

	}

	public Object invokeLua(int id, Object... args) {
		throw null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(this.main != null) {
			this.main.registerActivityResultListener(requestCode, null);
		}
		this.resultTable.setTable("statusCode", ModuleHost.getStatusCode());
		CommonUtil.Bv(this.resultTable, (Function)this.callback);


	}
}
