/*
 * Click listener that reads the ColumnInfo kept as the clicked view's tag and passes that column's
 * name to its foreignKey callback.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder2 implements View.OnClickListener {
    final DataTable owner;

    ClickForwarder2(DataTable listView) {
        this.owner = listView;
    }

    @Override
    public void onClick(View view) {
        ColumnInfo colInfo = (ColumnInfo) view.getTag();
        colInfo.foreignKey.onResult(ColumnInfo.nameOf(colInfo));
    }
}
