/*
 * Mirrors a LuaWidget hierarchy as a tree of nodes that records layout and properties for a
 * WidgetDataRecorder. applyProperties drives the work in four steps. It measures the node's
 * visible view through captureLayout and trackPosition. It replaces the stored properties from a
 * payload. It gathers child widgets according to the widget kind. It then hands those to
 * syncChildren, which reuses or creates child nodes and recurses into them with a template-marker
 * payload. Position and size keep their first measured value, and each later value that differs is
 * kept once in a delta list.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class WidgetNode {
	/**
	 * Set by syncChildren when it creates the node; null for a node built directly.
	 */
	public WidgetNode parent;
	public String type;
	public LuaWidget widget;
	/**
	 * A value of -1 means not measured yet. The first measurement is stored here, and later
	 * differing values go to leftDeltas; top, width and height work the same way.
	 */
	private int left;
	private int top;
	private int width;
	private int height;
	private Vector<WidgetNode> children;
	/**
	 * Filled only for form widgets, from the form's header and footer lists.
	 */
	private Vector<WidgetNode> headers;
	private Vector<WidgetNode> footers;
	/**
	 * Replaced as a whole whenever applyProperties gets a non-empty payload.
	 */
	private Vector<PropertyEntry> properties;
	private String name;
	/**
	 * Stored as left, top, right, bottom. Null until a non-form widget has been measured while
	 * visible.
	 */
	private Rect margins;
	private Rect paddings;
	/**
	 * Set when the widget's view is not visible during applyProperties; nothing in this class
	 * clears it.
	 */
	private boolean hidden;
	private boolean laidOut;
	private boolean dirty;
	/**
	 * Distinct later values that differ from the first recorded one, stored in first-seen order.
	 */
	private Vector<Double> leftDeltas;
	private Vector<Double> topDeltas;
	private Vector<Double> widthDeltas;
	private Vector<Double> heightDeltas;
	final WidgetDataRecorder owner;

	/**
	 * Starts with no widget and -1 geometry sentinels; name and type stay unset until bindWidget.
	 */
	public WidgetNode(WidgetDataRecorder recorder) {
		this.owner = recorder;
		this.widget = null;
		this.left = -1;
		this.top = -1;
		this.width = -1;
		this.height = -1;
		this.children = new Vector<WidgetNode>();
		this.headers = new Vector<WidgetNode>();
		this.footers = new Vector<WidgetNode>();
		this.properties = new Vector<PropertyEntry>();
		this.name = null;
		this.margins = null;
		this.paddings = null;
		this.topDeltas = new Vector<Double>();
		this.leftDeltas = new Vector<Double>();
		this.heightDeltas = new Vector<Double>();
		this.widthDeltas = new Vector<Double>();
		this.hidden = false;
		this.laidOut = false;
		this.dirty = false;
	}

	// package-private accessors for private fields
	
	static Rect getMargins(WidgetNode node) {
		return node.margins;
	}

	static Rect getPaddings(WidgetNode node) {
		return node.paddings;
	}

	/**
	 * The Vector and Rect getters return the node's own objects, so changes made by callers alter
	 * this node.
	 */
	static Vector getProperties(WidgetNode node) {
		return node.properties;
	}

	static String getName(WidgetNode node) {
		return node.name;
	}

	static Vector getFooters(WidgetNode node) {
		return node.footers;
	}

	static Vector getTopDeltas(WidgetNode node) {
		return node.topDeltas;
	}

	static Vector getWidthDeltas(WidgetNode node) {
		return node.widthDeltas;
	}

	static Vector getHeaders(WidgetNode node) {
		return node.headers;
	}

	static Vector getLeftDeltas(WidgetNode node) {
		return node.leftDeltas;
	}

	static Vector getHeightDeltas(WidgetNode node) {
		return node.heightDeltas;
	}

	static int getTop2(WidgetNode node) {
		return node.top;
	}

	static int getLeft2(WidgetNode node) {
		return node.left;
	}

	static int getHeight(WidgetNode node) {
		return node.height;
	}

	static int getWidth(WidgetNode node) {
		return node.width;
	}

	static boolean isHidden(WidgetNode node) {
		return node.hidden;
	}

	static Vector getChildren(WidgetNode node) {
		return node.children;
	}

	/**
	 * The next visible capture of a non-form widget overwrites the margins and paddings set here.
	 */
	static void setMargins(WidgetNode node, Rect r) {
		node.margins = r;
	}

	static void setPaddings(WidgetNode node, Rect r) {
		node.paddings = r;
	}

	// utility helpers

	private void discard(Object obj) {
		// no-op
	}

	/**
	 * Returns the first entry whose name equals key, or null. Only direction 0 is used in this
	 * class, which scans from the start. Objects.equals lets a null key match a null name.
	 */
	private Object findProperty(String key, int direction) {
		int i;
		int size = this.properties.size();
		if (direction != 0) {
			do {
				size--;
				if (size <= 0) {
					return null;
				}
				PropertyEntry entry = (PropertyEntry) this.properties.get(size);
				if (Objects.equals(entry.name, key)) {
					return entry;
				}
			} while (true);
		}
		for (i = 0; i < size; i++) {
			PropertyEntry entry = (PropertyEntry) this.properties.get(i);
			if (Objects.equals(entry.name, key)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * direction is ignored. The search always covers this.children and returns the first name
	 * match, or null.
	 */
	private WidgetNode findChild(String key, int direction) {
		int i;
		int size = this.children.size();
		for (i = 0; i < size; i++) {
			WidgetNode node = (WidgetNode) this.children.get(i);
			if (Objects.equals(node.name, key)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * For each widget, reuses the child whose name matches the widget's key, or creates a node,
	 * binds it and appends it to the target vector. The lookup searches this.children whatever
	 * vector is passed. Mode 1 recurses with 0 and mode -1 with -1; other modes stop here.
	 */
	private void syncChildren(ArrayList<LuaWidget> widgetList, int mode, HashMap<String, Object> propertySlotMap, Vector<WidgetNode> children) {
		int i;
		for (i = 0; i < widgetList.size(); i++) {
			LuaWidget widgetItem = (LuaWidget) widgetList.get(i);
			// This is the same table value that bindWidget stores as name, so a child bound
			// earlier is found by it.
			String widgetKey = widgetItem.getTable("").toString();
			WidgetNode childNode = this.findChild(widgetKey, 0);
			if (childNode == null) {
				childNode = new WidgetNode(this.owner);
				childNode.bindWidget(widgetItem);
				childNode.parent = this;
				children.add(childNode);
			}
			if (childNode.widget != widgetItem) {
				childNode.bindWidget(widgetItem);
			}
			// Example: mode 1 updates direct children with mode 0, and their own children are then
			// not visited because 0 matches neither branch. Mode -1 reaches the whole subtree.
			if (mode == 1) {
				childNode.applyProperties(0, propertySlotMap);
				continue;
			}
			if (mode != -1) continue;
			childNode.applyProperties(-1, propertySlotMap);
		}
	}

	/**
	 * Maps the widget's type to a kony.ui name. It returns an empty string when there is no widget
	 * and the raw type for unknown names. Checks run in order, so a DragHandler whose type is
	 * "Button" yields kony.ui.Button, not kony.ui.FlexContainer.
	 */
	private String resolveKonyType() {
		String typeName;
		LuaWidget currentWidget = this.widget;
		if (currentWidget == null) {
			return "";
		}
		typeName = currentWidget.getType().intern();
		if (this.widget instanceof AlertWidget) {
			return "kony.ui.Alert";
		}
		if (Objects.equals(typeName, "Button")) {
			return "kony.ui.Button";
		}
		if (Objects.equals(typeName, "Calendar")) {
			return "kony.ui.Calendar";
		}
		if (Objects.equals(typeName, "Camera")) {
			return "kony.ui.Camera";
		}
		if (Objects.equals(typeName, "CheckBoxGroup")) {
			return "kony.ui.CheckBoxGroup";
		}
		if (Objects.equals(typeName, "DataGrid")) {
			return "kony.ui.DataGrid";
		}
		if (this.widget instanceof DragHandler) {
			return "kony.ui.FlexContainer";
		}
		if (this.widget instanceof FormWidget) {
			return "kony.ui.Form2";
		}
		if (Objects.equals(typeName, "Image2")) {
			return "kony.ui.Image2";
		}
		if (Objects.equals(typeName, "Label")) {
			return "kony.ui.Label";
		}
		if (Objects.equals(typeName, "Line")) {
			return "kony.ui.Line";
		}
		if (Objects.equals(typeName, "ListBox")) {
			return "kony.ui.ListBox";
		}
		if (Objects.equals(typeName, "Map")) {
			return "kony.ui.Map";
		}
		if (Objects.equals(typeName, "PickerView")) {
			return "kony.ui.PickerView";
		}
		if (Objects.equals(typeName, "RadioButtonGroup")) {
			return "kony.ui.RadioButtonGroup";
		}
		if (Objects.equals(typeName, "RichText")) {
			return "kony.ui.RichText";
		}
		if (Objects.equals(typeName, "SegmentedUI2")) {
			return "kony.ui.SegmentedUI2";
		}
		if (Objects.equals(typeName, "Slider")) {
			return "kony.ui.Slider";
		}
		if (Objects.equals(typeName, "TabPane")) {
			return "kony.ui.TabPane";
		}
		if (Objects.equals(typeName, "TextArea2")) {
			return "kony.ui.TextArea2";
		}
		if (Objects.equals(typeName, "TextBox2")) {
			return "kony.ui.TextBox2";
		}
		if (Objects.equals(typeName, "Browser")) {
			return "kony.ui.Browser";
		}
		return typeName;
	}

	private void captureLayout() {
		View viewRef;
		View parentView;
		int[] borderReads;
		LuaWidget formScope;
		if (this.widget == null) {
			return;
		}
		String trace = "Recording widget " + this.widget.getTable("");
		LuaWidget parentRef = this.widget.getParent();
		formScope = this.widget.getFormWidget();
		if (parentRef != null) {
			trace = trace + "; PARENT: " + this.widget.getParent().getTable("");
		}
		// Stays true unless the form lists visible children and this widget is among them. The
		// value is passed to trackPosition.
		boolean needsAttachment = true;
		if (formScope != null) {
			trace = trace + "; PARENT FORM: " + ((FormWidget)formScope).getTable("");
			Vector formVisibleChildren = (Vector) ((FormWidget)formScope).getVisibleChildren();
			if (formVisibleChildren != null && formVisibleChildren.size() > 0) {
				needsAttachment = !formVisibleChildren.contains(this.widget);
			}
		}
		viewRef = this.widget.getWidget();
		// For these container kinds, when the parent's layoutType is nil, the first child view is
		// measured instead of the wrapper. getChildAt(0) gives null for an empty group, which ends
		// the capture below.
		if (!(this.widget instanceof FormWidget) && this.widget.getParent() != null && this.widget.getParent().getTable("layoutType") == LuaNil.nil && (this.widget instanceof BoxWidget || this.widget instanceof GridWidget || this.widget instanceof LuaWidgetController || this.widget instanceof FrameWidget || this.widget instanceof InputFieldHost || this.widget instanceof DragTarget)) {
			viewRef = (View)((ViewGroup)viewRef).getChildAt(0);
		}
		// 0 is View.VISIBLE; invisible or gone views record nothing.
		if (viewRef == null || viewRef.getVisibility() != 0) {
			return;
		}
		// Reference view for position: the parent widget's view, else the form's root view, else
		// the recorder's content view.
		parentView = this.widget.getParent() != null ? this.widget.getParent().getWidget() : (formScope != null ? ((FormWidget)formScope).getRootView() : WidgetDataRecorder.getContentView(this.owner));
		viewRef.getHeight();
		viewRef.getWidth();
		if (parentView != null && parentView.getVisibility() == 0) {
			this.trackPosition(parentView, viewRef, needsAttachment);
		}
		// Example: a first capture of height 100 stores 100. A later 120 adds 120.0 to
		// heightDeltas, a second 120 adds nothing, and 100 is never added because it equals the
		// base.
		if (this.height == -1) {
			this.height = viewRef.getHeight();
		} else if (this.height != viewRef.getHeight() && !this.heightDeltas.contains(new Double(viewRef.getHeight()))) {
			this.heightDeltas.add(Double.valueOf(viewRef.getHeight()));
		}
		if (this.width == -1) {
			this.width = viewRef.getWidth();
		} else if (this.width != viewRef.getWidth() && !this.widthDeltas.contains(new Double(viewRef.getWidth()))) {
			this.widthDeltas.add(Double.valueOf(viewRef.getWidth()));
		}
		// Forms record size only and keep any earlier margins and paddings.
		if (this.widget instanceof FormWidget) {
			return;
		}
		// Each array needs at least four entries, read in Rect's constructor order: left, top,
		// right, bottom.
		borderReads = this.widget.getWidgetViewMargins();
		this.margins = new Rect(borderReads[0], borderReads[1], borderReads[2], borderReads[3]);
		borderReads = this.widget.getWidgetViewPaddings();
		this.paddings = new Rect(borderReads[0], borderReads[1], borderReads[2], borderReads[3]);
	}

	/**
	 * Records left and top relative to the child view's parent. For the listed view kinds the
	 * parent's own offset is added, which moves the position up one level. Any exception drops the
	 * update and keeps the stored values.
	 */
	private void trackPosition(View containerView, View childView, boolean childNewLayout) {
		int currentX;
		int currentY;
		try {
		int[] screenPos = new int[2];
		childView.getLocationInWindow(screenPos);

		currentX = childView.getLeft();
		currentY = childView.getTop();
		if (childView instanceof TitleLabel
				|| childView instanceof KonyButtonView
				|| childView instanceof DragOwner
				|| childView instanceof LineView
				|| childView instanceof TextBoxLayout
				|| childView instanceof CheckGroup) {
			currentX += ((View)childView.getParent()).getLeft();
			currentY += ((View)childView.getParent()).getTop();
		}

		// Uses the same first-value and delta scheme as height and width in captureLayout.
		if (this.left == -1) {
			this.left = currentX;
		} else {
			double actualLeft;
			if (this.left != currentX && !this.leftDeltas.contains(new Double(actualLeft = (double)currentX))) {
				this.leftDeltas.add(Double.valueOf(actualLeft));
			}
		}
		if (this.top == -1) {
			this.top = currentY;
		} else {
			double actualTop;
			if (this.top != currentY && !this.topDeltas.contains(new Double(actualTop = (double)currentY))) {
				this.topDeltas.add(Double.valueOf(actualTop));
			}
		}
		}
		catch(Exception e) {return;}
	}

	// package-private mutation helpers

	void refreshAll() {
		// Re-records this node and its whole subtree with mode -1. The payload is null, so this
		// node's properties stay, while children still receive the template map built in
		// applyProperties.
		this.refreshProperties(-1);
	}

	/*
	 * Records the widget's layout, stores the given properties and syncs the
	 * child nodes; mode 1 is passed on to children as 0, mode -1 as -1.
	 */
	public void applyProperties(int mode, HashMap<String, Object> slotPayload) {
		int sweepIndex;
		if (this.widget != null) {
			View support = this.widget.getWidget();
			// A visible view is captured; otherwise the node is only marked hidden.
			if (support.getVisibility() == 0) {
				int recorderMode = WidgetDataRecorder.getMode(this.owner);
				this.captureLayout();
				if (recorderMode != 1 && !this.dirty) {
					this.dirty = true;
				}
			} else {
				this.hidden = true;
			}
		}
		// A null or empty payload keeps the previous properties.
		if (slotPayload != null && slotPayload.size() > 0) {
			this.properties.clear();
			LuaTable reflectionBag = new LuaTable();
			Iterator<String> keyWalker = slotPayload.keySet().iterator();
			while (keyWalker.hasNext()) {
				String micro = keyWalker.next();
				PropertyEntry node = new PropertyEntry(this.owner);
				node.name = micro;
				node.value = slotPayload.get(micro);
				this.properties.add(node);
			}
		}
		if (this.widget instanceof FormWidget) {
			// Forms get IsVerticalContainer = true unless the payload supplied it. It is added
			// after the clear above, so it survives the clear.
			PropertyEntry verticalFlag = (PropertyEntry) this.findProperty("IsVerticalContainer", 0);
			if (verticalFlag == null) {
				verticalFlag = new PropertyEntry(this.owner);
				verticalFlag.name = "IsVerticalContainer";
				verticalFlag.value = true;
				this.properties.add(verticalFlag);
			}
		}
		HashMap<String, Object> templateMap = new HashMap<String, Object>();
		if (slotPayload != null && slotPayload.size() > 0) {
			String slotAlias = null;
			// Turns a marker in this node's payload into the Child form given to its children; the
			// first matching key in this order wins. Example: IsHeader gives children
			// IsHeaderChild, which maps to itself again, so the marker reaches every deeper level
			// visited.
			if (slotPayload.containsKey("IsHeader")) {
				slotAlias = "IsHeaderChild";
			} else if (slotPayload.containsKey("IsHeaderChild")) {
				slotAlias = "IsHeaderChild";
			} else if (slotPayload.containsKey("IsFooter")) {
				slotAlias = "IsFooterChild";
			} else if (slotPayload.containsKey("IsFooterChild")) {
				slotAlias = "IsFooterChild";
			} else if (slotPayload.containsKey("IsSegmentTemplate")) {
				slotAlias = "IsSegmentTemplateChild";
			} else if (slotPayload.containsKey("IsSegmentTemplateChild")) {
				slotAlias = "IsSegmentTemplateChild";
			} else if (slotPayload.containsKey("IsTabTemplate")) {
				slotAlias = "IsTabTemplateChild";
			} else if (slotPayload.containsKey("IsTabTemplateChild")) {
				slotAlias = "IsTabTemplateChild";
			}
			if (slotAlias != null) {
				templateMap.put(slotAlias, true);
			}
		}
		ArrayList<LuaWidget> headerList = new ArrayList<LuaWidget>();
		ArrayList<LuaWidget> footerList = new ArrayList<LuaWidget>();
		ArrayList<LuaWidget> childList = new ArrayList<LuaWidget>();
		if (this.widget instanceof FormWidget) {
			Vector formChildren;
			FormWidget formWidget = (FormWidget)this.widget;
			Vector headerRaw = formWidget.getHeaders();
			if (headerRaw != null && headerRaw.size() > 0) {
				for (sweepIndex = 0; sweepIndex < headerRaw.size(); sweepIndex++) {
					headerList.add((LuaWidget) headerRaw.get(sweepIndex));
				}
			}
			if ((formChildren = (Vector) formWidget.getChildren()) != null && formChildren.size() > 0) {
				for (sweepIndex = 0; sweepIndex < formChildren.size(); sweepIndex++) {
					childList.add((LuaWidget) formChildren.get(sweepIndex));
				}
			}
			Vector footerRaw = formWidget.getFooters();
			if (footerRaw != null && footerRaw.size() > 0) {
				for (sweepIndex = 0; sweepIndex < footerRaw.size(); sweepIndex++) {
					footerList.add((LuaWidget) footerRaw.get(sweepIndex));
				}
			}
		} else if (this.widget != null && Objects.equals(this.widget.getType(), "SegmentUI2")) {
			ArrayList<LuaWidget> rowWidgets = new ArrayList<LuaWidget>();
			// ListWidget rows come from getChildWidgets; any other widget must be a BaseWidget for
			// getRows.
			rowWidgets = this.widget instanceof ListWidget
					? ((ListWidget)this.widget).getChildWidgets()
					: (ArrayList<LuaWidget>) ((BaseWidget)this.widget).getRows();
			if (rowWidgets != null) {
				int total = rowWidgets.size();
				for (int rowIdx = 0; rowIdx < total; rowIdx++) {
					LuaWidget row = (LuaWidget) rowWidgets.get(rowIdx);
					if (templateMap.get("IsSegmentTemplate") == null) {
						templateMap.put("IsSegmentTemplate", true);
					}
					if (!childList.contains(row)) {
						childList.add(row);
					}
					int alreadyIndex = childList.size();
					boolean exists = false;
					int probe = 0;
					while (probe < alreadyIndex) {
						if (row == childList.get(probe)) {
							exists = true;
							break;
						}
						probe++;
					}
					if (exists) continue;
					childList.add(row);
				}
			}
		} else if (this.widget != null && Objects.equals(this.widget.getType(), "TabPane")) {
			// The widget must be an ImageWidget whose getChildWidgets is not null. IsTabTemplate
			// is added only when there is at least one tab.
			ArrayList<LuaWidget> tabChildren = ((ImageWidget)this.widget).getChildWidgets();
			int tabCount = tabChildren.size();
			if (tabCount > 0) {
				if (!templateMap.containsKey("IsTabTemplate")) {
					templateMap.put("IsTabTemplate", true);
				}
				for (sweepIndex = 0; sweepIndex < tabCount; sweepIndex++) {
					childList.add((LuaWidget) tabChildren.get(sweepIndex));
				}
			}
		} else if (this.widget != null && Objects.equals(this.widget.getType(), "Calendar")) {
			ArrayList<LuaWidget> calendarEntries = new ArrayList<LuaWidget>();
			// Same once-only collection as segment rows. IsCalendarTemplate has no Child alias
			// above, so the marker reaches only direct children.
			calendarEntries = ((CalendarWidget)this.widget).getDates();
			if (calendarEntries != null) {
				int entryCount = calendarEntries.size();
				for (int entryIdx = 0; entryIdx < entryCount; entryIdx++) {
					LuaWidget entry = (LuaWidget) calendarEntries.get(entryIdx);
					if (templateMap.get("IsCalendarTemplate") == null) {
						templateMap.put("IsCalendarTemplate", true);
					}
					if (!childList.contains(entry)) {
						childList.add(entry);
					}
					int seenIndex = childList.size();
					boolean exists = false;
					int probe = 0;
					while (probe < seenIndex) {
						if (entry == childList.get(probe)) {
							exists = true;
							break;
						}
						probe++;
					}
					if (exists) continue;
					childList.add(entry);
				}
			}
		} else if (this.widget instanceof DragHandler) {
			ArrayList<LuaWidget> dragChildren = ((DragHandler)this.widget).getSubWidgets();
			// The handler's own list becomes childList, so sub-widgets are synced in its order.
			childList = dragChildren;
		}
		// Children are synced before headers and footers, and the header and footer lists are
		// filled only for forms.
		this.syncChildren(childList, mode, templateMap, this.children);
		if (headerList.size() != 0) {
			this.syncChildren(headerList, mode, templateMap, this.headers);
		}
		if (footerList.size() != 0) {
			this.syncChildren(footerList, mode, templateMap, this.footers);
		}
	}

	public void refreshProperties(int mode) {
		// A null payload keeps this node's stored properties.
		this.applyProperties(mode, null);
	}

	public void bindWidget(LuaWidget widget) {
		// widget must not be null. type is resolved after widget is assigned because
		// resolveKonyType reads it.
		this.widget = widget;
		this.name = (String) widget.getTable("");
		this.type = this.resolveKonyType();
	}
}
