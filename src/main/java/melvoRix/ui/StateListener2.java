/*
 * Turns lifecycle callbacks of a CollectionView into script events: four hooks each look up a
 * handler in the widget's event table, set defaultViewTypeId, then post a message with what 1, the
 * handler as obj and the widget under key0 to KonyMain.wg(). The four boolean queries just unbox
 * the widget's enable flags; onStart only restores the default view type.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class StateListener2 implements LifecycleListener {
	final CollectionView collectionView;
	StateListener2(CollectionView widget) {
		super();
		this.collectionView = widget;
	}
	@Override
	public final boolean isActive() {
		// A null flag would throw NullPointerException on unboxing, and a non-Boolean value
		// ClassCastException.
		return (Boolean) CollectionView.isReachingEndEnabled(this.collectionView);
	}
	@Override
	public final boolean isEnabled() {
		return (Boolean) CollectionView.isReachingBeginningEnabled(this.collectionView);
	}
	@Override
	public boolean isReady() {
		return (Boolean) CollectionView.isPullEventEnabled(this.collectionView);
	}
	@Override
	public boolean isVisible() {
		return (Boolean) CollectionView.isPushEventEnabled(this.collectionView);
	}
	@Override
	public void onCreate() {
		Object obj = this.collectionView.getTable(CollectionView.eventTableKey);
		if ((obj != LuaNil.nil)) {
			 Object obj2 = ((LuaTable) obj).getTable(CollectionView.pullEventKey);
			// The pull handler fires only when it exists and pull events are enabled; the section
			// view type is set before posting.
			if (((obj2 != LuaNil.nil) && ((Boolean) CollectionView.isPullEventEnabled(this.collectionView)))) {
				this.collectionView.defaultViewTypeId = CollectionView.sectionViewType;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = obj2;
				Bundle bundle = new Bundle(1);
				bundle.putSerializable("key0", this.collectionView);
				msg.setData(bundle);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}
	@Override
	public void onDestroy() {
		Object obj = this.collectionView.getTable(CollectionView.eventTableKey);
		if ((obj != LuaNil.nil)) {
			 Object obj2 = ((LuaTable) obj).getTable(CollectionView.pushEventKey);
			// Mirrors onCreate but requires push events enabled and switches to the footer view
			// type.
			if (((obj2 != LuaNil.nil) && ((Boolean) CollectionView.isPushEventEnabled(this.collectionView)))) {
				this.collectionView.defaultViewTypeId = CollectionView.footerViewType;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = obj2;
				Bundle bundle = new Bundle(1);
				bundle.putSerializable("key0", this.collectionView);
				msg.setData(bundle);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}
	@Override
	public void onPause() {
		Object obj = this.collectionView.getTable(CollectionView.eventTableKey);
		if ((obj != LuaNil.nil)) {
			 Object obj2 = ((LuaTable) obj).getTable(CollectionView.endEventKey);
			// Unlike the pull and push hooks, the end handler needs only to exist, with no enable
			// flag checked.
			if ((obj2 != LuaNil.nil)) {
				this.collectionView.defaultViewTypeId = CollectionView.footerViewType;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = obj2;
				Bundle bundle = new Bundle(1);
				bundle.putSerializable("key0", this.collectionView);
				msg.setData(bundle);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}
	@Override
	public void onStart() {
		this.collectionView.defaultViewTypeId = CollectionView.defaultViewType;
	}
	@Override
	public void onStop() {
		Object obj = this.collectionView.getTable(CollectionView.eventTableKey);
		if ((obj != LuaNil.nil)) {
			 Object obj2 = ((LuaTable) obj).getTable(CollectionView.startEventKey);
			// Same existence-only check as onPause, but sets the section view type.
			if ((obj2 != LuaNil.nil)) {
				this.collectionView.defaultViewTypeId = CollectionView.sectionViewType;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = obj2;
				Bundle bundle = new Bundle(1);
				bundle.putSerializable("key0", this.collectionView);
				msg.setData(bundle);
				KonyMain.getActContext();
				KonyMain.wg().sendMessage(msg);
			}
		}
	}
}
