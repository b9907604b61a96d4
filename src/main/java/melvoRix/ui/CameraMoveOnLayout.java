package melvoRix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.solvavo.vm.LuaTable;

class CameraMoveOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	final AutomationView owner;
	final LuaTable table;
	final View view;

	CameraMoveOnLayout(AutomationView owner, LuaTable table, View view) {
		this.owner = owner;
		this.table = table;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		CameraPosition.Builder builder = owner.buildCameraPosition(table);
		if (owner.googleMap != null && builder != null) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			owner.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
		}
	}
}
