/*
 * Holds one recycled row view of a KonyRecyclerBaseAdapter together with the row's Lua data
 * tables, its skins and the background drawables derived from them. The constructor sets only the
 * owning adapter and the gesture widget, so every other field starts null and position starts at 0
 * until the row is bound.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.vm.LuaTable;

/** A row of a KonyRecyclerBaseAdapter: its template widget and the backgrounds built for it. */
public class ViewHolder extends RecyclerView.ViewHolder {
    final KonyRecyclerBaseAdapter owner;
    public final GestureWidget listener;
    public int position;
    public LuaTable indexTable;
    public LuaTable sectionData;
    public LuaTable itemData;
    public LuaTable rowData;
    public LuaTable extraData;
    protected SkinStyle normalSkin;
    protected SkinStyle alternateSkin;
    protected SkinStyle rowTemplate;
    protected SkinStyle focusSkin;
    protected SkinStyle pressedSkin;
    protected Drawable defaultBackground;
    protected Drawable currentBackground;
    protected Drawable selectedBackground;
    protected Drawable disabledBackground;
    protected StateListDrawable normalStateList;
    protected StateListDrawable alternateStateList;
    protected StateListDrawable rowStateList;

    public ViewHolder(KonyRecyclerBaseAdapter owner, View itemView, GestureWidget listener) {
        // RecyclerView.ViewHolder rejects a null itemView, so callers must pass a created row
        // view.
        super(itemView);
        this.owner = owner;
        this.listener = listener;
    }
}
