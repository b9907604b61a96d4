/*
 * Converts between (section, row) pairs and flat positions. Items use lineEnd as their group,
 * lineStart as their offset, and column as their selectability, where -1 means not selectable.
 * Groups are ScopeFrames holding a state.lineStart and a list of entries. A single group is
 * special-cased: rows map almost directly, shifted only by an optional header.
 */
package melvoRix.ui;

import java.util.ArrayList;
import java.util.Vector;

public class SegmentIndexMapper {
   private SegUIBase settings;
   public Vector<PendingCallQueue> groups;
   public Vector<ScanState> items;
   public boolean circular = false;
   public boolean wraps = false;

   public SegmentIndexMapper(Vector<ScanState> items, Vector<PendingCallQueue> groups, SegUIBase settings) {
      this.items = items;
      this.groups = groups;
      this.settings = settings;
   }

   /**
    * The start of the section comes from toFlatIndex(section, 0). If section 1 has lineStart 5,
    * the start is 4, so offsets [0, 2] become [4, 6]. An empty section makes the start -1, which
    * shifts every offset down by one.
    */
   public int[] offsetIndices(int section, ArrayList<Integer> offsets) {
      if (this.groups.isEmpty()) {
         return null;
      } else if (!offsets.isEmpty() && section < this.groups.size() && section >= 0) {
         int count = offsets.size();
         int[] result = new int[count];
         int header = this.toFlatIndex(section, 0);

         for(int i = 0; i < count; ++i) {
            result[i] = offsets.get(i) + header;
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Unlike toFlatIndex, this adds one instead of subtracting the section. For section 2 with
    * lineStart 10 and row 3, it gives 14 where toFlatIndex gives 11. A row past the section's
    * entries gives -1.
    */
   public int flatPosition(int section, int row) {
      if (this.groups.isEmpty()) {
         return -1;
      } else {
         int sections = this.groups.size();
         if (sections == 1) {
            return !this.hasHeader() ? row : row + 1;
         } else if (section >= 0 && section < sections && row >= 0) {
            ScopeFrame group = (ScopeFrame)this.groups.get(section);
            return row >= group.entries.size() ? -1 : group.state.lineStart + 1 + row;
         } else {
            return -1;
         }
      }
   }

   /**
    * Jumps lineEnd + 1 items ahead. If the item landed on is in another group, it skips further by
    * the difference in groups; otherwise it takes that item if selectable. It then scans forward
    * for the first item whose column is not -1. Example: index 2 with lineEnd 0 lands on 3, which
    * is returned if its column is 1.
    */
   public int nextSelectable(int index) {
      int count = this.items.size();
      if (!this.groups.isEmpty() && index < count) {
         if (this.groups.size() == 1) {
            return !this.hasHeader() ? index : index + 1;
         } else {
            ScanState item = this.items.get(index);
            int j = index + (item.lineEnd + 1);
            if (j >= count) {
               return j;
            }

            ScanState entry = this.items.get(j);
            if (entry.lineEnd != item.lineEnd) {
               j += Math.abs(entry.lineEnd - item.lineEnd);
            } else {
               if (entry.column != -1) {
                  return j;
               }

               ++j;
               if (j >= count) {
                  return -1;
               }
            }

            do {
               if (this.items.get(j).column != -1) {
                  return j;
               }

               ++j;
            } while(j < count);

            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * Returns -1 when items is null or empty, or when the index is at or past the end.
    */
   public int getItemGroup(int index) {
      if (this.items == null) {
         return -1;
      } else {
         int count = this.items.size();
         return count > 0 && index < count ? this.items.get(index).lineEnd : -1;
      }
   }

   /**
    * Fills [group, column] of the next selectable item into the given array, or into a new
    * two-slot array when none is given. Returns null when there is none.
    */
   public int[] getSelectableInfo(int index, int[] input) {
      int next = this.nextSelectable(index);
      if (next == -1) {
         return null;
      } else {
         int[] result = input == null ? new int[2] : input;
         ScanState entry = this.items.get(next);
         result[0] = entry.lineEnd;
         result[1] = entry.column;
         return result;
      }
   }

   /**
    * With one group the row itself is the flat index, so (0, 4) gives 4.
    */
   public int toFlatIndex(int section, int row) {
      if (this.groups.isEmpty()) {
         return -1;
      } else {
         int sectionCount = this.groups.size();
         if (sectionCount == 1) {
            return row;
         } else if (section >= 0 && section < sectionCount && row >= 0) {
            ScopeFrame group = (ScopeFrame)this.groups.get(section);
            return row >= group.entries.size() ? -1 : group.state.lineStart + row - section;
         } else {
            return -1;
         }
      }
   }

   /**
    * Uses the same bounds rules as getItemGroup, but returns the item's lineStart.
    */
   public int getItemOffset(int index) {
      if (this.items == null) {
         return -1;
      } else {
         int count = this.items.size();
         return count > 0 && index < count ? this.items.get(index).lineStart : -1;
      }
   }

   /** A single section has a header cell when its frame holds one. */
   private boolean hasHeader() {
      // A first group that is not a ScopeFrame counts as having no header.
      return this.groups.get(0) instanceof ScopeFrame && ((ScopeFrame) this.groups.get(0)).state != null;
   }
}
