/*
 * Item animator for a list widget's RecyclerView. Added rows with data start transparent, and
 * moved rows start offset from their target. It creates per-row animation objects (AnimatorItem,
 * ViewHolderAnimator, AnimationViewHolder), which reach back into this class through its static
 * accessors. animationPhase records whether the last animation created was an add (0) or a remove
 * (1). When a callback is set, row changes are reported to it with the row's section and item
 * index and the first and last visible items. Otherwise, animation tables from Lua are applied to
 * the row widgets and started together through AnimationStarter.
 */
package melvoRix.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

class AnimatorOwner extends CustomItemAnimator {
	private final ListWidget widget;
	private ItemDataSet positionResolver;
	private final RecyclerView recyclerView;
	private final int STATE_NONE = 0;
	private final int STATE_ACTIVE = 1;
	private final int NO_POSITION = -1;
	private static String SECTION_INDEX_KEY = "sectionIndex";
	private static String ITEM_INDEX_KEY = "itemIndex";
	private static final String LOG_TAG = "KonyCollectionViewCSSItemAnimator";
	/**
	 * Animator set by the helper animation objects through setCurrentAnimator and read back
	 * through getCurrentAnimator.
	 */
	private ValueAnimator currentAnimator = null;
	/**
	 * Starts at -1 before any add or remove animation has been created, then holds 0 after an add
	 * and 1 after a remove.
	 */
	private int animationPhase = -1;
	private Object callback = null;

	public AnimatorOwner(LuaWidget widget, RecyclerView recyclerView, ItemDataSet itemDataSet) {
		this.widget = (ListWidget)widget;
		this.positionResolver = itemDataSet;
		this.recyclerView = recyclerView;
		this.setSupportsChangeAnimations(false);
	}

	/**
	 * These static accessors let the helper animation classes in this package read and set private
	 * state without widening its visibility.
	 */
	static void setCurrentAnimator(AnimatorOwner owner, ValueAnimator animator) {
		owner.currentAnimator = animator;
	}

	// Runs an animator on the item view with the timing of the given animator
	private void startItemAnimator(CalendarAction changeInfo, ValueAnimator animator, ActionBase listener) {
		// No property values are given, so this animator changes nothing on the view. It only
		// fires the listener's callbacks, using the copied duration, delay and repeat count.
		ObjectAnimator itemAnimator = ObjectAnimator.ofPropertyValuesHolder(changeInfo.holder.itemView);
		itemAnimator.setDuration(animator.getDuration());
		itemAnimator.addListener(listener);
		itemAnimator.setStartDelay(animator.getStartDelay());
		itemAnimator.setRepeatCount(animator.getRepeatCount());
		itemAnimator.start();
	}

	static void runItemAnimator(AnimatorOwner owner, CalendarAction changeInfo, ValueAnimator animator, ActionBase listener) {
		owner.startItemAnimator(changeInfo, animator, listener);
	}

	static ValueAnimator getCurrentAnimator(AnimatorOwner owner) {
		return owner.currentAnimator;
	}

	static int getAnimationPhase(AnimatorOwner owner) {
		return owner.animationPhase;
	}

	@Override
	public RowViewHolder createRemoveAnimation(FlexViewHolder holder) {
		View itemView = holder.itemView;
		this.animationPhase = 1;
		return new AnimatorItem(this, holder);
	}

	@Override
	public void prepareRemove(FlexViewHolder holder) {
	}

	@Override
	public void prepareAdd(FlexViewHolder holder) {
		// Only rows that carry row or section data become fully transparent. Rows with neither
		// keep their current alpha.
		if (holder.rowData != null || holder.sectionData != null) {
			View itemView = holder.itemView;
			itemView.setAlpha(0.0F);
		}
	}

	@Override
	public void prepareMove(FlexViewHolder holder) {
	}

	@Override
	public void clearPrepared(FlexViewHolder holder) {
		View itemView = holder.itemView;
		// Undoes the translation that createMoveAnimation puts on the view before a move.
		itemView.setTranslationX(0.0F);
		itemView.setTranslationY(0.0F);
	}

	@Override
	public AddAnimation createAddAnimation(FlexViewHolder holder) {
		View itemView = holder.itemView;
		this.animationPhase = 0;
		return new ViewHolderAnimator(this, holder);
	}

	@Override
	public void endRemove(FlexViewHolder holder) {
	}

	@Override
	public void endAdd(FlexViewHolder holder) {
	}

	@Override
	public ItemViewHolder createMoveAnimation(FlexViewHolder holder, int fromX, int fromY, int toX, int toY) {
		View itemView = holder.itemView;
		// Only a positive distance from the target is kept. For example, fromX 300 and toX 100
		// give 200, while fromX 100 and toX 300 give 0, so a view never starts offset to the left
		// or above its target.
		fromX = fromX - toX > 0 ? fromX - toX : 0;
		fromY = fromY - toY > 0 ? fromY - toY : 0;
		// When a callback is set and the last animation created was an add, no move animation is
		// returned and the view is not translated.
		if (this.callback != null && this.animationPhase == 0) {
			return null;
		} else {
			itemView.setTranslationX((float) fromX);
			itemView.setTranslationY((float) fromY);
			return new AnimationViewHolder(this, holder, itemView);
		}
	}

	public LuaTable getFirstVisibleItemRange() {
		LuaTable table = null;
		if(this.recyclerView.getLayoutManager() != null){
			// Assumes a LinearLayoutManager. Any other layout manager makes this cast throw
			// ClassCastException.
			int firstVisibles = ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			//Getting the segmentIndex and the indexPath
			int[] firstPaths = (firstVisibles!= RecyclerView.NO_POSITION) ? this.positionResolver.getIndexPath(firstVisibles): null;
			if(firstPaths != null){
				table = new LuaTable(2, 0);
				// Indices are stored as Double because they are handed to Lua as numbers.
				table.setTable(SECTION_INDEX_KEY, new Double(firstPaths[0]));
				table.setTable(ITEM_INDEX_KEY, new Double(firstPaths[1]));
			}
		}
		return table;
	}

	public LuaTable getLastVisibleItemRange() {
		LuaTable table = null;
		if(this.recyclerView.getLayoutManager() != null){
			int lastVisibles = ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
			//Getting the segmentIndex and the indexPath
			int[] lastPaths = (lastVisibles!= RecyclerView.NO_POSITION) ? this.positionResolver.getIndexPath(lastVisibles): null;
			if(lastPaths != null){
				table = new LuaTable(2, 0);
				table.setTable(SECTION_INDEX_KEY, new Double(lastPaths[0]));
				table.setTable(ITEM_INDEX_KEY, new Double(lastPaths[1]));
			}
		}
		return table;
	}

	/**
	 * Uses the holder's cached indexTable when it has one, and otherwise builds one from the
	 * adapter position. It returns without calling anything if that position cannot be resolved.
	 * The callback receives the widget, animationType, the index table and both visible ranges.
	 * Exceptions from the callback are logged and not rethrown.
	 */
	void invokeAnimationCallback(FlexViewHolder holder, int animationType) {
		if(this.callback != null) {
			Object indexTable;
			if(holder.indexTable == null) {
				indexTable = new LuaTable();
				int path =holder.getAdapterPosition();
				//Getting the segmentIndex and the indexPath
				int[] paths = this.positionResolver.getIndexPath(path);
				if(paths != null) {
					//paths holds the segmentIndex as the first element
					// and the indexPath as the second element in the array
					if(paths.length > 0){
						((LuaTable)indexTable).setTable(SECTION_INDEX_KEY,
										new Double(paths[0]));
						((LuaTable)indexTable).setTable(ITEM_INDEX_KEY,
										new Double(paths[1]));
					}
				}else{
					return;
				}
			} else {
				indexTable = holder.indexTable;
			}
			LuaTable firstVisibleItems = getFirstVisibleItemRange();
			LuaTable lastVisibleItems = getLastVisibleItemRange();
			// The callback is skipped when either visible range is null, for example when there is
			// no layout manager or no item is visible.
			if(firstVisibleItems != null && lastVisibleItems != null){
				try {
					((Function) this.callback).execute(new Object[]{this.widget, new Double((double) animationType), indexTable, firstVisibleItems, lastVisibleItems });
				} catch (Exception e) {
					KonyApplication.yg().hmg(2, LOG_TAG, Log.getStackTraceString(e));
				}
			}
		}
	}

	public void animateChange(Object animation, Object wrapper, FlexViewHolder oldViewHolder, FlexViewHolder newViewHolder) {
		if (this.callback != null) {
			// A set callback takes priority: a change is reported as animation type 3 and any
			// animation table passed in is ignored.
			this.invokeAnimationCallback(oldViewHolder, 3);
		} else if (animation != null) {
			LuaTable animationTable = (LuaTable) animation;
			Object definition = animationTable.getTable("definition");
			Object callbacks = animationTable.getTable("callbacks");
			Object config = animationTable.getTable("config");
			// The row's own widget receives the Lua definition, config and callbacks. It is
			// prepared without starting, then started through AnimationStarter.
			oldViewHolder.gestureWidget.setAnimation(definition, config, callbacks, false);
			oldViewHolder.gestureWidget.applyAnimationButDontStart();
			AnimationBase animationObject = oldViewHolder.gestureWidget.getAnimationObject();
			oldViewHolder.state = 3;
			if (animationObject != null) {
				AnimationStarter.startAnimations(config, animationObject);
			}
		}
	}

	/**
	 * Does nothing when the "animation" key is absent or nil, and throws LuaError 11001 when its
	 * definition is nil. Each FlexViewHolder is animated through its gestureWidget and marked with
	 * state 5, while a LuaWidget is animated directly. Any other item leaves a null slot in the
	 * array.
	 */
	public void animateRows(Vector<Object> items, LuaTable animationTable) {
		Object anim = animationTable.getTable("animation");
		if (anim != null && anim != LuaNil.nil) {
			LuaTable animation = (LuaTable) anim;
			Object definition = animation.getTable("definition");
			if (definition == LuaNil.nil) {
				throw new LuaError("Invalid type of arguments to Segment animateRows() API", 11001);
			} else {
				Object callbacks = animation.getTable("callbacks");
				Object config = animation.getTable("config");
				if (items.size() > 0) {
					AnimationBase[] animationObjects = new AnimationBase[items.size()];
					int index = 0;
					for (Object item : items) {
						if (item instanceof FlexViewHolder) {
							FlexViewHolder holder = (FlexViewHolder) item;
							holder.gestureWidget.setAnimation(definition, config, callbacks, false);
							holder.gestureWidget.applyAnimationButDontStart();
							holder.state = 5;
							animationObjects[index] = holder.gestureWidget.getAnimationObject();
						} else if (item instanceof LuaWidget) {
							LuaWidget luaWidget = (LuaWidget) item;
							luaWidget.setAnimation(definition, config, callbacks, false);
							luaWidget.applyAnimationButDontStart();
							animationObjects[index] = luaWidget.getAnimationObject();
						}
						// The index advances for every item, so items of other types leave null
						// entries in animationObjects.
						index++;
						// callbacks are attached to the first animation only
						callbacks = null;
					}
					// A single call starts every row animation with the same config.
					AnimationStarter.startAnimations(config, animationObjects);
				}
			}
		}
	}

	public void cancelItemAnimation(FlexViewHolder holder) {
		AnimationBase animationObject = holder.gestureWidget.getAnimationObject();
		if (animationObject != null) {
			// Assumes the animation object's animator is a ValueAnimator.
			ValueAnimator animator = (ValueAnimator) animationObject.getAnimator();
			if (animator != null) {
				animator.cancel();
			}
		}

	}

	/**
	 * A non-null callback sends changes and row reports to Lua and suppresses move animations
	 * after an add. Passing null restores the Lua-table animation path.
	 */
	public void setCallback(Object callback) {
		this.callback = callback;
	}
}
