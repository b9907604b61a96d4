/*
 * Display state for one item shown by a map view: styling, offsets, flags, attributes, and an
 * optional source and anchor. The source and the anchor can each be a Lua table or a name.
 * setSource and setAnchor keep the table and name forms mutually exclusive and fill in defaults on
 * tables that carry a source key. The remaining members are plain accessors with no checks.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;
import java.util.Objects;

public class WidgetState3 {
	public String styleName;
	public String label;
	public String mode;
	public float offsetX;
	public float offsetY;
	public boolean clipped;
	public boolean dirty;
	public LuaTable sourceTable;
	public String sourceName;
	public LuaTable anchorTable;
	public String anchorName;
	public View widgetView;
	public Hashtable attributes;
	public boolean locked;
	public boolean cacheable;
	public Double scale;

	/**
	 * The owning map view, set once at construction.
	 */
	final AbstractMapView owner;

	private View container;
	private String title;
	private boolean enabled;
	private boolean ready;
	private LuaTable properties;
	private Object payload;

	public WidgetState3(
			AbstractMapView owner,
			String styleName,
			float offsetX,
			float offsetY,
			String label,
			String mode,
			boolean clipped,
			Hashtable attributes,
			boolean cacheable,
			Double scale) {
		// A new state starts dirty, unlocked and not ready, with no source, anchor, title or view.
		// enabled, container, properties and payload keep Java defaults (false and null).
		this.owner = owner;

		sourceName = null;
		sourceTable = null;
		anchorName = null;
		anchorTable = null;
		title = null;

		ready = false;

		this.styleName = styleName;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.label = label;
		this.mode = mode;
		this.clipped = clipped;
		dirty = true;
		widgetView = null;
		this.attributes = attributes;
		locked = false;
		this.cacheable = cacheable;
		this.scale = scale;
	}

	/**
	 * Defaults apply only to a table that contains a source key. A missing sourceType or anchor is
	 * filled from the map view's static defaults as a double; existing values are kept.
	 */
	private void applyDefaults(LuaTable arg) {
		if (arg != null && arg.map.containsKey("source")) {
			if (!arg.map.containsKey("sourceType")) {
				arg.setTable("sourceType", (double) AbstractMapView.defaultSourceType);
			}
			if (!arg.map.containsKey("anchor")) {
				arg.setTable("anchor", (double) AbstractMapView.defaultAnchor);
			}
		} else {
			sourceTable = null;
		}
	}

	public void setAnchor(Object anchor) {
		// Null and LuaNil.nil are ignored, so the previous anchor stays in place instead of being
		// cleared.
		if (anchor == LuaNil.nil || anchor == null) {
			return;
		}

		if (anchor instanceof LuaTable) {
			anchorTable = (LuaTable) anchor;
			applyDefaults(anchorTable);
			anchorName = null;
		} else {
			anchorTable = null;
			// Any non-table value is stored in its string form. A blank or whitespace-only string
			// ends as null, so for example "  " clears both anchor fields.
			anchorName = anchor.toString();
			if (Objects.equals(anchorName.trim(), "")) {
				anchorName = null;
			}
		}
	}

	public void setSource(Object source) {
		// Same rules as setAnchor: nil keeps the old source, a table replaces the name, and a
		// blank string clears both fields.
		if (source == LuaNil.nil || source == null) {
			return;
		}

		if (source instanceof LuaTable) {
			sourceTable = (LuaTable) source;
			applyDefaults(sourceTable);
			sourceName = null;
		} else {
			sourceTable = null;
			sourceName = source.toString();
			if (Objects.equals(sourceName.trim(), "")) {
				sourceName = null;
			}
		}
	}

	public void setWidgetView(View widgetView) {
		this.widgetView = widgetView;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public View getContainer() {
		return container;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public LuaTable getProperties() {
		return properties;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getTitle() {
		return title;
	}

	public View getWidgetView() {
		return widgetView;
	}

	public void setProperties(LuaTable properties) {
		this.properties = properties;
	}

	public boolean isReady() {
		return ready;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Object getPayload() {
		return payload;
	}

	public void setContainer(View container) {
		this.container = container;
	}
}
