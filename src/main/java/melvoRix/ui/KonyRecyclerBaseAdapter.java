/*
 * Base RecyclerView adapter that turns the rows of a WidgetDataModel into views, with view
 * creation and data binding left to subclasses through abstract hooks. onCreateViewHolder picks a
 * view for each view type from the state's enabled, attached and dirty flags. It keeps the
 * template root widgets it builds in boundWidgets, which clearItems and cleanAnimations later
 * walk. onBindViewHolder binds data, builds state-list backgrounds cached per holder, wires clicks
 * and accessibility, and stores the holder in the view's tag, where the selection helpers read it
 * back. Model edits become notify calls, and an IllegalStateException from them is logged rather
 * than thrown.
 */
package melvoRix.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class KonyRecyclerBaseAdapter extends RecyclerView.Adapter<ViewHolder> {

	private static final String LOG_TAG  = "KonyRecylerBaseAdapter";
	/**
	 * Source of counts, view types, skins and selection state for every method below.
	 */
	private WidgetDataModel model;
	private StateListDrawable normalStateDrawable;
	private StateListDrawable selectedStateDrawable;
	private LuaWidget widget;
	private Drawable transparentDrawable;
	private StateListDrawable pressedStateDrawable;
	/**
	 * Root template widgets created in onCreateViewHolder. clearItems cleans them up and empties
	 * the list, and cleanAnimations walks it.
	 */
	private ArrayList<GestureWidget> boundWidgets = new ArrayList<>();
	AccessibilityDelegateCompat accessibilityDelegate = new AccessibilityDelegate(this);
	/**
	 * Holder of the row drawn with the focus highlight; other classes reach it only through the
	 * static accessors.
	 */
	private ViewHolder focusedHolder = null;

	/**
	 * A single listener instance shared by every enabled, non-dirty row in onBindViewHolder.
	 */
	View.OnClickListener itemClickListener = new ItemClickListener4(this);

	public KonyRecyclerBaseAdapter(WidgetDataModel modelRef, LuaWidget parentWidget){
		model = modelRef;
		widget = parentWidget;
		// Runs after model is assigned, because both drawable builders read its row skins.
		initDrawables();
	}

	private void initDrawables(){
		transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
		initNormalStateDrawable();
		initSelectedStateDrawable();
	}

	public void initNormalStateDrawable(){
		Drawable normal = null;
		if(model.rowSkin!=null){
			normal = model.rowSkin.createDrawable();
		}
		Drawable focused = getDefaultDrawable();
		normalStateDrawable = new StateListDrawable();
		// StateListDrawable uses the first state set that matches. Selected rows therefore show
		// transparent and pressed rows the focus or pressed skin; only other rows fall through to
		// the row skin, which is null when the model has none.
		normalStateDrawable.addState(SegRecyclerView.SELECTED_STATE_SET,transparentDrawable);
		normalStateDrawable.addState(SegRecyclerView.PRESSED_STATE_SET, focused);
		normalStateDrawable.addState(SegRecyclerView.ENABLED_STATE_SET, normal);
	}

	protected StateListDrawable getNormalStateDrawable(){return normalStateDrawable;};
	public void initSelectedStateDrawable(){
		Drawable selectedBackground = null;
		// Same layering as the normal list, with the alternate row skin as the enabled layer.
		if(model.alternateRowSkin!=null){
			selectedBackground = model.alternateRowSkin.createDrawable();
		}
		Drawable focused = getDefaultDrawable();
		selectedStateDrawable = new StateListDrawable();
		selectedStateDrawable.addState(SegRecyclerView.SELECTED_STATE_SET,transparentDrawable);
		selectedStateDrawable.addState(SegRecyclerView.PRESSED_STATE_SET, focused);
		selectedStateDrawable.addState(SegRecyclerView.ENABLED_STATE_SET, selectedBackground);
	}
	protected StateListDrawable getSelectedStateDrawable(){return selectedStateDrawable;};
	public ArrayList<LuaWidget> getCheckedWidgets() {
		return null;
	}

	/**
	 * Static bridges that expose the private selection helpers to other classes in the package.
	 */
	static boolean checkViewSelected(KonyRecyclerBaseAdapter adp, View view) {
		return adp.isViewSelected(view);
	}

	static boolean toggleHolderSelection(KonyRecyclerBaseAdapter adp, ViewHolder holder) {
		return adp.toggleItemSelection(holder);
	}

	/**
	 * Flat positions are mapped to section and row pairs; if either maps to null, nothing moves
	 * and no notification is sent. An IllegalStateException from the model or from notifyItemMoved
	 * is logged and swallowed.
	 */
	public void moveItem(int fromPosition, int toPosition) {
		try {
			int[] src = model.getSectionAndRow(fromPosition);
			int[] dst = model.getSectionAndRow(toPosition);
			if(src!=null && dst!=null) {
				model.moveData(src, dst);
				notifyItemMoved(fromPosition, toPosition);
			}
		} catch (IllegalStateException e) {
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - " + e.getMessage());
		}
	}

	public void clearItems() {
		ArrayList<LuaWidget> copiedWidgets = null;
		// Each bound root is cleaned up. Roots that had a JS clone first have any controller
		// destroyed by its _konyControllerName value, and then all of them go to CommonUtil.Lv in
		// one call together with the parent widget.
		for (GestureWidget gestureWidget : boundWidgets) {
			gestureWidget.cleanup();

			if(gestureWidget.isJsObjectCloneCreated()) {
				if (gestureWidget.controller != null) {
					MvcUtils.destroyController(gestureWidget.getTable("_konyControllerName"));
				}
				// The list is created lazily, so Lv runs only if at least one clone was found.
				if (copiedWidgets == null) {
					copiedWidgets = new ArrayList();
				}
				copiedWidgets.add(gestureWidget);
			}
		}

		if(copiedWidgets != null){
			CommonUtil.Lv(widget, copiedWidgets);
		}
		boundWidgets.clear();
		try{
			// The removed count is whatever getItemCount reads from the model at this moment, not
			// the number of bound widgets.
			notifyItemRangeRemoved(0, getItemCount());
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
	}

	static WidgetDataModel getModel(KonyRecyclerBaseAdapter adapter) {
		return adapter.model;
	}

	public void cleanAnimations() {
		for (GestureWidget gestureWidget : boundWidgets) {
			gestureWidget.cleanAnimations(true);
		}
	}

	/**
	 * value must be LuaNil.nil or a Boolean. True hides the view and its descendants, while nil or
	 * false marks the view important. When KonyMain.zy is below 16, hiding only blanks the content
	 * description and showing does nothing.
	 */
	private void setAccessibilityHidden(View widgetView, Object value) {
		int type;
		if (value != LuaNil.nil && ((Boolean)value)) {
			if (KonyMain.zy < 16) {
				widgetView.setContentDescription("");
				return;
			}
			widgetView.setImportantForAccessibility(ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
			type = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
		} else {
			if (KonyMain.zy < 16) {
				return;
			}
			type = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
		}
		widgetView.setImportantForAccessibility(type);
	}

	static ViewHolder getFocusedHolder(KonyRecyclerBaseAdapter adp) {
		return adp.focusedHolder;
	}

	static void setFocusedHolder(KonyRecyclerBaseAdapter adp, ViewHolder holder) {
		adp.focusedHolder = holder;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Three cases by state. An enabled state uses a new widget view or the helper's widget. A
		// state neither enabled nor attached uses a placeholder when it is dirty with no helper,
		// and otherwise a tracked gesture-target root. An attached state uses an empty view or the
		// helper's widget.
		WidgetState state = model.getItemForViewType(viewType);
		if(state.layoutHelper!=null) {
			Object controllerName = state.layoutHelper.getTable("_konyControllerName");
			if(controllerName != LuaNil.nil) {
				// A helper with a controller name gets the parent widget as its user data, but
				// only if it has none yet.
				if(state.layoutHelper.getUserData() == null) {
					state.layoutHelper.setUserData(widget);
				}
			}
		}

		// rootWidget stays null except in the template-root case, so only those holders carry a
		// widget.
		GestureWidget rootWidget = null;
		if (state.enabled) {
			if (state.layoutHelper == null) {
				view = createWidgetView(state);
			} else {
				view = state.layoutHelper.getWidget();
			}
		} else if(!state.attached) {
			// Outside the dirty-with-no-helper case, layoutHelper is dereferenced, so such states
			// must have a helper.
			if(state.dirty && state.layoutHelper == null){
				view = createPlaceholderView(state);
			}else{
				if(!state.enabled && !state.attached)
				rootWidget = (GestureWidget) state.layoutHelper.findGestureTarget(widget, model.templateContext);
				else
					rootWidget = state.layoutHelper;
				view = rootWidget.getWidget();
				// Tracked here so that clearItems and cleanAnimations can reach it later.
				boundWidgets.add(rootWidget);
			}
		} else{
			if(state.layoutHelper == null){
				view = createEmptyView(state);
			} else{
				view = state.layoutHelper.getWidget();
			}
		}

		ViewHolder viewHolder = new ViewHolder(this, view,rootWidget);

		if(rootWidget instanceof DragHandler){
			// registration flags are read only once per widget
			if(rootWidget.hasTemplateTouch_Dolayout_Registered == null){
				Boolean[] res = JsCloneHelper.getTouchFlags(rootWidget);
				state.focused = res[0];
				state.visible = res[1];
			}
			// Native clones are made only while state.visible is true, which the touch-flag read
			// above may set.
			if(state.visible)
			JsCloneHelper.createNativeClones(rootWidget, widget, false);
		}
		return viewHolder;
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		View itemView = holder.itemView;
		// A null state or view leaves the holder untouched, skipping even the shared steps below.
		WidgetState state = model.getItemAt(position);
		if(state==null || itemView == null) return;
		
		// Only states that are neither enabled nor attached get data bound; all other states go
		// straight to the shared steps after this block.
		if(!state.enabled && !state.attached){
			if(state.dirty) {
				if(state.layoutHelper == null) {
					// For dirty states without a helper, the placeholder view must be a TextView
					// and userData must be a String.
					TextView textView = (TextView) itemView;
					String text = (String) state.userData;
					textView.setText(text);
					textView.setContentDescription(getContentDescription(state.luaProps, text));
				} else {
					holder.listener.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, state.luaProps);
					// userData must be a LuaTable here; its backing map is passed to the subclass
					// binder.
					bindWidgetData(holder, ((LuaTable) state.userData).map, state.layoutHelper);
				}
				if(state.luaProps != null) {
					itemView.setFocusable(true);
				}
				// Dirty states take their background from buildGradientBackground instead of from
				// the row state list.
				itemView.setBackgroundDrawable(buildGradientBackground(holder, state));
			} else {
				ViewState ani = state.animator;
				holder.listener.setTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG, state.luaProps);
				bindWidgetData(holder, ((LuaTable) state.userData).map, state.layoutHelper);
				itemView.setBackgroundDrawable(buildItemBackground(holder, state, position));
				int selectMode = model.selectionBehavior;

				// A row whose animator exists but is disabled is greyed out and gets no click
				// listener. Otherwise the shared listener is attached, and in selection modes 1
				// and 2 so is the shared accessibility delegate, unless the view already has one.
				if (ani != null && !ani.enabled) {
					itemView.setEnabled(false);
				} else {
					itemView.setEnabled(true);
					itemView.setOnClickListener(itemClickListener);

					if(selectMode == 2 || selectMode == 1) {
						if(!ViewCompat.hasAccessibilityDelegate(itemView)) {
							ViewCompat.setAccessibilityDelegate(itemView, accessibilityDelegate);
						}
					}
				}
				// A value of -1 in either focused index means there is no focused row. Otherwise
				// the focused section and row are flattened, and only the row at that exact
				// position swaps to the default drawable and becomes focusedHolder.
				if(model.highlightFocusedRow && model.focusedSection != -1 && model.focusedRow != -1) {
					if(model.getFlatPosition(model.focusedSection, model.focusedRow) == position){
						Drawable defaultDw = getDefaultDrawable();
						if(defaultDw != null)
							itemView.setBackgroundDrawable(defaultDw);
						focusedHolder = holder;
					}
				}
			}
		}
		state.view = itemView;
		if(itemView instanceof FlexLayoutView && state.focused) {
			// View.post defers the layout task to a later turn of the UI thread's message queue
			// instead of running it in the middle of binding.
			itemView.post(new ViewLayoutTask(this, itemView));
		}
		// The holder is stored as the tag, which isViewSelected reads back from the view.
		itemView.setTag(holder);
		if (state.luaProps != null) {
				setAccessibilityHidden(itemView, state.luaProps.getTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG_A11Y_HIDDEN));
			}
		// This runs after setAccessibilityHidden, so its NO or AUTO value is the one the view
		// keeps.
		if (model.accessibilityHideEnabled && state.animator != null && state.animator.active) {
			itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		} else {
			itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
		}
	}

	/**
	 * Builds the row background and caches it on the holder by skin. A per-row skin from the
	 * animator's controller takes priority over the model skins; otherwise odd rows take the
	 * alternate list and the rest take the normal list. A cached list is reused while its skin is
	 * unchanged, and any new list uses the same selected, pressed and enabled layering as the
	 * adapter's default lists.
	 */
	private StateListDrawable buildItemBackground(ViewHolder holder, WidgetState state, int position) {
		ViewState ani = state.animator;
		Drawable focused = null;
		SkinStyle rowSkin = (ani != null) ? ani.controller : null;
		Drawable rowDrawable = null;
		if (rowSkin != null && rowSkin != holder.rowTemplate) {
			rowDrawable = rowSkin.createDrawable();
		}
		Drawable normalDrawable = null;
		if (model.rowSkin != holder.normalSkin || holder.normalStateList == null) {
			if (model.rowSkin != null) {
				normalDrawable = model.rowSkin.createDrawable();
			}
			holder.normalStateList = null;
		}
		Drawable alternateDrawable = null;
		if (model.alternateRowSkin != null
				&& (model.alternateRowSkin != holder.alternateSkin || holder.alternateStateList == null)) {
			alternateDrawable = model.alternateRowSkin.createDrawable();
			holder.alternateStateList = null;
		}
		// The pressed layer is built only when the model's focus or pressed skin differs from the
		// one recorded on the holder, with the focus skin tried first; otherwise it stays null.
		if (model.focusSkin != holder.focusSkin || model.pressedSkin != holder.pressedSkin) {
			if (model.focusSkin != null) {
				focused = model.focusSkin.createDrawable();
			} else if (model.pressedSkin != null) {
				focused = model.pressedSkin.createDrawable();
			}
		}
		Drawable defaultBackground = holder.defaultBackground;
		if (defaultBackground == null) {
			defaultBackground = new ColorDrawable(Color.TRANSPARENT);
		}
		StateListDrawable background;
		if (rowSkin != null) {
			if (rowDrawable == null && holder.rowTemplate != null) {
				background = holder.rowStateList;
			} else {
				background = new StateListDrawable();
				background.addState(SegRecyclerView.SELECTED_STATE_SET, defaultBackground);
				background.addState(SegRecyclerView.PRESSED_STATE_SET, focused);
				background.addState(SegRecyclerView.ENABLED_STATE_SET, rowDrawable);
				holder.rowStateList = background;
			}
		} else {
			// The parity uses the row within its section, not the flat position. For example,
			// position 5 mapping to section 1 row 2 gives 2 % 2 = 0 and takes the normal list,
			// while row 3 gives 1 and takes the alternate list.
			int[] sectionAndRow;
			// odd rows take the alternate skin
			if (model.alternateRowSkin != null && (sectionAndRow = model.getSectionAndRow(position)) != null
					&& sectionAndRow[1] % 2 != 0) {
				if (holder.alternateStateList != null) {
					background = holder.alternateStateList;
				} else {
					background = new StateListDrawable();
					background.addState(SegRecyclerView.SELECTED_STATE_SET, defaultBackground);
					background.addState(SegRecyclerView.PRESSED_STATE_SET, focused);
					background.addState(SegRecyclerView.ENABLED_STATE_SET, alternateDrawable);
					holder.alternateStateList = background;
				}
			} else if (normalDrawable == null && holder.normalStateList != null) {
				background = holder.normalStateList;
			} else {
				background = new StateListDrawable();
				background.addState(SegRecyclerView.SELECTED_STATE_SET, defaultBackground);
				background.addState(SegRecyclerView.PRESSED_STATE_SET, focused);
				background.addState(SegRecyclerView.ENABLED_STATE_SET, normalDrawable);
				holder.normalStateList = background;
			}
		}
		holder.currentBackground = background;
		return background;
	}

	/**
	 * Background for dirty rows, cached in holder.disabledBackground, with holder.rowTemplate
	 * recording the skin that made it. An animator controller skin takes priority. Without one,
	 * the section header skin's shape drawable is used, or a 180-degree blue-to-white gradient
	 * when there is no header skin.
	 */
	private Drawable buildGradientBackground(ViewHolder holder, WidgetState state) {
		Drawable background = null;
		ViewState ani = state.animator;
		SkinStyle controller = (ani != null) ? ani.controller : null;
		if (controller != null ) {
			if(controller == holder.rowTemplate){
				return holder.disabledBackground;
			}
			background = controller.createBackground();
			holder.disabledBackground = background;
			holder.rowTemplate = controller;
		} else {
			// The cache is reused when it came from the current header skin, or when it is the
			// default gradient and there is still no header skin.
			if((holder.disabledBackground!=null && holder.rowTemplate==model.sectionHeaderSkin) 
					|| (holder.disabledBackground!=null && holder.rowTemplate==null && model.sectionHeaderSkin == null)){
				return holder.disabledBackground;
			}
			if (model.sectionHeaderSkin != null) {
				Drawable drawable = model.sectionHeaderSkin.createShapeDrawable(true);
				RoundedShapeDrawable gradient = null;
				// A shape drawable that is not a RoundedShapeDrawable is dropped. This leaves a
				// null background and a null cache, so the next bind builds it again.
				if (drawable instanceof RoundedShapeDrawable) {
					gradient = (RoundedShapeDrawable) drawable;
				}
				holder.disabledBackground = gradient;
				holder.rowTemplate = model.sectionHeaderSkin;
				background = gradient;
			} else {
				int degrees = 180;
				int[] colors = {Color.BLUE, Color.WHITE};
				float[] stops = gradientStops();
				RoundedShapeDrawable gradient = new RoundedShapeDrawable(degrees, colors, stops);
				holder.rowTemplate = null;
				holder.disabledBackground = gradient;
				background = gradient;
			}
		}
		return background;
	}

	/**
	 * Reads the holder from the view's tag set in onBindViewHolder and reports the state's pressed
	 * flag. Selection modes other than 1 and 2 give false, as do a missing state and a caught
	 * IllegalStateException.
	 */
	private boolean isViewSelected(View view) {
		ViewHolder tag = (ViewHolder) view.getTag();
		WidgetState state = null;
		try{
			int position = tag.getAdapterPosition();
			state = model.getItemAt(position);
			if(state == null) {
				return false;
			}
			int mode = model.selectionBehavior;
			if (mode == 1 || mode == 2) {

				return state.pressed;
			}
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
		return false;
	}

	/**
	 * Returns a new two-stop array on each call, placing the first color at the start and the
	 * second at the end.
	 */
	public static float[] gradientStops() {
		return new float[]{0, 1};
	}

	@Override
	public int getItemCount() {
		return model.getTotalCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Returns -1 when the model is empty, without asking the model for a type.
		if(model.getTotalCount()==0) return -1;
		return model.getViewType(position);
	}

	/**
	 * Subclass hooks for states without a helper: createWidgetView serves enabled states,
	 * createPlaceholderView serves dirty unattached states and must return a TextView, and
	 * createEmptyView serves attached states.
	 */
	protected abstract View createWidgetView(WidgetState state);
	protected abstract View createPlaceholderView(WidgetState state);
	protected abstract View createEmptyView(WidgetState state);

	/**
	 * Receives the map behind the state's LuaTable userData, along with the state's helper.
	 */
	protected abstract void bindWidgetData(ViewHolder holder, Hashtable jsData, GestureWidget layoutHelper);
	protected abstract void setSelectionAt(int eventType, int index, boolean value);
	protected abstract String getContentDescription(Object luaProps, String fallbackValue);
	/**
	 * Creates a new drawable on each call from the focus skin, or from the pressed skin when there
	 * is no focus skin; returns null when neither is set.
	 */
	protected Drawable getDefaultDrawable() {
		Drawable drawable = null;
		if(model.focusSkin != null) {
			drawable = model.focusSkin.createDrawable();
		}else if(model.pressedSkin != null) {
			drawable = model.pressedSkin.createDrawable();
		}
		return drawable;

	}

	/**
	 * In mode 1, selecting a new item unpresses the previous one, resets its icon from
	 * animator.tag and refreshes its row, while tapping the selected item again leaves it pressed.
	 * Other modes flip the pressed flag. For example, with A selected, tapping B sets A to false,
	 * notifies A's position, sets B to true and makes B lastSelectedItem, so the method returns
	 * true.
	 */
	private boolean toggleItemSelection(ViewHolder tag) {
		WidgetState item = null;
		try{
			int position = tag.getAdapterPosition();
			item = model.getItemAt(position);
			if(item == null) {
				return false;
			}
			int mode = model.selectionBehavior;
			// mode 1 keeps a single selected item
			if (mode == 1) {
				if(!item.pressed) {

					// The previous item must have an animator whose view is an ImageView or null,
					// because both are dereferenced or cast here.
					if(model.lastSelectedItem != null){
						model.lastSelectedItem.pressed = false;
						ImageView view = (ImageView) model.lastSelectedItem.animator.view;
						if(view instanceof IconView){
							((IconView)view).setImageSource(model.lastSelectedItem.animator.tag);
						}


						int oldIndex = model.indexOf(model.lastSelectedItem);
						if(oldIndex!=-1)
							notifyItemChanged(oldIndex);
					}
					item.pressed = true;
				}
				// Set even when the item was already pressed.
				model.lastSelectedItem = item;
			} else {
				item.pressed = !item.pressed;
			}
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
		// Returns the item's pressed flag after the change, or false when no item was found.
		return item!=null? item.pressed : false;
	}

	/**
	 * Section and item indices are flattened first; a result of -1 falls back to a full
	 * notifyDataSetChanged.
	 */
	protected void notifyRangeChanged(int sectionIndex, int itemIndex, int count) {
		try{
			int position = model.getFlatPosition(sectionIndex, itemIndex);
			if(position!=-1)
				notifyItemRangeChanged(position, count);
			else
				notifyDataSetChanged();
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
	}

	protected void notifyRangeInserted(int sectionIndex, int itemIndex, int count) {
		try{
			int position = model.getFlatPosition(sectionIndex, itemIndex);
			if(position!=-1)
				notifyItemRangeInserted(position, count);
			else
				notifyDataSetChanged();
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
	}
	/**
	 * Takes a flat position directly; -1 likewise triggers a full refresh.
	 */
	protected void notifyRangeRemoved(int position, int count) {
		try{
			if(position!=-1)
				notifyItemRangeRemoved(position, count);
			else
				notifyDataSetChanged();
		}catch(IllegalStateException e){
			KonyApplication.yg().hmg(0, LOG_TAG, "caught exception - "+e.getMessage());
		}
		
	}
}
