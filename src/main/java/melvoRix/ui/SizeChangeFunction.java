/*
 * Callback that stores the width and height from slots 1 and 2 in the collection's size holder. If
 * the collection has a function under onItemSelectKey, it replaces those two slots with
 * CommonUtil.Ug of each value and passes the whole array to that function.
 */
package melvoRix.ui;

import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class SizeChangeFunction extends Function {
   final CollectionView collection;

   SizeChangeFunction(CollectionView collectionView) {
      this.collection = collectionView;
   }

   @Override
   public Object[] execute(final Object[] array) throws Exception {
      // Slots 1 and 2 have to hold Integers and slot 3 a Boolean. The Boolean is read and then
      // thrown away.
      final int intValue = (int)array[1];
      final int intValue2 = (int)array[2];
      ((Boolean) array[3]).booleanValue();
      ((SizeHolder) CollectionView.getSizeHolder(this.collection)).width = intValue;
      ((SizeHolder) CollectionView.getSizeHolder(this.collection)).height = intValue2;
      final Object callback = this.collection.getTable(CollectionView.onItemSelectKey);
      if (callback != LuaNil.nil) {
         array[1] = CommonUtil.Ug(intValue);
         array[2] = CommonUtil.Ug(intValue2);
         ((Function) callback).execute(array);
      }
      // Returns null on both paths, so callers get no result values from this function.
      return null;
   }
}
