/*
 * RecyclerView adapter that delegates row creation, text lookup, data binding and selection events
 * to its owning CollectionView. It tracks each holder's pending add or change in holder fields and
 * clears them when the holder is detached or recycled. While the list is scrolling, attach and
 * bind refresh the row and start the owner's enter/exit animation if an animator exists.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

class HolderAdapterBridge extends RecyclerBaseAdapter {
   final CollectionView owner;

   public HolderAdapterBridge(CollectionView collectionView, ItemDataSet dataSet, LuaWidget widget) {
      super(dataSet, widget);
      this.owner = collectionView;
   }

   /**
    * Stops any running animation with cleanAnimations(true). It then drops the add, change and
    * remove targets and sets state to -1, so a reused holder carries nothing from its previous
    * row.
    */
   private void clearHolder(FlexViewHolder holder) {
      if(holder != null && holder.gestureWidget != null && holder.gestureWidget.hasRunningAnimation()) {
         holder.gestureWidget.cleanAnimations(true);
      }

      holder.changeTarget = null;
      holder.removeTarget = null;
      holder.addTarget = null;
      holder.state = -1;
   }

   public void onViewAttachedToWindow(FlexViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      // Refreshes with a null row state, unlike bind, which passes the row's WidgetState2.
      CollectionView.refreshRowView(this.owner, holder, null);
      // Animates only while scrolling (scroll state not 0), with an animator present, and when the
      // holder's widget has no animation already running, so animations are not stacked.
      if(CollectionView.getRecyclerView(this.owner).getScrollState() != 0 && CollectionView.getAnimator(this.owner) != null && holder.gestureWidget != null && !holder.gestureWidget.hasRunningAnimation()) {
         KonyApplication.yg().log(0, "LuaCollectionView", "Animating in onViewAttachedToWindow is:holder clonebox is :" + holder.itemView);
         CollectionView.getAnimator(this.owner).animate(this.model.enterAnimation, this.model.exitAnimation, holder, null);
      }

   }

   public void onViewDetachedFromWindow(FlexViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      this.clearHolder(holder);
   }

   protected void setRangeEnabled(int start, int end, boolean enabled) {
      // Range selection changes are posted to the owner as a selection event instead of being
      // applied here.
      this.owner.postSelectionEvent(start, end, enabled);
   }

   protected String resolveText(Object data, String key) {
      // Both null and LuaNil.nil reach the owner as a null table.
      LuaTable table = data == null || data == LuaNil.nil ? null : (LuaTable)data;
      return this.owner.lookupText(table, key);
   }

   protected void bindWidgetData(FlexViewHolder holder, Hashtable data, GestureWidget widget) {
      this.owner.bindRowView(holder, data, widget);
   }

   protected View createDisabledView(WidgetState2 state) {
      // Disabled and selected rows get no dedicated view; only the focused variant builds one
      // through the owner.
      return null;
   }

   protected View createSelectedView(WidgetState2 state) {
      return null;
   }

   protected View createFocusedView(WidgetState2 state) {
      View view = this.owner.createRowView(state);
      return view;
   }

   public FlexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      FlexViewHolder holder = super.onCreateViewHolder(parent, viewType);
      return holder;
   }

   public void onViewRecycled(FlexViewHolder holder) {
      super.onViewRecycled(holder);
      this.clearHolder(holder);
   }

   public void onBindViewHolder(FlexViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      if(holder.itemView instanceof FlexLayoutView) {
         FlexLayoutView layoutView = (FlexLayoutView)holder.itemView;
         // When fixedHeight is off, the layout's fixed width is set to the recycler's measured
         // height.
         layoutView.setBound(true);
         if(!this.model.fixedHeight) {
            layoutView.setFixedWidth(CollectionView.getRecyclerView(this.owner).getMeasuredHeight());
         }
      }

      WidgetState2 state = this.model.rowAt(position);
      // An old position of -1 means the holder is not moving from another position. Column index 0
      // records an add with the style table (state 0); any other column records a change with the
      // data table (state 2).
      if(holder.getOldPosition() == -1) {
         if(state.columnIndex == 0) {
            holder.addTarget = state.styleTable;
            holder.state = 0;
         } else {
            holder.changeTarget = state.dataTable;
            holder.state = 2;
         }
      }

      // Refresh and animation on bind happen only while the list is scrolling; idle binds rely on
      // the base adapter alone.
      if(CollectionView.getRecyclerView(this.owner).getScrollState() != 0) {
         CollectionView.refreshRowView(this.owner, holder, state);
         if(CollectionView.getAnimator(this.owner) != null && holder.gestureWidget != null) {
            CollectionView.getAnimator(this.owner).animate(this.model.enterAnimation, this.model.exitAnimation, holder, null);
         }
      }

   }
}
