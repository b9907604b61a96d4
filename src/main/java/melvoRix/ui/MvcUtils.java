/*
 * Bridges native code to the script runtime's MVC functions. Each public call looks up its script
 * function by name on first use and caches it in a static field. It then invokes it through yJg
 * with the function's callback and an argument array and returns the first result. If the lookup
 * fails, it throws RuntimeException. Exceptions from the call itself are logged at level 2 and
 * turned into a null return, except in callFunctionInContext, which rethrows them. resetFunctions
 * clears part of the cache so later calls look the functions up again.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import java.util.Vector;

public class MvcUtils {
	private static final String LOG_TAG = "KonyMVCUtils";

	/**
	 * Public key names; only CONTROLLER_NAME_KEY is read here, as the widget entry that marks a
	 * controller.
	 */
	public static final String REQUIRE = "require";
	public static final String WORKER_THREADS = "workerThreads";
	public static final String CONTROLLER_NAME_KEY = "_konyControllerName";

	/**
	 * Lazily filled caches of script functions. Each stays null until its first successful lookup
	 * and is then reused by every later call.
	 */
	static Function setPropertiesFn;
	static Function initializeFormViewControllerFn;
	static Function initializeMasterControllerFn;
	static Function initializeSubViewControllerFn;
	static Function bindControllerFn;
	static Function bindMasterControllerFn;
	static Function destroyControllerFn;
	static Function setMasterContractFn;

	static Function navigateFn;
	static Function callOnClonedControllerFn;
	static Function executeInJsContextFn;
	static Function navigateCallFn;
	static Function clonedMasterControllerFn;

	/**
	 * Copies the array into a Vector of the same order and size. A null array gives null and an
	 * empty array gives an empty Vector.
	 */
	public static Vector<Object> toVector(Object[] args) {
		if (args != null) {
			Vector<Object> vectorArgs = new Vector<Object>(args.length);
			for (Object arg : args) {
				vectorArgs.add(arg);
			}
			return vectorArgs;
		}
		return null;
	}

	public static Object getClonedMasterController(Object ctrl) {
		if (clonedMasterControllerFn == null) {
			clonedMasterControllerFn = KonyMain
					.Ov()
					.findFunction("_kony.mvc.getClonedMasterController");
		}
		if (clonedMasterControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = clonedMasterControllerFn.yJg(
						clonedMasterControllerFn.getJSCallback(),
						new Object[] { ctrl }, 0);
				// An empty or null result array falls through to return null, the same as a logged
				// exception.
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg()
						.log(2, LOG_TAG,
								Log.getStackTraceString(e));
			}
		} else {
			// Thrown only when the lookup itself failed; it is outside the try, so it reaches the
			// caller unlogged.
			throw new RuntimeException(
					"_kony.mvc.getClonedMasterController Function not found");
		}
		return null;
	}

	public static Object initializeFormViewController(Object form) {
		if (initializeFormViewControllerFn == null) {
			initializeFormViewControllerFn = KonyMain.Ov().findFunction(
					"_kony.mvc.initializeFormViewController");
		}

		if (initializeFormViewControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = initializeFormViewControllerFn
						.yJg(initializeFormViewControllerFn.getJSCallback(),
								new Object[] { form }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException(
					"initializeFormViewController Function not found");
		}
		return null;
	}

	/**
	 * Walks from w up through getParent and returns the first widget whose controller-name entry
	 * is anything other than LuaNil.nil. It returns null when w is null or no ancestor has the
	 * entry. w must be a LuaWidget or the cast fails.
	 */
	public static Object findControllerWidget(Object w) {
		LuaWidget ctrlWidget = null;
		if (w != null) {
			LuaWidget parentWidget = (LuaWidget) w;
			do {
				Object ctrlName = parentWidget
						.getTable(CONTROLLER_NAME_KEY);
				if (ctrlName != LuaNil.nil) {
					ctrlWidget = parentWidget;
				}
				if (ctrlWidget != null) {
					return ctrlWidget;
				}
				parentWidget = parentWidget.getParent();
			} while (parentWidget != null);
		}
		return ctrlWidget;
	}

	public static Object setMasterContract(Object mc) {
		if (setMasterContractFn == null) {
			setMasterContractFn = KonyMain.Ov().findFunction(
					"_kony.mvc.setMasterContract");
		}
		if (setMasterContractFn != null) {
			Object[] retObj = null;
			try {
				retObj = setMasterContractFn.yJg(
						setMasterContractFn.getJSCallback(),
						new Object[] { mc }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}

		} else {
			throw new RuntimeException(
					"_kony.mvc.setMasterContract Function not found");
		}
		return null;
	}

	/**
	 * Passes the context and the target controller, in that order, to the script navigate
	 * function, cached in navigateCallFn.
	 */
	public static Object navigate(Object ctx, Object targetCtrl) {
		if (navigateCallFn == null) {
			navigateCallFn = KonyMain.Ov().findFunction("_kony.mvc.navigate");
		}
		if (navigateCallFn != null) {
			Object[] retObj = null;
			try {
				retObj = navigateCallFn.yJg(
						navigateCallFn.getJSCallback(), new Object[] { ctx,
								targetCtrl }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}

		} else {
			throw new RuntimeException("_kony.mvc.navigate Function not found");
		}
		return null;
	}

	public static Object getClonedController(Object ctrl) {
		// This method caches its lookup in navigateFn, while navigate uses navigateCallFn.
		if (navigateFn == null) {
			navigateFn = KonyMain.Ov().findFunction("_kony.mvc.getClonedController");
		}
		if (navigateFn != null) {
			Object[] retObj = null;
			try {
				retObj = navigateFn.yJg(navigateFn.getJSCallback(),
						new Object[] { ctrl }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}

		} else {
			throw new RuntimeException(
					"_kony.mvc.getClonedController Function not found");
		}

		return null;
	}

	/**
	 * Clears nine caches. bindControllerFn, bindMasterControllerFn, navigateFn and
	 * clonedMasterControllerFn keep their cached functions across a reset.
	 */
	public static void resetFunctions() {
		setMasterContractFn = null;
		initializeSubViewControllerFn = null;
		initializeMasterControllerFn = null;
		callOnClonedControllerFn = null;
		navigateCallFn = null;
		executeInJsContextFn = null;
		initializeFormViewControllerFn = null;
		destroyControllerFn = null;
		setPropertiesFn = null;
	}

	/**
	 * args must hold at least one element, and args[0] must be a widget. The nearest controller
	 * widget above it is used, or args[0] itself when none is found. A widget with a clone id goes
	 * to the cloned-controller function; any other widget goes to executeInJsContext. Both receive
	 * the whole args array, element 0 included, as a Vector. The full result array is returned,
	 * not just its first element.
	 */
	public static Object[] callFunctionInContext(Object funcName, Object[] args)
			throws Exception {
		Object[] retObj = null;
		try {
			Object ctrlWidget = MvcUtils.findControllerWidget(args[0]);
			ctrlWidget = ctrlWidget != null ? ctrlWidget : args[0];
			if (((LuaWidget) ctrlWidget).getCloneId() != null) {
				if (MvcUtils.callOnClonedControllerFn == null) {
					MvcUtils.callOnClonedControllerFn = KonyMain.Ov().findFunction(
							"_kony.mvc.callFunctionOnClonedController");
				}
				if (MvcUtils.callOnClonedControllerFn != null) {
					retObj = MvcUtils.callOnClonedControllerFn.yJg(
							MvcUtils.callOnClonedControllerFn.getJSCallback(),
							new Object[] { ctrlWidget, funcName,
									MvcUtils.toVector(args) }, 0);
				} else {
					// This throw is inside the try, so unlike the other methods a missing function
					// is logged before it propagates.
					throw new RuntimeException(
							"callFunctionOnClonedController Function not found");
				}
			} else {
				if (MvcUtils.executeInJsContextFn == null) {
					MvcUtils.executeInJsContextFn = KonyMain.Ov().findFunction(
							"_kony.mvc.executeInJsContext");
				}
				if (MvcUtils.executeInJsContextFn != null) {
					retObj = MvcUtils.executeInJsContextFn.yJg(
							MvcUtils.executeInJsContextFn.getJSCallback(),
							new Object[] { ctrlWidget, funcName,
									MvcUtils.toVector(args) }, 0);
				} else {
					throw new RuntimeException(
							"executeInJsContext Function not found");
				}
			}
		} catch (Exception e) {
			KonyApplication
					.yg()
					.log(2, MvcUtils.LOG_TAG,
							Log.getStackTraceString(e));
			// Rethrown after logging, so callers see every failure, while the other methods return
			// null instead.
			throw e;
		}
		return retObj;
	}

	public static Object bindMasterController(Object handler,
			Object ctrlContract, Object rs) {
		if (bindMasterControllerFn == null) {
			bindMasterControllerFn = KonyMain.Ov().findFunction(
					"_kony.mvc.bindMasterController");
		}
		if (bindMasterControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = bindMasterControllerFn.yJg(
						bindMasterControllerFn.getJSCallback(), new Object[] {
								handler, ctrlContract, rs }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException(
					"_kony.mvc.bindMasterController Function not found");
		}
		return null;
	}

	public static Object destroyController(Object ctrl) {
		if (destroyControllerFn == null) {
			destroyControllerFn = KonyMain.Ov().findFunction(
					"_kony.mvc.destroyController");
		}

		if (destroyControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = destroyControllerFn.yJg(
						destroyControllerFn.getJSCallback(),
						new Object[] { ctrl }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException("destroyController Function not found");
		}
		return null;
	}

	/**
	 * requiredFunctions is passed as a Vector, or null when the array is null.
	 */
	public static Object initializeMasterController(Object ctrl, Object mc,
			Object[] requiredFunctions) {
		if (initializeMasterControllerFn == null) {
			initializeMasterControllerFn = KonyMain.Ov().findFunction(
					"_kony.mvc.initializeMasterController");
		}
		if (initializeMasterControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = initializeMasterControllerFn.yJg(
						initializeMasterControllerFn.getJSCallback(),
						new Object[] {
								ctrl,
								mc,
								MvcUtils.toVector(requiredFunctions) },
						0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException(
					"_kony.mvc.initializeMasterController Function not found");
		}
		return null;
	}

	public static Object initializeSubViewController(Object ctlr) {
		if (initializeSubViewControllerFn == null) {
			initializeSubViewControllerFn = KonyMain.Ov().findFunction(
					"_kony.mvc.initializeSubViewController");
		}
		if (initializeSubViewControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = initializeSubViewControllerFn
						.yJg(initializeSubViewControllerFn.getJSCallback(),
								new Object[] { ctlr }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException(
					"initializeSubViewController Function not found");
		}
		return null;
	}

	public static Object bindController(Object ctlr) {
		if (bindControllerFn == null) {
			bindControllerFn = KonyMain.Ov().findFunction("_kony.mvc.bindController");
		}
		if (bindControllerFn != null) {
			Object[] retObj = null;
			try {
				retObj = bindControllerFn.yJg(
						bindControllerFn.getJSCallback(),
						new Object[] { ctlr }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException(
					"_kony.mvc.bindController Function not found");
		}
		return null;
	}

	/**
	 * The script function receives cc, ctx and formVCCtrl, in that order, which is not the
	 * parameter order. It is cached in setPropertiesFn.
	 */
	public static Object updateMasterContract(LuaWidget formVCCtrl, Object cc,
			Object ctx) {
		if (setPropertiesFn == null) {
			setPropertiesFn = KonyMain.Ov().findFunction("_kony.mvc.setProperties");
		}
		if (setPropertiesFn != null) {
			Object[] retObj = null;
			try {
				retObj = setPropertiesFn.yJg(setPropertiesFn.getJSCallback(),
						new Object[] { cc, ctx, formVCCtrl }, 0);
				if (retObj != null && retObj.length > 0) {
					return retObj[0];
				}
			} catch (Exception e) {
				KonyApplication.yg().log(2, LOG_TAG,
						Log.getStackTraceString(e));
			}
		} else {
			throw new RuntimeException("updateMasterContract Function not found");
		}
		return null;
	}
}
