/*
 * Keeps a segmented list's sections and rows in step with one flat, ordered vector of ScanState
 * entries, one per section header and one per row, whose adapter is told of changes through
 * notifyDataSetChanged. Each ScanState records its header's flat position in lineStart, its
 * section in lineEnd, its row in column and its selection in closed, while sections holds
 * ScopeFrame objects whose entries are ModuleBinding rows pointing back to those states. Every
 * insert or removal edits both structures and then either shifts the indices of later entries or
 * recomputes them. When gv equals KONY_WIDGET_RESTORE, it also moves the selected flat index
 * according to insertMode and calls the subclass's rebuildLayout, then scrollToPosition. The load,
 * update and set-value hooks clear every closed flag and reapply it from the saved selection
 * indices or selectionMap.
 */
package melvoRix.ui;

import android.widget.BaseAdapter;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public abstract class SegUIBase extends BaseWidget {
	
	/**
	 * Turns section/row pairs into flat positions; init builds it from flatItems and sections.
	 */
	protected SegmentIndexMapper indexMapper;
	
	/**
	 * Insert modes decide how the selected flat index moves after an edit: MODE_TOP resets it to
	 * 0, while MODE_BEFORE and MODE_AFTER shift it past inserted or removed entries. insertMode
	 * starts as MODE_AFTER.
	 */
	protected static int MODE_AFTER = 1002;
	protected static int MODE_BEFORE = 1001;
	public static int DEFAULT_SECTION_TYPE = 1;
	public static int DEFAULT_HEADER_TYPE;
	protected static int MODE_TOP = 1000;

	protected BaseAdapter adapter = null;
	/**
	 * Cell selected in single-selection mode, kept so toggleItem can clear its closed flag when
	 * another cell is picked.
	 */
	private ScanState selectedCell;
	protected boolean dirty = false;
	/**
	 * Distinct templates or header keys seen so far; a ScanState's depth is its key's position in
	 * this list, so clearAll empties it together with flatItems.
	 */
	protected ArrayList<Object> uniqueKeys = new ArrayList<>();
	/**
	 * One ScanState per header and row in flat order; indexMapper and every reindexing method
	 * assume it matches sections exactly.
	 */
	protected Vector<ScanState> flatItems = new Vector<>();
	protected int insertMode = MODE_AFTER;
	/**
	 * Action codes understood by updateIndices.
	 */
	private int ACTION_INSERT = 0, ACTION_REMOVE = 1;

	/**
	 * init runs after the superclass constructor and the field initializers, so flatItems already
	 * exists when the mapper is built.
	 */
	public SegUIBase(LuaTable mapidx, long iden) {
		super(mapidx, iden);
		init();
	}

	public SegUIBase(LuaTable mapidx, LuaTable props, LuaTable platformProps, long iden) {
		super(mapidx, props, platformProps, iden);
		init();
	}

	private void clearSelection() {
		if (flatItems == null) {
			return;
		}
		this.selectedCell = null;
		// Resets the flag on every header and row, not only the selected one, and for rows also
		// drops the callback's view reference.
		for (int j = 0, size = flatItems.size(); j < size; ++j) {
			ScanState sgCell = flatItems.get(j);
			sgCell.closed = false;
			if (sgCell.value instanceof ModuleBinding) {
				ModuleBinding binding = (ModuleBinding) sgCell.value;
				if (binding.callback != null)
					binding.callback.view = null;
			}
		}
	}

	/**
	 * Finds where a section's header sits in flatItems. An ID past the end maps to the slot after
	 * the last section's rows: a last header at 5 with 3 rows gives 5 + 3 + 1 = 9. No sections, or
	 * a header with no state, gives 0.
	 */
	private int getSectionFlatIndex(int sectionID) {
		int flatIndex = 0;
		if (sections == null || sections.isEmpty()) {
			return flatIndex;
		}
		int secSize = sections.size();
		if (sectionID >= secSize) {
			sectionID = secSize - 1;
			ScopeFrame section = (ScopeFrame) sections.get(sectionID);
			flatIndex = (section.state == null) ? flatIndex : section.state.lineStart + section.entries.size() + 1;
		} else {
			ScopeFrame section = (ScopeFrame) sections.get(sectionID);
			flatIndex = (section.state == null) ? flatIndex : section.state.lineStart;
		}
		return flatIndex;
	}

	/**
	 * Reapplies selectedSectionIndex and selectedItemIndex; returns quietly if either is -1 or out
	 * of range.
	 */
	private void restoreSingleSelection() {
		if (selectedSectionIndex == -1 || selectedItemIndex == -1)
			return;
		if (sections == null || selectedSectionIndex >= sections.size())
			return;
		ScopeFrame sec = (ScopeFrame) sections.get(selectedSectionIndex);
		if (selectedItemIndex >= sec.entries.size())
			return;
		ModuleBinding ub = (ModuleBinding) sec.entries.get(selectedItemIndex);
		ub.handler2.closed = true;
		this.selectedCell = ub.handler2;
	}

	/**
	 * Rebuilds closed flags from selectionMap, whose keys are section indices. In mode 1 a key's
	 * value is one row index; in mode 2 each value is a list of row indices. Out-of-range sections
	 * or rows are skipped instead of raising.
	 */
	private void restoreMultiSelection() {
		Integer sectKey, binKey;
		if (selectionMap == null || selectionMap.isEmpty() || sections == null || sections.isEmpty())
			return;
		HashMap hMap = selectionMap;
		Iterator kset = hMap.keySet().iterator();
		// Only the first map entry is read, since one cell can be selected.
		if (selectionMode == 1) {
			if (kset.hasNext()) {
				sectKey = (Integer) kset.next();
				if (sectKey.intValue() >= sections.size())
					return;
				binKey = (Integer) selectionMap.get(sectKey);
				if (binKey == null)
					return;
				PendingCallQueue sec = sections.get(sectKey);
				if (binKey.intValue() >= sec.entries.size())
					return;
				ModuleBinding ub = (ModuleBinding) sec.entries.get(binKey);
				ScanState ss = (ScanState) ub.handler2;
				ss.closed = true;
				this.selectedCell = ss;
			}
			return;
		}
		if (selectionMode == 2) {
			Vector<PendingCallQueue> sectionsVal = sections;
			while (kset.hasNext()) {
				sectKey = (Integer) kset.next();
				if (sectKey.intValue() >= sectionsVal.size())
					continue;
				ArrayList selItems = (ArrayList) this.selectionMap.get(sectKey);
				if (selItems == null)
					continue;
				PendingCallQueue sec = sectionsVal.get(sectKey);
				for (int j = 0, vsize = selItems.size(); j < vsize; j++) {
					binKey = (Integer) selItems.get(j);
					if (binKey < sec.entries.size()) {
						ModuleBinding ub = (ModuleBinding) sec.entries.get(binKey);
						ub.handler2.closed = true;
					}
				}
			}
		}
	}

	/**
	 * Sets column to the flat position, matching the sections-disabled case where rows fill
	 * flatItems directly.
	 */
	private void reindexItems(int start) {
		for (int j = start, size = flatItems.size(); j < size; ++j)
			((ScanState) flatItems.get(j)).column = j;
	}

	/**
	 * Returns the key's position, appending it the first time it is seen; indexOf compares with
	 * equals, so equal keys share one index.
	 */
	private int getUniqueKeyIndex(Object uniqueKey) {
		int index = uniqueKeys.indexOf(uniqueKey);
		if (index == -1) {
			uniqueKeys.add(uniqueKey);
			index = uniqueKeys.size() - 1;
		}
		return index;
	}

	/**
	 * The subclass rebuilds first so the scrolled-to position refers to the new layout.
	 */
	private void refreshAndSelect(int itemIndexInList) {
		rebuildLayout();
		scrollToPosition(itemIndexInList);
	}

	/**
	 * Recomputes every position from scratch. Each section takes its rows plus one header slot, so
	 * sections of 2 and 3 rows start at 0 and 3, and a third would start at 7.
	 */
	private void reindexSections() {
		int baseIndex = 0;
		for (int j = 0, sz = sections.size(); j < sz; ++j) {
			ScopeFrame sec = (ScopeFrame) sections.elementAt(j);
			sec.state.lineStart = baseIndex;
			sec.state.lineEnd = j;
			for (int k = 0, entrySize = sec.entries.size(); k < entrySize; ++k) {
				ModuleBinding sb = (ModuleBinding) sec.entries.get(k);
				ScanState sgCell = sb.handler2;
				sgCell.lineStart = baseIndex;
				sgCell.lineEnd = j;
				sgCell.column = k;
			}
			baseIndex += sec.entries.size() + 1;
		}
	}

	/**
	 * sections must exist before the mapper is made from it; data is loaded only when initialData
	 * was supplied.
	 */
	private void init() {
		sections = new Vector(1);
		indexMapper = new SegmentIndexMapper(flatItems, sections, this);
		initHelpers();
		if (initialData != null) {
			loadData();
		}
	}

	/**
	 * Same walk as reindexSections, but it starts at a given section with a known header position
	 * and leaves row columns alone, for edits that move whole sections.
	 */
	private void reindexFrom(int index, int baseIndex) {
		for (int size = sections.size(); index < size; ++index) {
			ScopeFrame sec = (ScopeFrame) sections.get(index);

			final ScanState state = sec.state;
			state.lineStart = baseIndex;
			state.lineEnd = index;

			Vector<PendingCall> entries = sec.entries;
			int sz = entries.size();
			for (int j = 0; j < sz; ++j) {
				ScanState st = ((ModuleBinding) entries.get(j)).handler2;
				st.lineStart = baseIndex;
				st.lineEnd = index;
			}

			baseIndex += sz + 1;
		}
	}

	/**
	 * Only in the KONY_WIDGET_RESTORE state is the adapter told that a bound row changed.
	 */
	@Override
	protected void onItemBound(PendingCall sb, LuaTable itemData) {
		if (gv == KONY_WIDGET_RESTORE) {
			notifyDataChanged();
		}
	}

	@Override
	protected void setSelectionMode(int selectionMode) {
		// Flags are cleared only on a real mode change, and before the superclass stores the new
		// mode.
		if (this.selectionMode != selectionMode) {
			clearSelection();
		}
		super.setSelectionMode(selectionMode);
	}

	/**
	 * Throws if either index is out of range; getCell is the bounds-checked form.
	 */
	public boolean isSelected(int sectionID, int itemId) {
		ModuleBinding cb = (ModuleBinding) sections.get(sectionID).entries.get(itemId);
		return cb.handler2.closed;
	}

	@Override
	public void removeItemAt(Vector<PendingCall> sgCells, int itemId, int sectionId) {
		ModuleBinding cb = (ModuleBinding) sgCells.elementAt(itemId);
		GestureWidget lw = cb.handler;

		// The shared emptyItemWidget placeholder is left registered.
		if (lw != null && lw != emptyItemWidget) {
			CommonUtil.xv(this, lw);
			if (widgetRegistry != null) {
				widgetRegistry.remove(lw);
			}
		}
		// The flat position is read before updateIndices shifts later entries and before the row
		// leaves sgCells.
		int flatIndex = indexMapper.flatPosition(sectionId, itemId);
		updateIndices(null, sectionId, itemId, ACTION_REMOVE);
		sgCells.removeElementAt(itemId);
		if (gv == KONY_WIDGET_RESTORE) {
			int index = getSelectedIndex();
			if (this.insertMode == MODE_TOP) {
				index = 0;
			} else if (this.insertMode == MODE_AFTER || this.insertMode == MODE_BEFORE) {
				// Entries after the removed one move up by one, so a selection at 7 with a removal
				// at 4 becomes 6.
				if (index >= flatIndex) {
					index--;
				}
			}
			refreshAndSelect(index);
		}
	}

	@Override
	public void removeSectionAt(int sectionId, boolean updateFocus) {
		// While an update is pending, the removal is queued instead of applied.
		if (pendingUpdate != null) {
			queueSectionRemoval(sectionId);
			return;
		}

		if (sections == null || sectionId < 0 || sectionId >= sections.size()) {
			return;
		} else {
			ArrayList<LuaWidget> lwToRemove = null;
			// The last row's flat position is taken before anything is removed; -1 marks a section
			// with no rows.
			int sectionSize = sections.get(sectionId).entries.size();
			int lastFlatIndex = -1;
			if (sectionSize > 0) {
				ScanState nsgState = ((ModuleBinding) sections.get(sectionId).entries.get(sectionSize - 1))
						.handler2;
				lastFlatIndex = indexMapper.flatPosition(nsgState.lineEnd, nsgState.column);
			}
			super.removeSectionAt(sectionId, updateFocus);
			ScopeFrame sec = (ScopeFrame) this.sections.remove(sectionId);
			if (sec.handler != null && sec.handler != emptySectionWidget) {
				lwToRemove = new ArrayList();
				GestureWidget lw = sec.handler;
				lwToRemove.add(lw);
				if (widgetRegistry != null) {
					widgetRegistry.remove(lw);
				}
			}
			// The removed header's flat position becomes the start for the sections that slide
			// into sectionId.
			int singleSectionIndex = sec.state.lineStart;

			int lastIndex;
			if (lastFlatIndex == -1)
				lastIndex = singleSectionIndex;
			else
				lastIndex = lastFlatIndex;
			// Removal by identity finds the header and each row wherever they sit in flatItems.
			flatItems.remove(sec.state);
			for (int j = 0, slen = sec.entries.size(); j < slen; ++j) {
				ModuleBinding cb = (ModuleBinding) sec.entries.get(j);
				flatItems.remove(cb.handler2);
				GestureWidget lw = cb.handler;
				if (lw != null && lw != emptyItemWidget) {
					if (lwToRemove == null)
						lwToRemove = new ArrayList();
					lwToRemove.add(lw);
					if (widgetRegistry != null) {
						widgetRegistry.remove(lw);
					}
				}
			}
			// Collected widgets are passed to CommonUtil.Lv in one batch after the loop.
			if (lwToRemove != null)
				CommonUtil.Lv(this, lwToRemove);
			reindexFrom(sectionId, singleSectionIndex);
			if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
				int index = getSelectedIndex();
				if (this.insertMode == MODE_TOP) {
					index = 0;
				} else if (this.insertMode == MODE_AFTER || this.insertMode == MODE_BEFORE) {
					// Only the section's rows are subtracted, so 3 rows ending at 8 move a
					// selection at 10 to 7.
					if (index >= lastIndex) {
						index -= sectionSize;
					}
				}
				refreshAndSelect(index);
			}
		}
	}

	@Override
	protected void onPropertyChanged(Object key, Object value) {
		// This key group notifies before the superclass applies the value; the rebuild keys and
		// the second notify group act after it.
		if (Objects.equals(key, NOTIFY_KEY_A) || Objects.equals(key, NOTIFY_KEY_B) || Objects.equals(key, NOTIFY_KEY_C)
				|| Objects.equals(key, NOTIFY_KEY_D)) {
			notifyDataChanged();
		}
		super.onPropertyChanged(key, value);
		if (Objects.equals(key, REBUILD_KEY_A) || Objects.equals(key, REBUILD_KEY_B) || Objects.equals(key, REBUILD_KEY_C)
				|| Objects.equals(key, REBUILD_KEY_D) || Objects.equals(key, REBUILD_KEY_E) || Objects.equals(key, REBUILD_KEY_F)) {
			refreshAndSelect(getSelectedIndex());
		} else if (Objects.equals(key, NOTIFY_KEY_E) || Objects.equals(key, NOTIFY_KEY_F) || Objects.equals(key, NOTIFY_KEY_G)) {
			notifyDataChanged();
		}
	}

	@Override
	public void addSection(LuaTable widgetData, int sectionID, boolean isBatch) {
		ScopeFrame sec = null;
		// A negative index is logged and ignored; an index past the end appends.
		if (sectionID < 0) {
			KonyApplication.yg().hmg(0, "LuaSegUI2", "Invalid sectionIndex: " + sectionID + " to add section at");
			return;
		}
		int insertPosition, numOfSections = sections.size();
		insertPosition = (sectionID < numOfSections) ? sectionID : numOfSections;
		int preItemCount = flatItems.size();
		super.addSection(widgetData, sectionID, isBatch);
		// Number of flat entries, headers plus rows, that the superclass added.
		preItemCount = Math.abs(preItemCount - flatItems.size());
		// Index of the first section after the inserted ones, taking one list element per new
		// section: 2 sections at 1 give 3. Later sections are renumbered from just past the last
		// inserted one.
		int sectStart = widgetData.list.size() + sectionID;
		if (sectStart < sections.size()) {
			sec = (ScopeFrame) sections.get(sectStart - 1);
			int sectSize = sec.entries.size();

			int baseIndex = sec.state.lineStart + sectSize + 1;
			reindexFrom(sectStart, baseIndex);
		}
		if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
			int selItemIndex = getSelectedIndex();
			ScanState itemSGCell = flatItems.get(selItemIndex);
			int selectedSectionIndex = itemSGCell.lineEnd;
			// A non-null sec means sections follow the insertion. Each mode then moves a selection
			// at or after insertPosition past the new entries (MODE_TOP by one less), and
			// MODE_BEFORE also shifts earlier selections by one.
			if (sec != null) {
				if (insertMode == MODE_TOP) {
					if (selectedSectionIndex >= insertPosition) {
						selItemIndex += (preItemCount - 1);
					}
				} else if (insertMode == MODE_BEFORE) {
					if (selectedSectionIndex < insertPosition) {
						selItemIndex++;
					} else {
						selItemIndex += preItemCount;
					}
				} else {
					if (selectedSectionIndex >= insertPosition) {
						selItemIndex += preItemCount;
					}
				}
			} else {
				// When nothing follows the inserted sections, only MODE_BEFORE moves the
				// selection.
				if (this.insertMode == MODE_BEFORE) {
					if (selectedSectionIndex > insertPosition) {
						selItemIndex += preItemCount;
					} else if (selectedSectionIndex < insertPosition) {
						selItemIndex++;
					}
				}
			}
			refreshAndSelect(selItemIndex);
		}
	}

	protected void notifyDataChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void insertItem(LuaTable data, Vector<PendingCall> holder, int itemId, int sectionId) {
		// The state gets its section and row up front; updateIndices sets lineStart and its flat
		// slot.
		ScanState sgCell = new ScanState(this, sectionId, itemId);
		Hashtable<Object, Object> rowData = data.map;
		GestureWidget template = getItemTemplate(rowData);
		if (template != emptyItemWidget) {
			CommonUtil.Jv(this, template);
		}
		LuaTable unique_key = getUniqueKey(rowData, template);
		ModuleBinding cb = new ModuleBinding(this, template, data, sgCell, getItemMetaInfo(data), unique_key);
		sgCell.value = cb;
		// Rows whose widget is a DragHandler copy its two touch flags onto the state.
		if (cb.handler instanceof DragHandler) {
			Boolean[] states = JsCloneHelper.getTouchFlags(cb.handler);
			sgCell.resolved = states[0];
			sgCell.pending = states[1];
		}
		sgCell.depth = getUniqueKeyIndex(template);
		// An itemId past the end appends.
		if (itemId < holder.size()) {
			holder.add(itemId, cb);
		} else {
			holder.add(cb);
		}
		updateIndices(sgCell, sectionId, itemId, ACTION_INSERT);
		if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
			int index = getSelectedIndex();
			if (this.insertMode == MODE_TOP) {
				index = 0;
			} else {
				// The position is taken after insertion, so a selection at or past the new row
				// moves down one.
				int lastIndex = indexMapper.flatPosition(sectionId, itemId);
				if (index >= lastIndex) {
					index++;
				}
			}
			refreshAndSelect(index);
		}
	}

	@Override
	protected void onDataLoaded(LuaTable widgetData) {
		super.onDataLoaded(widgetData);
		clearSelection();
		restoreMultiSelection();
	}

	@Override
	protected void onDataUpdated(LuaTable widgetData) {
		super.onDataUpdated(widgetData);
		clearSelection();
		restoreMultiSelection();
	}

	/**
	 * start is an inclusive row index. end is either the last row to remove or, when it equals
	 * size, one past it, and is then pulled back so it names a real row before conversion to flat
	 * positions. Both bounds are made exclusive afterwards.
	 */
	@Override
	protected int removeItemRange(Vector<PendingCall> sgCells, int start, int end, int sectionId) {		
		final int size = sgCells.size();

		int newStart, newEnd;

		if (sectionsEnabled) {
			if (size == end) {
				--end;
			}
			final ScanState startState = ((ModuleBinding) sgCells.get(start)).handler2;
			final ScanState endState = ((ModuleBinding) sgCells.get(end)).handler2;

			newStart = indexMapper.flatPosition(startState.lineEnd, startState.column);
			newEnd = indexMapper.flatPosition(endState.lineEnd, endState.column);
		} else {
			newStart = start;
			newEnd = end;
		}

		// With sections disabled, size 10, start 2 and end 4, both bounds become 5, rows 2 to 4 go
		// and count is 3.
		if (++end > size) {
			end = size;
		}
		
		++newEnd;
		if (!sectionsEnabled && newEnd > size) {
			newEnd = size;
		}

		// subList is a view, so tmp.clear() removes the range from flatItems itself.
		List<ScanState> tmp = flatItems.subList(newStart, newEnd);
		final int count = tmp.size();

		if (count > 0) {
			final ScanState startState = tmp.get(0);
			final ScanState endState = tmp.get(count - 1);

			// Focus or selection inside the removed columns is reset to -1; positions after the
			// range shift back by count.
			if (selectedSectionIndex >= startState.lineEnd) {
				if (focusedItemIndex >= startState.column && focusedItemIndex <= endState.column) {
					focusedSectionIndex = focusedItemIndex = -1;
				} else if (focusedItemIndex > endState.column) {
					focusedItemIndex -= count;
				}

				if (selectedItemIndex >= startState.column && selectedItemIndex <= endState.column) {
					selectedSectionIndex = selectedItemIndex = -1;
				} else if (selectedItemIndex > endState.column) {
					selectedItemIndex -= count;
				}
			}

			// onItemRemoved is called for each removed entry before the range is cleared.
			for (int i = 0; i < count; i++) {
				final ScanState state = tmp.get(i);
				onItemRemoved(state.lineEnd, state.column);
			}
		}
		tmp.clear();

		sgCells.subList(start, end).clear();

		// A full reindex is used because both columns and header positions have moved.
		if (sectionsEnabled) {
			reindexSections();
		} else {
			reindexItems(0);
		}

		if (gv == KONY_WIDGET_RESTORE) {
			int index = getSelectedIndex();
			refreshAndSelect(index);
		}

		// Returns the number of flat entries removed, including any headers inside the range.
		return count;
	}

	@Override
	protected PendingCallQueue createSectionData() {
		return new ScopeFrame(this);
	}

	protected abstract int getSelectedIndex();

	/**
	 * With sections enabled, the position first passes through indexMapper.nextSelectable; null is
	 * returned past the end.
	 */
	protected ScanState getItemAt(int selection) {
		if (sectionsEnabled)
			selection = indexMapper.nextSelectable(selection);
		if (flatItems != null && selection < flatItems.size()) {
			return flatItems.get(selection);
		}
		return null;
	}

	/**
	 * A lastflatPos of -1 appends rows at the end of flatItems; otherwise rows go in order right
	 * after the header at lastflatPos. Rows with an empty map are skipped but still advance j.
	 */
	protected void addItemsToSection(Vector widgetData, int sectionID, int lastflatPos, PendingCallQueue sec) {
		Hashtable<Object, Object> data;
		int vsize = widgetData.size(), startLine = lastflatPos + 1;
		Vector<PendingCall> entries = sec.entries;
		if (entries == null) {
			entries = new Vector(vsize);
			sec.entries = entries;
		}
		int eSize = entries.size();
		for (int j = 0; j < vsize; ++j) {
			LuaTable cellModel = (LuaTable) widgetData.elementAt(j);
			data = cellModel.map;
			if (data.size() == 0) {
				continue;

			}
			GestureWidget template = getItemTemplate(data);
			// A unique key is built only when a template exists.
			LuaTable unique_key = (template == null) ? null : getUniqueKey(data, template);
			ScanState sgCell = new ScanState(this);
			sgCell.lineStart = lastflatPos;
			sgCell.lineEnd = sectionID;
			// Columns continue after the entries already in the section.
			sgCell.column = eSize + j;
			sgCell.depth = getUniqueKeyIndex(template);

			ModuleBinding cb = new ModuleBinding(this, template, cellModel, sgCell, getItemMetaInfo(cellModel), unique_key);
			sgCell.value = cb;
			if (cb.handler instanceof DragHandler) {
				Boolean[] states = JsCloneHelper.getTouchFlags(cb.handler);
				sgCell.resolved = states[0];
				sgCell.pending = states[1];
			}
			if (lastflatPos == -1) {
				flatItems.add(sgCell);
			} else {
				flatItems.add(startLine, sgCell);
				startLine++;
			}
			entries.add(cb);
		}
	}

	/**
	 * Each element of sectionList is a table whose list holds the header at 0, a rows table at 1
	 * and, for a string header, an options table at 2. A sectionID of -1 or past the end appends.
	 */
	@Override
	protected void addSections(Vector sectionList, int sectionID) {
		int numOfSections = sectionList.size();
		sections.ensureCapacity(numOfSections);
		int vsize = sections.size();
		if (sectionID == -1 || sectionID >= vsize) {
			sectionID = vsize;
		}

		int lastflatPos = getSectionFlatIndex(sectionID);

		for (int j = 0; j < numOfSections; ++j) {
			LuaTable cellModel = (LuaTable) sectionList.elementAt(j);
			// An empty element is skipped but still advances sectionID.
			if (cellModel.list.size() == 0) {
				sectionID++;
				continue;
			}

			ScanState st2;
			ScopeFrame sec;
			Object cellW, ukey;
			cellW = cellModel.list.get(0);
			// headers without a template share one unique key
			ukey = "title";
			// A String header makes a titled section, a LuaTable header a templated one keyed by
			// its template, and any other non-nil value a single-space title. With a nil header,
			// no header state goes into flatItems.
			if (cellW != LuaNil.nil) {
				st2 = new ScanState(this);
				if (cellW instanceof String) {
					LuaTable options = null;
					boolean hasOptions = (cellModel.list.size() > 2);
					if (hasOptions) {
						Object obj = cellModel.list.get(2);
						options = (obj instanceof LuaTable) ? (LuaTable) obj : null;
					}

					sec = new ScopeFrame(this, (String) cellW, st2, DEFAULT_HEADER_TYPE, options);

				} else if (cellW instanceof LuaTable) {
					LuaTable header = (LuaTable) cellW;
					GestureWidget template = getSectionTemplate(header.map);
					ukey = template;
					LuaTable unique_key = getUniqueKey(header.map, template);
					sec = new ScopeFrame(this, template, header, st2, DEFAULT_SECTION_TYPE,
							unique_key);
				} else {
					sec = new ScopeFrame(this, " ", st2, DEFAULT_HEADER_TYPE, null);
				}

				st2.lineStart = lastflatPos;
				st2.lineEnd = sectionID;
				st2.value = sec;
				if (sec.handler instanceof DragHandler) {
					Boolean[] states = JsCloneHelper.getTouchFlags(sec.handler);
					st2.resolved = states[0];
					st2.pending = states[1];
				}
				st2.depth = getUniqueKeyIndex(ukey);
				// The header takes lastflatPos and its rows follow it.
				flatItems.add(lastflatPos, st2);
			} else {
				sec = new ScopeFrame(this);
			}
			cellW = cellModel.list.get(1);
			if (cellW != null) {
				addItemsToSection(((LuaTable) cellW).list, sectionID, lastflatPos, sec);
				// The next section starts after these rows and this header slot.
				lastflatPos += sec.entries.size() + 1;
			}

			sections.add(sectionID, sec);
			sectionID++;
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Selection state is dropped only in modes 1 and 2.
		if (selectionMode == 1 || selectionMode == 2) {
			clearSelection();
			selectionCallback = null;
		}
		adapter = null;
	}

	/**
	 * With no sections yet, builds them from the DATA_KEY table if one is set; otherwise the
	 * existing sections are only laid out again. Selection is restored afterwards in modes 1 and
	 * 2.
	 */
	@Override
	protected void loadData() {
		if ((sections == null) || (sections.size() == 0)) {
			Object dataObj = super.getTable(DATA_KEY);
			if (dataObj != LuaNil.nil && dataObj != null) {
				setData((LuaTable) dataObj);
			}
		} else {
			rebuildLayout();
		}
		if (selectionMode == 1 || selectionMode == 2) {
			restoreMultiSelection();
		}
	}

	/**
	 * The default height resource is converted to pixels and stored as a string ending in "px".
	 */
	protected void setTemplateHeight(GestureWidget template) {
		long def = ResourceSettings.lookupLongResource("SegUITemplateHeight");
		def = ViewDimensions.toPixels(def, 805306368L, 0);
		template.setTable(LuaWidget.ATTR_WIDGET_HEIGHT, Long.toString(def) + "px");
	}

	@Override
	public void clearAll(boolean retainSections) {
		// Cleared before the superclass call, so depth indices restart from 0 for the next data.
		if (flatItems != null) {
			flatItems.clear();
		}
		if (uniqueKeys != null) {
			uniqueKeys.clear();
		}

		super.clearAll(retainSections);
		if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
			notifyDataChanged();
		}
	}

	/**
	 * Mode 1: picking an unselected cell deselects the previous one, picking the selected cell
	 * keeps it, and the result is true. Mode 2 flips the cell and returns its new state. Other
	 * modes change nothing and return true.
	 */
	public boolean toggleItem(int sectionID, int itemId) {
		int mode = selectionMode;
		boolean success = true;
		if (mode == 1) {
			ModuleBinding cb = (ModuleBinding) sections.get(sectionID).entries.get(itemId);
			ScanState cell = cb.handler2;
			if (!cell.closed) {
				if (selectedCell != null) {
					selectedCell.closed = false;
				}
				cell.closed = true;
			}
			selectedCell = cell;
			return true;
		} else if (mode == 2) {
			ModuleBinding cb = (ModuleBinding) sections.get(sectionID).entries.get(itemId);
			ScanState cell = cb.handler2;
			success = !cell.closed;
			cell.closed = success;
			return success;
		}
		return success;
	}

	@Override
	public void handleOrientationChange(int orientation) {
		super.handleOrientationChange(orientation);
		this.refreshAndSelect(getSelectedIndex());
	}

	/**
	 * On insert, the state goes in at flatIndex (which may equal size, to append) and the scan
	 * starts after it. On remove, the scan starts at the entry that slid into the freed slot.
	 * Later rows of the same section with column >= idx shift column by one, and entries of later
	 * sections shift lineStart by one: inserting row 2 of section 1 turns column 2 into 3 and
	 * moves section 2's lineStart from 6 to 7.
	 */
	protected void updateIndices(ScanState sgCell, int section, int idx, int action) {
		int flatIndex;
		if (action == ACTION_INSERT) {
			if (sectionsEnabled) {
				// lineStart is copied from the header only when sections are enabled.
				sgCell.lineStart = ((ScopeFrame) sections.get(section)).state.lineStart;
			}
			flatIndex = indexMapper.flatPosition(section, idx);
			if (flatIndex < 0 || flatIndex > flatItems.size()) {
				return;
			}
			flatItems.add(flatIndex, sgCell);
			flatIndex++;
		} else if (action == ACTION_REMOVE) {
			flatIndex = indexMapper.flatPosition(section, idx);
			if (flatIndex < 0 || flatIndex >= flatItems.size()) {
				return;
			}
			sgCell = flatItems.remove(flatIndex);
			if (sgCell == null) {
				return;
			}
		} else {
			return;
		}
		for (int vsize = flatItems.size(); flatIndex < vsize; ++flatIndex) {
			ScanState sgCell1 = flatItems.get(flatIndex);
			if ((sgCell1.lineEnd == section) && (sgCell1.column >= idx)) {
				if (action == ACTION_INSERT) {
					sgCell1.column += 1;
				} else if (action == ACTION_REMOVE) {
					sgCell1.column -= 1;
				}
			} else if (sgCell1.lineEnd > section) {
				if (action == ACTION_INSERT) {
					sgCell1.lineStart += 1;
				} else if (action == ACTION_REMOVE) {
					sgCell1.lineStart -= 1;
				}
			}
		}
	}

	/**
	 * onLoad and onSetValue pick single or multi restore by mode, while onDataLoaded and
	 * onDataUpdated always use restoreMultiSelection.
	 */
	@Override
	protected void onLoad(LuaTable widgetData) {
		super.onLoad(widgetData);
		clearSelection();
		if (this.selectionMode == 1) {
			restoreSingleSelection();
		} else {
			restoreMultiSelection();
		}
	}

	/**
	 * Returns null for any out-of-range section or row.
	 */
	protected ScanState getCell(int section, int index) {
		ScanState sgCell = null;
		if (sections.isEmpty() || sections.size() <= 0 || section < 0 || section >= sections.size()) {
			return null;
		}
		ScopeFrame sec = (ScopeFrame) sections.get(section);
		if (index < 0 || sec.entries == null || index >= sec.entries.size()) {
			return null;
		}
		ModuleBinding cb = (ModuleBinding) sec.entries.get(index);
		sgCell = cb.handler2;
		return sgCell;
	}

	protected abstract void scrollToPosition(int itemId);

	@Override
	protected void onSetValue(LuaTable widgetData) {
		super.onSetValue(widgetData);
		clearSelection();
		if (this.selectionMode == 1) {
			this.restoreSingleSelection();
		} else {
			this.restoreMultiSelection();
		}
	}

	@Override
	protected AdapterBase createAdapterHelper() {
		return new SegAdapterHelper(this);
	}

	protected abstract void rebuildLayout();

	@Override
	public void onItemsAppended(Vector widgetData) {
		super.onItemsAppended(widgetData);
		if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
			this.refreshAndSelect(0);
		}
	}

	/**
	 * Appends to the last section, or creates section 0 when there is none; the -1 flat position
	 * puts the rows at the end of flatItems.
	 */
	@Override
	public void addItems(Vector widgetData) {
		int sectionID;
		ScopeFrame sec;
		int sSize = sections.size();
		if (sSize == 0) {
			sec = new ScopeFrame(this);
			sections.add(sec);
			sectionID = 0;
		} else {
			sectionID = sSize - 1;
			sec = (ScopeFrame) sections.elementAt(sectionID);
		}
		addItemsToSection(widgetData, sectionID, -1, sec);
	}

	@Override
	public void setTable(Object key, Object value) {
		// The key must be a String; any other type throws ClassCastException.
		key = ((String) key).intern();
		if (Objects.equals(key, WRAP_CIRCULAR_KEY)) {
			// The circular flag takes the value converted by CommonUtil.Yg.
			indexMapper.circular = (Boolean) CommonUtil.Yg(value, 0, false);
		}
		super.setTable(key, value);
	}

	@Override
	public void setVisibility(boolean visible) {
		super.setVisibility(visible);
		// onHidden runs only when the widget is hidden while in the restore state.
		if (gv == LuaWidget.KONY_WIDGET_RESTORE && !visible) {
			onHidden();
		}
	}

	@Override
	public void onUpdate(LuaTable widgetData) {
		// While an update is pending, new data is queued instead of applied.
		if (pendingUpdate != null) {
			queueUpdate(widgetData);
			return;
		}
		super.onUpdate(widgetData);

		if (gv == LuaWidget.KONY_WIDGET_RESTORE) {
			int selectedItemId = getSelectedIndex();
			// MODE_AFTER leaves the selected index unchanged.
			if (this.insertMode == MODE_TOP) {
				selectedItemId = 0;
			} else if (this.insertMode == MODE_BEFORE) {
				++selectedItemId;
			}
			refreshAndSelect(selectedItemId);
		}
	}

	/**
	 * A reset clears the flags without restoring any selection.
	 */
	@Override
	protected void onReset(LuaTable widgetData) {
		super.onReset(widgetData);
		clearSelection();
	}

}
