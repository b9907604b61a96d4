/*
 * Adapter for a ListScroller wheel that shows StringPair items as text views, using each key as
 * the text and each value as the content description. The constructor obtains a LayoutInflater by
 * reflectively invoking a one-argument method on the context. In loop mode 1984, positions map
 * directly to items. In any other mode, the count is padded with two blank rows before and two
 * after the items, and getView keeps those rows empty and unfocusable. getCount may switch the
 * wheel out of mode 1984 when it has too few items.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ItemAdapter2 extends BaseAdapter {
    private int layoutId;
    private ArrayList<StringPair> items;
    private LayoutInflater inflater;
    final ListScroller wheelView;

    public ItemAdapter2(ListScroller wheelview, Context context, int viewResourceId, ArrayList data) {
        this.wheelView = wheelview;
        try {
            // Resolves the LayoutInflater through a reflective call on the context.
            String argument = ReflectionHelper.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff8b8f), (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe9ea));
            Class<?> ownerClass = Class.forName(KeyTable.decodeName("", (short)(PcgRandom.getSeedValue() ^ 0xffffa7c0)));
            Class<?>[] paramTypes = new Class[1];
            short classKey = (short)(SeedProvider.seed() ^ 0x31b2);
            int[] classChars = new int[16];
            CodePointIterator classIterator = new CodePointIterator("");
            int classCount = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Each character value is raised by the key XORed with its index; at index 0 that
                // is the key itself.
                classChars[classCount] = decoder.fromValue((classKey ^ classCount) + decoder.toValue(codePoint));
                classCount++;
            }
            paramTypes[0] = Class.forName(new String(classChars, 0, classCount));
            Object[] args = {argument};
            Method method = ownerClass.getMethod(StringDecoder.decodeWithOffset("", (short)(KeyVault.getCachedValue() ^ 0x6177),
                    (short)(KeyVault.getCachedValue() ^ 0x1ffe)), paramTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            this.inflater = (LayoutInflater)result;
            this.layoutId = viewResourceId;
            this.items = data;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (this.items == null) {
            return count;
        } else {
            count = this.items.size();
            // Fewer than five items make the wheel leave mode 1984 for 1985. For example, with 3
            // items, if the wheel then reports a mode other than 1984, the count becomes 7.
            if (ListScroller.getLoopMode(this.wheelView) == 1984 && count < 5) {
                this.wheelView.setLoopMode(1985);
            }

            if (ListScroller.getLoopMode(this.wheelView) != 1984) {
                // The four extra rows are two blanks before the items and two after, matching the
                // offset of 2 used in getView. With 3 items, positions 2 to 4 show items and
                // positions 0, 1, 5 and 6 are blank.
                count += 4;
            }

            return count;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextView text = null;
        StringPair strPair = null;
        boolean inflated = false;
        if (view == null) {
            view = this.inflater.inflate(this.layoutId, parent, false);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the full width and is as
            // tall as its text.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            inflated = true;
        }

        // The inflated layout's root must be a TextView, or this cast throws.
        text = (TextView)view;

        // In this mode, position indexes items directly and the accessibility flag is not changed.
        if (ListScroller.getLoopMode(this.wheelView) == 1984) {
            strPair = (StringPair)this.items.get(position);
            text.setText(strPair.key);
            text.setFocusable(true);
            text.setContentDescription(strPair.value);
        } else if (position >= 2 && position < 2 + this.items.size()) {
            strPair = (StringPair)this.items.get(position - 2);
            text.setText(strPair.key);
            text.setFocusable(true);
            text.setContentDescription(strPair.value);
            if (KonyMain.zy >= 16) {
                // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES. Item rows are exposed to accessibility
                // services, while padding rows get 2 (NO) below.
                text.setImportantForAccessibility(1);
            }
        } else {
            if (KonyMain.zy >= 16) {
                view.setImportantForAccessibility(2);
            }

            // Recycled views can still hold an earlier item's text, so padding rows clear it
            // explicitly.
            text.setText("");
            text.setFocusable(false);
        }

        // Styling is applied only to newly inflated views; recycled views keep the style from
        // their first inflation.
        if (inflated) {
            ListScroller.doApplyStyle(this.wheelView, text, ListScroller.getTextStyle(this.wheelView));
        }

        return view;
    }

    @Override
    public StringPair getItem(int position) {
        return (StringPair)this.items.get(position);
    }

    public int getItemCount() {
        return this.items.size();
    }

    static ArrayList getItems(ItemAdapter2 adapter) {
        // Returns the adapter's own list, so changes made through it show up in the adapter.
        return adapter.items;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
