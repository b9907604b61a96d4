/*
 * Builds and shows two modal alert dialogs on the current KonyMain activity while a JavaScript
 * debugger is awaited, and holds the static state those dialogs share with their listeners.
 * displayWaitDialog, reached through Jg, shows a read-only field and an editable phone-type field
 * with a fixed view id, plus positive, negative and cancel listeners. displayInfoDialog, reached
 * through xg, shows a message with one neutral button. Labels, titles and button texts come from
 * helper decoders and per-character loops, and each dialog's icon is resolved through a Resources
 * object and a package name obtained by reflection on the activity. show and
 * showDebuggerWaitingAlert store the listener in tg before posting a task through KonyMain.Eo.
 */
package com.solvavo.js.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import melvoRix.ui.CancelClickListener;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.DebugListener;
import melvoRix.ui.DebuggerCancelListener;
import melvoRix.ui.DebuggerCancelListener2;
import melvoRix.ui.DebuggerDialogClickListener;
import melvoRix.ui.DebuggerPortDialogListener;
import melvoRix.ui.DebuggerWaitRunner;
import melvoRix.ui.DebuggerWaitTask;
import melvoRix.ui.ActionHandler;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeySource;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.MaskProvider;
import melvoRix.ui.MessageDecoder;
import melvoRix.ui.NameDecoder;
import melvoRix.ui.NonceSource;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SaltProvider;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.TextDecoder;

public class DebuggerWaitControl {
    /**
     * Wait dialog built by displayWaitDialog and replaced on each call; tg() returns it so
     * listeners and other code can reach it.
     */
    private static AlertDialog waitDialog;
    /**
     * Id set on the editable input; zg() returns the same value, so a lookup by this id on the
     * wait dialog finds that field.
     */
    private static int viewId = 1;
    /**
     * Port value, 9222 until Tg replaces it; read back through yg().
     */
    private static int port = 9222;
    /**
     * Written only by setCancelled and read by cancelled(); this class never sets it on its own.
     */
    private static boolean cancelled;
    /**
     * Info dialog from displayInfoDialog; hide() acts on it only after it has been created.
     */
    private static AlertDialog infoDialog;
    /**
     * Listener stored by show and showDebuggerWaitingAlert just before their task is posted; being
     * static, only the most recent listener is held.
     */
    public static DebugListener tg;

    /**
     * Builds the wait dialog on the current activity and shows it, doing nothing when no activity
     * context exists; any failure, checked or not, is rethrown unchanged through sneakyThrow.
     */
    private static void displayWaitDialog() {
        try {
            KonyMain instance = KonyMain.getActContext();
            // A null context means there is no activity to attach a dialog to, so the method
            // returns without showing anything.
            if (instance != null) {
                LinearLayout contentLayout = new LinearLayout(instance);
                // Padding is converted from dp so it scales with screen density: 15 dp left and
                // right, 5 dp top and bottom.
                contentLayout.setPadding(ActionHandler.dpToPx(15), ActionHandler.dpToPx(5), ActionHandler.dpToPx(15),
                        ActionHandler.dpToPx(5));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                //Creating the Label params for the Alert
                TextView readOnlyLabel = new TextView(instance);
                readOnlyLabel.setText(StringDecoder.decode("", (short) (KeyVault.value() ^ 0xffffe7cc),
                        (short) (KeyVault.value() ^ 0xffffbc9b)));
                readOnlyLabel.setTypeface(Typeface.DEFAULT,
                        Typeface.BOLD);

                // Creating the read-only Input on the Alert
                EditText readOnlyInput = new EditText(instance);
                readOnlyInput.setInputType(
                        InputType.TYPE_CLASS_PHONE);
                readOnlyInput.setText(getInitialText());
                // Disabled so the value is visible but cannot be edited.
                readOnlyInput.setEnabled(false);
                contentLayout.addView(readOnlyLabel);
                contentLayout.addView(readOnlyInput);

                //Creating the Label params for the Alert
                TextView editableLabel = new TextView(instance);
                // Protected strings are decoded code point by code point
                short labelKey = (short) (SeedProvider.value() ^ 0x1c21);
                // Each code point's index is shifted down by three times the key plus its position
                // and mapped back by the same CharDecoder; at position 2 the shift is labelKey * 3
                // + 2. labelChars holds at most 18 code points.
                int[] labelChars = new int[18];
                CodePointIterator labelIterator = new CodePointIterator("");
                int labelLength = 0;
                while (labelIterator.hasNext()) {
                    int codePoint = labelIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    labelChars[labelLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (labelKey + labelKey + labelKey + labelLength));
                    labelLength++;
                }
                // Only the first labelLength entries are used, so unfilled array slots never reach
                // the label.
                editableLabel.setText(new String(labelChars, 0, labelLength));
                editableLabel.setTypeface(Typeface.DEFAULT,
                        Typeface.BOLD);

                // Creating the editable Input with a fixed id on the Alert
                EditText editableInput = new EditText(instance);
                editableInput.setId(viewId);
                editableInput.setInputType(
                        InputType.TYPE_CLASS_PHONE);
                editableInput.setText(TextDecoder.decode("", (short) (MaskProvider.value() ^ 0xfffff672),
                        (short) (MaskProvider.value() ^ 0xffffab22)));
                LinearLayout.LayoutParams editableParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 20 px top margin separates the editable label from the read-only input above
                // it; this value is not converted from dp.
                editableParams.setMargins(0, 20, 0, 0);
                contentLayout.addView(editableLabel, editableParams);
                contentLayout.addView(editableInput);
                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(instance)
                                .setTitle(TextDecoder.decodeSingleKey("",
                                        (short) (KeyVault.value() ^ 0xfffffa90)))
                                .setView(
                                        contentLayout);
                // Class and method names are produced at runtime; the method is invoked with no
                // arguments on the activity and its result is cast to Resources for the icon
                // lookup.
                Class<?> clazz = Class.forName(KeyTable.decode("", (short) (KeySource.value() ^ 0x20bc)));
                Method method = clazz.getMethod(NameDecoder.decode("", (short) (KeySource.value() ^ 0x5b36),
                        (short) (KeySource.value() ^ 0x103f)));
                Object resourcesResult;
                try {
                    method.setAccessible(true);
                    resourcesResult = method.invoke(instance);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the caller sees the exception the invoked
                    // method itself threw.
                    throw e.getCause();
                }
                Resources res =
                        (Resources) resourcesResult;
                // The icon resource is looked up by this name, the decoded type, and the package
                // name returned by the second reflective call below.
                String iconName = KonyMain.getIconName();
                String defType = KeyTable.decodeText("", (short) (SaltProvider.value() ^ 0x6637));
                short classKey = (short) (KeySource.value() ^ 0x649e);
                int[] classChars = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                // Same per-code-point scheme as the label, with a downward shift of twice the key
                // plus the position.
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    classChars[classLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> clazz2 = Class.forName(new String(classChars, 0, classLength));
                short methodKey = (short) (MaskProvider.value() ^ 0xffff84f2);
                int[] methodChars = new int[14];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Here the shift is added rather than subtracted: three times the key plus the
                    // position.
                    methodChars[methodLength] = decoder.fromIndex(methodKey + methodKey + methodKey + methodLength + decoder.toIndex(codePoint));
                    methodLength++;
                }
                Method methodImpl = clazz2.getMethod(new String(methodChars, 0, methodLength));
                Object defPackage;
                try {
                    methodImpl.setAccessible(true);
                    defPackage = methodImpl.invoke(instance);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // getIdentifier returns 0 when no resource matches, and that 0 is passed to
                // setIcon unchanged.
                AlertDialog.Builder builder = alertDialogBuilder.setIcon(res.
                        getIdentifier
                                (iconName,
                                        defType,
                                        (String) defPackage));
                waitDialog = builder.create();
                // Touches outside the dialog do not close it, leaving the buttons and a cancel
                // such as the back key as the ways out.
                waitDialog.setCanceledOnTouchOutside(false);
                short positiveKey = (short) (KeyVault.value() ^ 0xffffd682);
                int[] positiveChars = new int[5];
                CodePointIterator positiveIterator = new CodePointIterator("");
                int positiveLength = 0;
                while (positiveIterator.hasNext()) {
                    int codePoint = positiveIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // The shift is the key XORed with the position, so neighbouring characters get
                    // different shifts.
                    positiveChars[positiveLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (positiveKey ^ positiveLength));
                    positiveLength++;
                }
                // Buttons are attached after create() but before show(), which AlertDialog allows.
                waitDialog.
                        setButton(DialogInterface.
                                        BUTTON_POSITIVE,
                                new String(positiveChars, 0, positiveLength), new DebuggerPortDialogListener(
                                )
                        );
                short negativeKey = (short) (KeySource.value() ^ 0x5a4e);
                short negativeOffset = (short) (KeySource.value() ^ 0x4fa6);
                int[] negativeChars = new int[6];
                CodePointIterator negativeIterator = new CodePointIterator("");
                int negativeLength = 0;
                while (negativeIterator.hasNext()) {
                    int codePoint = negativeIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Shift is key plus position, with a second fixed offset subtracted as well.
                    negativeChars[negativeLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (negativeKey + negativeLength) - negativeOffset);
                    negativeLength++;
                }
                waitDialog.
                        setButton(DialogInterface.
                                        BUTTON_NEGATIVE,
                                new String(negativeChars, 0, negativeLength), new CancelClickListener(
                                )
                        );
                // Cancels, such as the back key, go to DebuggerCancelListener instead of the
                // negative button's listener.
                waitDialog.
                        setOnCancelListener(new DebuggerCancelListener
                                (
                                )
                        );

                waitDialog.show();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked exceptions from reflection leave a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    public static void Jg() {
        displayWaitDialog();
    }

    /**
     * Builds the info dialog with title, icon, message and one neutral button and stores it in
     * infoDialog; same null-context skip and rethrow behaviour as displayWaitDialog.
     */
    private static void displayInfoDialog() {
        try {
            KonyMain instance = KonyMain.getActContext();
            if (instance != null) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(instance);
                short titleKey = (short) (MaskProvider.value() ^ 0xffffe337);
                short titleOffset = (short) (MaskProvider.value() ^ 0xffffbbea);
                int[] titleChars = new int[8];
                CodePointIterator titleIterator = new CodePointIterator("");
                int titleLength = 0;
                while (titleIterator.hasNext()) {
                    int codePoint = titleIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Title shift: key plus position subtracted, fixed offset added back.
                    titleChars[titleLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (titleKey + titleLength) + titleOffset);
                    titleLength++;
                }
                AlertDialog.Builder builderTitle = builder.setTitle(new String(titleChars, 0, titleLength));
                short classKey = (short) (KeySource.value() ^ 0xcf8);
                int[] classChars = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // The shift takes a KeyTable.table entry chosen by position modulo the table
                    // length, XORed with key plus position; the modulo keeps the index in range
                    // for any name length.
                    classChars[classLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.table[classLength % KeyTable.table.length] ^ classKey + classLength));
                    classLength++;
                }
                Class<?> cls = Class.forName(new String(classChars, 0, classLength));
                short methodKey = (short) (KeySource.value() ^ 0x6e55);
                short methodFactor = (short) (KeySource.value() ^ 0x738c);
                int[] methodChars = new int[12];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // By operator precedence this is (position * factor) XOR key, so at position 0
                    // the shift is just the key.
                    methodChars[methodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (methodLength * methodFactor ^ methodKey));
                    methodLength++;
                }
                Method methodLoader = cls.getMethod(new String(methodChars, 0, methodLength));
                Object resourcesResult;
                try {
                    methodLoader.setAccessible(true);
                    resourcesResult = methodLoader.invoke(instance);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Resources res =
                        (Resources) resourcesResult;
                String iconName = KonyMain.getIconName();
                short typeKey = (short) (RandomSource.value() ^ 0x428c);
                short typeOffset = (short) (RandomSource.value() ^ 0x7186);
                int[] typeChars = new int[8];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeLength = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Type text: key plus position minus offset, added to each index.
                    typeChars[typeLength] = decoder.fromIndex(typeKey + typeLength + decoder.toIndex(codePoint) - typeOffset);
                    typeLength++;
                }
                String defType = new String(typeChars, 0, typeLength);
                Class<?> cls2 = Class.forName(KeyTable.decodeName("", (short) (NonceSource.value() ^ 0xffff9aa6)));
                short nameKey = (short) (RandomSource.value() ^ 0x50a9);
                int[] nameChars = new int[14];
                CodePointIterator nameIterator = new CodePointIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // The shift is the key XORed with the position, added to each index.
                    nameChars[nameLength] = decoder.fromIndex((nameKey ^ nameLength) + decoder.toIndex(codePoint));
                    nameLength++;
                }
                Method mMethod = cls2.getMethod(new String(nameChars, 0, nameLength));
                Object defPackage;
                try {
                    mMethod.setAccessible(true);
                    defPackage = mMethod.invoke(instance);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Same icon lookup as the wait dialog: name from KonyMain, type from the loop
                // above, package from the reflective call.
                AlertDialog.Builder builderIcon = builderTitle.setIcon(res.
                        getIdentifier
                                (iconName,
                                        defType,
                                        (String) defPackage));
                AlertDialog.Builder alertDialogBuilder = builderIcon.setMessage(MessageDecoder.decode("",
                        (short) (KeyProvider.value() ^ 0xffff8252), (short) (KeyProvider.value() ^ 0xfffffc3a)));

                alertDialogBuilder.setNeutralButton(StringDecoder.decode("", (short) (SaltProvider.value() ^ 0x7fc3), (short) (SaltProvider.value() ^ 0x47a2)),
                        new DebuggerDialogClickListener());
                infoDialog =
                        alertDialogBuilder.create();
                // Outside touches are ignored; cancels are routed to DebuggerCancelListener2.
                infoDialog.setCanceledOnTouchOutside(false);
                infoDialog.setOnCancelListener(new DebuggerCancelListener2());
                infoDialog.show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the port later read by yg(); any int is accepted.
     */
    public static void Tg(int value) {
        port = value;
    }

    public static void setCancelled(boolean value) {
        cancelled = value;
    }

    /**
     * Supplies the read-only field's text; returns the empty string.
     */
    private static String getInitialText() {
        return "";
    }

    public static boolean cancelled() {
        return cancelled;
    }

    /**
     * Hides the info dialog if one was built; Dialog.hide keeps the dialog object, unlike dismiss.
     */
    public static void hide() {
        if (infoDialog != null) {
            infoDialog.hide();
        }
    }

    /**
     * Stores the listener, resets the activity's state, then posts a DebuggerWaitTask via
     * KonyMain.Eo; getActContext() is dereferenced directly, so an activity must exist here.
     */
    public static void show(DebugListener listener) {
        tg = listener;
        KonyMain.getActContext().resetState();
        KonyMain.Eo(new DebuggerWaitTask());
    }

    /**
     * Like show, but without resetting activity state, and it posts a DebuggerWaitRunner instead.
     */
    public static void showDebuggerWaitingAlert(DebugListener listener) {
        tg = listener;
        KonyMain.Eo(new DebuggerWaitRunner());
    }

    public static AlertDialog tg() {
        return waitDialog;
    }

    public static void xg() {
        displayInfoDialog();
    }

    public static int yg() {
        return port;
    }

    public static int zg() {
        return viewId;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
