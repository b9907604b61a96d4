/*
 * Holds one radio option's value, caption, display text and icon, linked to a DragHandler2 parent;
 * text starts empty and icon starts null.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

public class RadioItem{
	
	final DragHandler2 parent;
	public String text;
	Drawable icon;
	RadioButton radioButton;
	public String itemValue;
	public String caption;
	
	public RadioItem(DragHandler2 parent, String itemValue, String caption){
		this.parent = parent;
		
		text = "";
		
		icon = null;
		this.itemValue = itemValue;
		this.caption = caption;
	}
	
	public RadioButton getRadioButton(){
		return radioButton;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Returns the caption, so the caption is what string conversion of the item shows.
	 */
	public String toString(){
		return caption.toString();
	}
}
