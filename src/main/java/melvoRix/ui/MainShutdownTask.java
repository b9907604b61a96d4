package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class MainShutdownTask implements Runnable{
	final KonyMain main;
	
	public MainShutdownTask(KonyMain main){
		this.main = main;
	}

	// Not supported; always throws a NullPointerException.
	public Object dispatch(int id, Object... args) {
		throw null;
	}
	
	@Override
	public void run() {
    	// Records KonyMain.currentAppId as the current app id before sending empty message 4.
    	ActiveScreenManager.setCurrentAppId(KonyMain.currentAppId);
    	
    	KonyMain.wg().sendEmptyMessage(4);
	}
}
