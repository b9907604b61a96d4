/*
 * Click handler that shows a list box's choices in a dialog, and does nothing when the adapter is
 * empty. The dialog is built once and cached in the list box's dropdownDialog field. Setting the
 * dirty flag forces a rebuild on the next click. While the dialog is not showing, each click moves
 * the list box into it as content, sets the title, icon, colour, key listener and owner activity,
 * and then shows it. Any Throwable escapes unchecked through sneakyThrow.
 */
package melvoRix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DialogOpenListener implements View.OnClickListener {
    final ListBoxWidget listBox;

    DialogOpenListener(ListBoxWidget list) {
        this.listBox = list;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!ListBoxWidget.getAdapterOf(this.listBox).isEmpty()) {
                // Window feature 4 is Window.FEATURE_RIGHT_ICON and 3 is FEATURE_LEFT_ICON, so
                // choiceMode 2 puts the icon on the right. The same value feeds both
                // requestFeature and setFeatureDrawable.
                int feature = this.listBox.choiceMode == 2 ? 4 : 3;
                // Dropping the cached dialog makes the block below build a new one, and clearing
                // dirty lets later clicks reuse that new dialog.
                if (this.listBox.dirty) {
                    this.listBox.dropdownDialog = null;
                    this.listBox.dirty = false;
                }
                if (this.listBox.dropdownDialog == null) {
                    Context context = ListBoxWidget.getContextOf(this.listBox);
                    // Looks up a public no-argument method by reflection on a class whose name is
                    // decoded at run time, invokes it on the context and casts the result to
                    // Resources.
                    Method resourcesMethod = Class.forName(KeyTable.decode("", (short) (RandomSource.seed() ^ 0x5fd0))).getMethod(KeyTable.unmask("", (short) (PcgRandom.seed() ^ 0xfffffd7e)), new Class[0]);
                    Object[] objArr = new Object[0];
                    Object resObj;
                    try {
                        resourcesMethod.setAccessible(true);
                        resObj = resourcesMethod.invoke(context, objArr);
                    } catch (InvocationTargetException e) {
                        // Rethrows the invoked method's own exception instead of the reflection
                        // wrapper; the outer catch passes it on.
                        throw e.getCause();
                    }
                    Resources ds = (Resources) resObj;
                    Context packageContext = ListBoxWidget.getContextOf(this.listBox);
                    // the class name is decoded one code point at a time
                    short key = (short) (PcgRandom.seed() ^ 0xffffcce2);
                    // Holds at most 23 code points; count records how many were written and bounds
                    // the String built from them.
                    int[] codePoints = new int[23];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints[count] = codec.fromIndex(key + key + key + count + codec.toIndex(codePoint));
                        count++;
                    }
                    Method nameMethod = Class.forName(new String(codePoints, 0, count)).getMethod(ReflectUtil.decode("", (short) (KeyProviderQ.seed() ^ 0x7170)), new Class[0]);
                    Object nameObj;
                    try {
                        nameMethod.setAccessible(true);
                        nameObj = nameMethod.invoke(packageContext, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String pkgName = (String) nameObj;
                    // Looks up a resource id by name, type and the package name returned by the
                    // second reflective call, for use as the dialog theme.
                    int res = ds.getIdentifier(Reflector.decode("", (short) (KeyProviderB.seed() ^ 0xffff9888), (short) (KeyProviderB.seed() ^ 0xffffdf2b)), ReflectionUtil3.decode("", (short) (SeedProvider.seed() ^ 0xffffb17d), (short) (SeedProvider.seed() ^ 0xfffff754)), pkgName);
                    // getIdentifier returns 0 when nothing matches, and then the dialog uses the
                    // context's default theme.
                    if (res != 0) {
                        this.listBox.dropdownDialog = new Dialog(ListBoxWidget.getContextOf(this.listBox), res);
                    } else {
                        this.listBox.dropdownDialog = new Dialog(ListBoxWidget.getContextOf(this.listBox));
                    }
                    if (KonyMain.secureScreenEnabled) {
                        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the dialog
                        // out of screenshots and non-secure displays.
                        this.listBox.dropdownDialog.getWindow().addFlags(8192);
                    }
                    // requestFeature must run before any content is set, so it happens only while
                    // the dialog is new, ahead of setContentView.
                    this.listBox.dropdownDialog.getWindow().requestFeature(feature);
                    View title = this.listBox.dropdownDialog.findViewById(android.R.id.title);
                    // Saves the title bar container's background through setArrowIcon so it can be
                    // reapplied further down when no colour is configured.
                    ListBoxWidget.setArrowIcon(this.listBox, ((LinearLayout) title.getParent()).getBackground());
                    this.listBox.dropdownDialog.setOnDismissListener(new DialogDismissListener2(this));
                }
                if (!this.listBox.dropdownDialog.isShowing()) {
                    // A view can have only one parent, so the list box leaves its current
                    // container before it becomes the dialog content.
                    if (this.listBox.getParent() != null) {
                        ((ViewGroup) this.listBox.getParent()).removeView(this.listBox);
                    }
                    this.listBox.dropdownDialog.setContentView((View) this.listBox, ListBoxWidget.getItemParams(this.listBox));
                    if (ListBoxWidget.getPopupIcon(this.listBox) != null) {
                        this.listBox.dropdownDialog.getWindow().setFeatureDrawable(feature, ListBoxWidget.getPopupIcon(this.listBox));
                    } else {
                        this.listBox.dropdownDialog.getWindow().setFeatureDrawable(feature, ListBoxWidget.getNormalIcon(this.listBox));
                    }
                    this.listBox.dropdownDialog.setCancelable(true);
                    this.listBox.dropdownDialog.setTitle(ListBoxWidget.getPlaceholder(this.listBox));
                    View title2 = this.listBox.dropdownDialog.findViewById(android.R.id.title);
                    if (title2 != null) {
                        LinearLayout container = (LinearLayout) title2.getParent();
                        container.setGravity(ListBoxWidget.getIconGravity(this.listBox));
                        Integer color = null;
                        if (ListBoxWidget.getExtraData(this.listBox) != null) {
                            // A parsed colour from the extra data replaces the title bar
                            // background; without one, the background saved at creation is used.
                            color = ColorParser.parseColor(ListBoxWidget.getExtraData(this.listBox));
                        }
                        if (color != null) {
                            container.setBackgroundColor(color.intValue());
                        } else {
                            container.setBackgroundDrawable(ListBoxWidget.getArrowIcon(this.listBox));
                        }
                    }
                    this.listBox.dropdownDialog.setOnKeyListener(ListBoxWidget.getKeyListener(this.listBox));
                    this.listBox.dropdownDialog.setOwnerActivity(KonyMain.getActContext());
                    KonyMain.getActContext().Ql();
                    CommonUtil.Fv(this.listBox.dropdownDialog);
                    this.listBox.dropdownDialog.show();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown with no throws clause. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
