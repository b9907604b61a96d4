/*
 * Renders a ListBoxWidget's NameValue items as CheckedTextView rows, for both the closed view and
 * the drop-down, because getView delegates to getDropDownView. A new row gets the widget's default
 * check mark and item style once. Every call then reapplies gravity, line and ellipsize settings,
 * text, check mark and accessibility from the item. Each row view is recorded once in the owner's
 * itemViews. When the widget is ready, rows are sized to the parent's measured width and to a
 * height that getItemHeight resolves through reflective theme and window-manager calls.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

class DropDownAdapter extends ArrayAdapter<NameValue> {
	/**
	 * Used as the row height in the layout params. It stays WRAP_CONTENT until a row is first
	 * created while the widget is ready. After that it is fixed to the measured item height and
	 * not computed again.
	 */
	int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	final ListBoxWidget owner;

	public DropDownAdapter(final ListBoxWidget anOwner, Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		owner = anOwner;
		// The constructor gives the owner a new itemViews list, so views tracked before this
		// adapter existed are dropped from it.
		owner.itemViews = new ArrayList<View>();
	}

	@Override
	public View getDropDownView(int pos, View convertView, ViewGroup parent) {
		CheckedTextView textView;
		// Only freshly inflated views get the check mark drawable and item style, and only they
		// record the default ellipsize. Recycled views already carry these.
		if (convertView == null) {
			convertView = super.getDropDownView(pos, convertView, parent);
			textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
			//set the default checkmark drawable.
			if (ListBoxWidget.getDefaultCheckMark(owner) != null)
				textView.setCheckMarkDrawable(ListBoxWidget.getDefaultCheckMark(owner));
			ListBoxWidget.applyItemStyle(owner, convertView);
			// The inflated view's own ellipsize is saved on the owner so that it can be reapplied
			// whenever editable is false.
			owner.defaultEllipsize = textView.getEllipsize();
			if (ListBoxWidget.isReady(owner) && dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
				// getItemHeight returns pixels as a float, and the cast truncates. For example,
				// 62.9 becomes 62.
				dropDownWidth = (int) getItemHeight();
			}
		} else {
			textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
		}
		// These settings are reapplied on every call because a recycled view may last have shown
		// another item or another editable state.
		textView.setGravity(ListBoxWidget.getLabelGravity(owner));
		textView.setSingleLine(owner.editable);
		textView.setEllipsize(owner.editable ? owner.multiLineEllipsize : owner.defaultEllipsize);
		// The item comes from the adapter that ListBoxWidget.getAdapterOf returns for the owner,
		// and is cast to NameValue.
		NameValue item = (NameValue) ListBoxWidget.getAdapterOf(owner).getItem(pos);

		textView.setText(item.value);
		// item.value is the visible text, while item.name is what applyCheckMark receives.
		owner.applyCheckMark(textView, item.name);
		// Recycled views come back through here many times, so the contains check keeps each view
		// in the list only once. The check is a linear scan.
		if (!owner.itemViews.contains(convertView)) {
			owner.itemViews.add(convertView);
		}
		// An item's label becomes the row's content description. Rows without a label are excluded
		// from accessibility only when KonyMain.zy is at least 16.
		if (item.label != null) {
			convertView.setContentDescription(item.label);
		} else if (KonyMain.zy >= 16) {
			convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
		// Size each row to the parent's width and the resolved item height.
		if (ListBoxWidget.isReady(owner)) {
			// The parent's measured width is read on each call, so rows follow its latest measure.
			convertView.setLayoutParams(new LinearLayout.LayoutParams(parent.getMeasuredWidth(), dropDownWidth));
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The closed view shows the same styled row as the drop-down list.
		return getDropDownView(position, convertView, parent);
	}

	/**
	 * getItemHeight
	 * @return item height
	 */
	public float getItemHeight() {
		try {
			// value receives the resolved theme attribute, and mMetrics receives the display
			// metrics used to convert it to pixels.
			TypedValue value = new TypedValue();
			DisplayMetrics mMetrics = new DisplayMetrics();
			Context context = ListBoxWidget.getContextOf(owner);
			// Class and method names are decoded at runtime and called through reflection.
			short themeOwnerBase = (short) (KeySeed.value() ^ 0x3be9);
			short themeOwnerStep = (short) (KeySeed.value() ^ 0x2bd7);
			// The buffer holds 23 characters; a longer decoded name would throw
			// ArrayIndexOutOfBoundsException.
			int[] themeOwnerChars = new int[23];
			StringCursor themeOwnerCursor = new StringCursor("");
			int themeOwnerLength = 0;
			while (themeOwnerCursor.hasNext()) {
				int code = themeOwnerCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				// Each character is shifted back by the KeyTable entry for its position (wrapping
				// by modulo), XORed with position times step plus base. CharMapper converts
				// between the character code and the value that the arithmetic works on.
				themeOwnerChars[themeOwnerLength] = mapper.fromValue(mapper.toValue(code) - (KeyTable.KEY[themeOwnerLength % KeyTable.KEY.length] ^ themeOwnerLength * themeOwnerStep + themeOwnerBase));
				themeOwnerLength++;
			}
			Class<?> themeOwner = Class.forName(new String(themeOwnerChars, 0, themeOwnerLength));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			short themeGetterShift = (short) (OffsetSeed.value() ^ 0xffffa40c);
			int[] themeGetterChars = new int[8];
			StringCursor themeGetterCursor = new StringCursor("");
			int themeGetterLength = 0;
			while (themeGetterCursor.hasNext()) {
				int code = themeGetterCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				// Here the backward shift is three times themeGetterShift plus the position, with
				// no key table.
				themeGetterChars[themeGetterLength] = mapper.fromValue(mapper.toValue(code) - (themeGetterShift + themeGetterShift + themeGetterShift + themeGetterLength));
				themeGetterLength++;
			}
			Method themeGetter = themeOwner.getMethod(new String(themeGetterChars, 0, themeGetterLength), noTypes);
			Object theme;
			try {
				// setAccessible lets invoke reach the method even where access checks would
				// otherwise refuse it.
				themeGetter.setAccessible(true);
				theme = themeGetter.invoke(context, noArgs);
			} catch (InvocationTargetException e) {
				// Unwrapping InvocationTargetException rethrows the invoked method's own
				// exception, which the outer catch then passes on unchanged.
				throw e.getCause();
			}
			((Resources.Theme) theme).resolveAttribute(android.R.attr.listPreferredItemHeightSmall, value, true);
			Context serviceContext = ListBoxWidget.getContextOf(owner);
			short argumentMask = (short) (ShiftSeed.value() ^ 0xffffd63f);
			short argumentStep = (short) (ShiftSeed.value() ^ 0xffffc95e);
			int[] argumentChars = new int[6];
			StringCursor argumentCursor = new StringCursor("");
			int argumentLength = 0;
			while (argumentCursor.hasNext()) {
				int code = argumentCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				// Argument characters are shifted forward by position times step, XORed with the
				// mask.
				argumentChars[argumentLength] = mapper.fromValue((argumentLength * argumentStep ^ argumentMask) + mapper.toValue(code));
				argumentLength++;
			}
			String argument = new String(argumentChars, 0, argumentLength);
			short managerOwnerShift = (short) (MaskSeed.value() ^ 0x4f21);
			int[] managerOwnerChars = new int[23];
			StringCursor managerOwnerCursor = new StringCursor("");
			int managerOwnerLength = 0;
			while (managerOwnerCursor.hasNext()) {
				int code = managerOwnerCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				int codeValue = mapper.toValue(code);
				// The forward shift is the KeyTable entry XORed with twice managerOwnerShift plus
				// the position.
				managerOwnerChars[managerOwnerLength] = mapper.fromValue((KeyTable.KEY[managerOwnerLength % KeyTable.KEY.length] ^ managerOwnerShift + managerOwnerShift + managerOwnerLength) + codeValue);
				managerOwnerLength++;
			}
			Class<?> managerOwner = Class.forName(new String(managerOwnerChars, 0, managerOwnerLength));
			Class[] argumentTypes = new Class[1];
			short argumentTypeShift = (short) (ShiftSeed.value() ^ 0xffffd172);
			int[] argumentTypeChars = new int[16];
			StringCursor argumentTypeCursor = new StringCursor("");
			int argumentTypeLength = 0;
			while (argumentTypeCursor.hasNext()) {
				int code = argumentTypeCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				argumentTypeChars[argumentTypeLength] = mapper.fromValue(mapper.toValue(code) - (argumentTypeShift + argumentTypeLength));
				argumentTypeLength++;
			}
			// The single parameter type of the manager getter is itself loaded from a decoded
			// class name, and the getter is then called with the decoded argument string.
			argumentTypes[0] = Class.forName(new String(argumentTypeChars, 0, argumentTypeLength));
			Object[] arguments = {argument};
			short managerGetterBase = (short) (BiasSeed.value() ^ 0xffffd6cb);
			short managerGetterShift = (short) (BiasSeed.value() ^ 0xffffaf03);
			int[] managerGetterChars = new int[16];
			StringCursor managerGetterCursor = new StringCursor("");
			int managerGetterLength = 0;
			while (managerGetterCursor.hasNext()) {
				int code = managerGetterCursor.next();
				CharMapper mapper = CharMapper.forCode(code);
				// The forward shift is base plus shift plus position.
				managerGetterChars[managerGetterLength] = mapper.fromValue(managerGetterBase + managerGetterLength + mapper.toValue(code) + managerGetterShift);
				managerGetterLength++;
			}
			Method managerGetter = managerOwner.getMethod(new String(managerGetterChars, 0, managerGetterLength), argumentTypes);
			Object manager;
			try {
				managerGetter.setAccessible(true);
				manager = managerGetter.invoke(serviceContext, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			((WindowManager) manager).getDefaultDisplay().getMetrics(mMetrics);
			// complexToDimension applies the unit packed in value.data. For example, 48 dp at
			// density 2.0 yields 96.0 pixels.
			return TypedValue.complexToDimension(value.data, mMetrics);
		} catch (Throwable thrown) {
			// Any failure, checked or not, leaves as its original throwable, so getDropDownView
			// can call this without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original object is thrown and the declared
		// RuntimeException is never returned. Callers write throw sneakyThrow(...) only to satisfy
		// the compiler.
		throw (T) thrown;
	}

}
