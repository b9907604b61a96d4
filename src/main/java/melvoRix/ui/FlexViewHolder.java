/*
 * Holds one recycler row's view together with its gesture widget and owning adapter. It also keeps
 * the Lua tables for the row, section, footer, index and animation targets, plus the skins and
 * drawables last used for each visual state. The constructor sets only the adapter and the gesture
 * widget. Every other field is public or protected and is filled in by code outside this class.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.vm.LuaTable;

public class FlexViewHolder extends RecyclerView.ViewHolder {

    public LuaTable indexTable;
    public final GestureWidget gestureWidget;
    final RecyclerBaseAdapter adapter;
    public  LuaTable rowData;

    public int position;

    public LuaTable sectionData;

    public LuaTable footerTable;

    // Item animation kind: 0 add (addTarget), 2 change (changeTarget), -1 none.
    public int state = -1;

    public LuaTable addTarget;

    public LuaTable changeTarget;

    public LuaTable removeTarget;

    /**
     * Each last*Skin field records the skin applied for one visual state, so an unchanged skin can
     * be compared against it.
     */
    protected SkinStyle lastNormalSkin;

    protected SkinStyle lastPressedSkin;

    protected SkinStyle lastDisabledSkin;

    protected SkinStyle lastFocusSkin;

    protected SkinStyle lastSelectedSkin;

    protected Drawable normalDrawable;
    protected Drawable focusBackground;
    protected StateListDrawable pressedState;
    protected Drawable disabledDrawable;
    protected StateListDrawable selectedState;
    protected StateListDrawable currentState;

    protected Drawable baseDrawable;

    public FlexViewHolder(RecyclerBaseAdapter adapter, View itemView, GestureWidget gestureWidget) {
        super(itemView);
        this.adapter = adapter;
        this.gestureWidget = gestureWidget;
    }
}
