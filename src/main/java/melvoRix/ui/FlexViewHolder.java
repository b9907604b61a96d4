package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.vm.LuaTable;

public class FlexViewHolder extends RecyclerView.ViewHolder {

    public LuaTable cellTable ;
    public final GestureWidget gestureWidget;
    final RecyclerBaseAdapter adapter;
    public  LuaTable dataTable;

    public int position;

    public LuaTable headerTable;

    public LuaTable footerTable;

    protected SkinStyle normalSkin;

    protected SkinStyle pressedSkin;

    protected SkinStyle disabledSkin;

    protected SkinStyle focusSkin;

    protected SkinStyle backgroundSkin;

    protected Drawable normalBackground;
    protected Drawable focusBackground;
    protected StateListDrawable pressedDrawable;
    protected StateListDrawable disabledDrawable;
    protected StateListDrawable selectedDrawable;
    protected StateListDrawable backgroundDrawable;

    protected Drawable transparentDrawable;

    public FlexViewHolder(RecyclerBaseAdapter adapter, View itemView, GestureWidget gestureWidget) {
        super(itemView);
        this.adapter = adapter;
        this.gestureWidget = gestureWidget;
    }
}
