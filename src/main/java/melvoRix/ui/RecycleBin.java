/*
 * Keeps detached views for reuse, grouped by the adapter's view type for their position, and hands
 * them back last in, first out. setAdapter must be called before any other method, because clear
 * and the lookups read the adapter. With exactly one view type, the first list created is also
 * kept in singleTypeScrap, so later calls skip the adapter and the map.
 */
package melvoRix.ui;

import android.view.View;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.HashMap;

class RecycleBin {
   final BaseLayout owner;
   private Adapter adapter;
   private HashMap<Integer, ArrayList<View>> scrapByType;
   private int viewTypeCount;
   private ArrayList<View> singleTypeScrap;

   RecycleBin(BaseLayout layout) {
      this.owner = layout;
      this.scrapByType = new HashMap();
   }

   public void setAdapter(Adapter newAdapter) {
      // The adapter is assigned before clear, since clear reads its view type count.
      this.adapter = newAdapter;
      this.clear();
      this.viewTypeCount = this.adapter.getViewTypeCount();
   }

   public void clear() {
      this.scrapByType.clear();
      this.viewTypeCount = this.adapter.getViewTypeCount();
      // Dropping the single-type shortcut makes the next add look up or create the list again
      // through the map.
      this.singleTypeScrap = null;
   }

   public void addScrapView(int position, View view) {
      ArrayList scrap;
      // The shortcut only applies once a list exists. Until then the position's view type is
      // looked up and a list is created on first use.
      if (this.viewTypeCount == 1 && this.singleTypeScrap != null) {
         scrap = this.singleTypeScrap;
      } else {
         int viewType = this.adapter.getItemViewType(position);
         scrap = (ArrayList)this.scrapByType.get(viewType);
         if (scrap == null) {
            scrap = new ArrayList();
            this.scrapByType.put(viewType, scrap);
            if (this.viewTypeCount == 1) {
               this.singleTypeScrap = scrap;
            }
         }
      }

      scrap.add(view);
   }

   public View getScrapView(int position) {
      ArrayList scrap;
      // Without a shortcut, a view type that was never added yields no list, and null is returned.
      if (this.viewTypeCount == 1 && this.singleTypeScrap != null) {
         scrap = this.singleTypeScrap;
      } else {
         int viewType = this.adapter.getItemViewType(position);
         scrap = (ArrayList)this.scrapByType.get(viewType);
      }

      if (scrap != null) {
         int size = scrap.size();
         if (size != 0) {
            // Takes the most recently added view. An empty list also gives null.
            return (View)scrap.remove(size - 1);
         }
      }

      return null;
   }
}
