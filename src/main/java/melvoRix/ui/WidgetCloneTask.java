package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetCloneTask implements Runnable {

	final LuaWidget source;
	final LuaWidget target;
	final boolean updateModel;

	WidgetCloneTask(LuaWidget source, LuaWidget target, boolean updateModel) {
		this.source = source;
		this.target = target;
		this.updateModel = updateModel;
	}

	@Override
	public void run() {
		source.setTable("cloneId", JsCloneHelper.generateId());
		JsCloneHelper.createClonesWithTable(source, target, false, source.controller);
		if (updateModel) {
			if (source.controller != null) {
				if (source instanceof GestureWidget && ((GestureWidget) source).getUserData() == null) {
					((GestureWidget) source).setUserData(target);
				}
				if (source.hasToUpdateModelDataAndEnableControllerClone) {
					MvcUtils.bindController(source);
				}
			}
			JsCloneHelper.bindControllers(source);
		}
	}
}
