/*
 * When run, hands new data to the collection view with null options, turning LuaNil.nil into null.
 * Any other value has to be a LuaTable or the cast throws.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class SetDataTask implements Runnable {
   final CollectionView collection;
   final Object data;

   SetDataTask(CollectionView collectionView, Object newData) {
      this.collection = collectionView;
      this.data = newData;
   }

   @Override
   public void run() {
      this.collection.setDataWithOptions(this.data != LuaNil.nil ? (LuaTable)this.data : null, (Object)null);
   }
}
