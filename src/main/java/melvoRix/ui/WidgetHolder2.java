/*
 * RecyclerView view holder that stores its owning adapter and a gesture listener alongside per-row
 * state. That state covers position, index and data tables, background drawables for the normal,
 * disabled, focused, pressed, selected and hover states, and skin templates for the skin, row,
 * section, header and footer.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.vm.LuaTable;

public class WidgetHolder2 extends RecyclerView.ViewHolder
{
  final RecyclerBaseAdapter owner;
  public final GestureWidget listener;
  /**
   * The constructor does not set this, so it stays 0 until assigned.
   */
  public int position;
  public LuaTable indexTable;
  protected Drawable normalBackground;
  protected Drawable disabledBackground;
  protected StateListDrawable focusedBackground;
  protected StateListDrawable pressedBackground;
  protected StateListDrawable selectedBackground;
  protected StateListDrawable hoverBackground;
  protected SkinStyle skinTemplate;
  protected SkinStyle rowTemplate;
  protected SkinStyle sectionTemplate;
  protected SkinStyle headerTemplate;
  protected SkinStyle footerTemplate;
  public LuaTable sectionData;
  public LuaTable itemData;
  public LuaTable rowData;
  public LuaTable extraData;
  public WidgetHolder2(RecyclerBaseAdapter owner, View itemView, GestureWidget listener)
  {
    super(itemView);
    this.owner = owner;
    this.listener = listener;
  }
}
