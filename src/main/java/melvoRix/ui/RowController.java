/*
 * Contract for adding and removing row views by row and section index. Each added row carries a
 * background state.
 */
package melvoRix.ui;

import android.view.View;

public interface RowController {
    public void removeAllRows();
    public void addRow(View rowView, int rowIndex, BackgroundState backgroundAppearance);
    public void removeRowAt(int sectionIndex, int rowIndex);
    public void addRowAt(View rowView, int rowIndex, int sectionIndex, BackgroundState backgroundAppearance);
}
