/*
 * Lua widget that hosts a ReactContainerView. The three-table constructor copies the widget id,
 * app id, visibility and native module packages into the widget's own table. getWidget builds the
 * view lazily through initialize while gv is KONY_WIDGET_BACKUP; initialize applies the stored
 * properties, starts the React app and sets gv to KONY_WIDGET_RESTORE. cleanup stops the app,
 * drops the view and returns gv to KONY_WIDGET_BACKUP. setVisibility forwards to the view only in
 * the restored state.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReactNativeContainer extends LuaWidget{
	private static String appIdKey = "reactNativeAppID";
	private static String modulePackagesKey = "nativeModulePackages";
	private ReactContainerView reactInstance = null;
	// The three property tables the widget was created with.
	private LuaTable mBasicConfig;
	private LuaTable mLayoutConfig;
	private LuaTable mPspConfig;
	
	public ReactNativeContainer(LuaTable table){
		super(table, null);
	}
	
	public ReactNativeContainer(LuaTable basicConf,LuaTable layoutConf,LuaTable pspConf) {
		// The capacity passed to super sums the three tables' sizes and counts a null table as
		// zero, but basicConf is dereferenced below, so it must not be null.
		super(0, (basicConf != null ? basicConf.map.size() : 0) + (layoutConf != null ? layoutConf.map.size() : 0) + (pspConf != null ? pspConf.map.size() : 0), 1.0f,true);
		this.mBasicConfig = basicConf;
		this.mLayoutConfig = layoutConf;
		this.mPspConfig = pspConf;

		super.setTable(ATTR_WIDGET_ID, basicConf.getTable(ATTR_WIDGET_ID));
		super.init(basicConf,layoutConf,pspConf);
		Object AppId = basicConf.getTable(appIdKey);
		// Only present keys are copied. LuaNil.nil marks an absent value, so missing keys stay
		// unset on the widget.
		if(AppId != LuaNil.nil) {
			super.setTable(appIdKey, AppId);
		}
		Object visibilityFlag = basicConf.getTable(ATTR_WIDGET_ISVISIBLE);
		if(visibilityFlag != LuaNil.nil) {
			super.setTable(ATTR_WIDGET_ISVISIBLE, visibilityFlag);
		}
		if(pspConf != null) {
			Object packages = pspConf.getTable(modulePackagesKey);
			if(packages != LuaNil.nil) {
				super.setTable(modulePackagesKey, packages);
			}
		}
	}
	private void initialize(){
		/**************************************
		* = appid  => applied on react instance
		* = is_visible => applied on react instance
		* = nativeModulePackages => applied on react instance
		* = React instance start
		**************************************/
		reactInstance = new ReactContainerView(KonyMain.getActivityContext());
		Object value = super.getTable(appIdKey);
		if(value != LuaNil.nil) {
			String reactNativeAppId = (String) CommonUtil.Hg(value, 2);
			reactInstance.setAppId(reactNativeAppId);
		}
		value = super.getTable(modulePackagesKey);
		if(value != LuaNil.nil) {
			LuaTable nativeModulePackages = (LuaTable) value;
			reactInstance.setNativeModulePackages(nativeModulePackages);
		}
		value = super.getTable(ATTR_WIDGET_ISVISIBLE);
		if(value != LuaNil.nil) {
			boolean is_visible = (Boolean) CommonUtil.wg(value);
			reactInstance.setContainerVisibility(kJg(is_visible));
		}
		// The app starts only after the app id, module packages and visibility are applied; the
		// state change then stops getWidget from rebuilding the view.
		reactInstance.startReactApp();
		gv = KONY_WIDGET_RESTORE;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		if (reactInstance != null) {
			reactInstance.stopReactApp();
			reactInstance = null;
		}
		// Returning to KONY_WIDGET_BACKUP makes getWidget build and start a new view the next time
		// ov is null.
		gv = KONY_WIDGET_BACKUP;
	}
	
	@Override
	public LuaWidget getChildWidget(String arg0) {
		return null;
	}

	@Override
	public ArrayList<LuaWidget> getChildWidgets() {
		return null;
	}

	@Override
	public String getID() {
		return super.getTable(ATTR_WIDGET_ID).toString();
	}

	@Override
	public LuaWidget getParent() {
		return Qv;
	}

	@Override
	public Hashtable getProperties() {
		// Lists only the app id and module-package keys with their type names; visibility is not
		// included.
		Hashtable attribTable = new Hashtable();
		attribTable.put(appIdKey, "string");
		attribTable.put(modulePackagesKey, "table");
		return attribTable;
	}

	@Override
	public Object getProperty(String arg0) {
		return super.getTable(arg0);
	}

	@Override
	public String getType() {
		return "ReactNativeContainer";
	}

	@Override
	public View getWidget() {
		if (ov != null) {
			return ov;
		}
		if (gv == KONY_WIDGET_BACKUP) {
			 initialize();
		}
		ov = reactInstance;
		return ov;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void handleOrientationChange(int arg0) {
	}
	@Override
	public void setEnabled(boolean arg0) {
	}
	@Override
	public void setFocus() {
	}

	@Override
	public void setFontColor(Object[] arg0) {
	}

	@Override
	public void setHeight(int arg0) {
	}

	@Override
	public void setVisibility(boolean isVisible) {
		super.setTable(ATTR_WIDGET_ISVISIBLE, new Boolean(isVisible));
		// Before the view exists, the value is only stored; initialize applies it when the view is
		// built.
		if (gv == KONY_WIDGET_RESTORE){
			reactInstance.setContainerVisibility(kJg(isVisible));
		} 
	}

	@Override
	public void setWeight() {
	}

	@Override
	public void setWidth(int arg0) {
	}

	@Override
	public String toString() {
		return "LuaReactNativeContainer: " + getTable(ATTR_WIDGET_ID);
	}
}
