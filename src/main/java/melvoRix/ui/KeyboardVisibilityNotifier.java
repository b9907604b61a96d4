package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class KeyboardVisibilityNotifier implements StatusListener4 {

	final Function callback;

	KeyboardVisibilityNotifier(Function callback) {
		this.callback = callback;
	}

	@Override
	public void onStatusChanged(boolean value) {
		Message m = Message.obtain();
		m.what = 1;
		m.obj = this.callback;
		Bundle b = new Bundle();
		b.putSerializable("key0", Boolean.valueOf(value));
		b.putSerializable("keepVKBOpen", Boolean.valueOf(true));
		m.setData(b);
		if (KonyMain.getActContext() != null) {
			KonyMain.getActContext();
			KonyMain.wg().sendMessage(m);
		}

	}
}
