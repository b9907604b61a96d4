/*
 * Bridges Lua-facing widget calls to tasks posted through KonyMain.Eo, and turns widget
 * coordinates into Lua event tables. The public entry points find a LuaWidget with
 * NativeBridge.findWidget, post a task while holding the shared lock, and block in lock.wait()
 * until that lock is notified; getLock hands the same monitor to other classes for that purpose.
 * The package-private dispatchFrameEvent and dispatchValueEvent first read two-element number
 * lists out of a Lua table into caller-supplied Double arrays. They then build an event LuaTable
 * from those values and the view's size, send it with the callback Function as a Message through
 * KonyMain.wg(), and call reportUIEvent on the widget. Table keys, bundle keys and error texts are
 * computed at run time rather than written as literals.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

/**
 * All members are static, and the only mutable shared object is the monitor in lock, which every
 * blocking entry point and getLock use.
 */
public class WidgetDispatcher
{
    /**
     * Set once during class initialization by the static block below and not changed afterwards.
     */
    private static final String staticLabel;

    /**
     * Builds staticLabel one code point at a time: CharDecoder.forCodePoint picks a decoder for
     * each code point, and toChar receives that decoder's offset plus a shift of (i * s1 ^ s), so
     * the same code point yields different characters at different positions. The array holds 16
     * entries, so the input can have at most 16 code points, and only the first i entries become
     * the string.
     */
    static
    {
        // Both shift values come from KeyVault.getCachedValue() at class-load time, so the label
        // depends on whatever that value is when this class is first initialized.
        short s = (short)(KeyVault.getCachedValue() ^ 0x648a);
        short s1 = (short)(KeyVault.getCachedValue() ^ 0x6e9a);
        int[] arrayOfInt = new int[16];
        CodePointIterator localIterator = new CodePointIterator("");
        int i = 0;
        while (localIterator.hasNext())
        {
            int i5 = localIterator.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt[i] = localCharDecoder.toChar((i * s1 ^ s) + localCharDecoder.getOffset(i5));
            i++;
        }
        staticLabel = new String(arrayOfInt, 0, i);
    }

    /**
     * Shared monitor for every blocking entry point. Each one posts its task and calls wait()
     * while holding it, and getLock exposes the same object so whoever finishes the task can
     * synchronize on it and notify.
     */
    private static final Object lock = new Object();

    /**
     * Package-private entry that passes its nine arguments unchanged and in the same order to
     * sendWidgetState; the three Double arrays are out-parameters that end up holding the
     * coordinate pairs read from paramLuaTable2.
     */
    static void dispatchFrameEvent(LuaWidget paramLuaWidget, Function paramFunction, LuaTable paramLuaTable1, int paramInt1, LuaTable paramLuaTable2, Double[] paramArrayOfDouble, Double[] paramArrayOfDouble1, Double[] paramArrayOfDouble2, int paramInt2)
    {
        sendWidgetState(paramLuaWidget, paramFunction, paramLuaTable1, paramInt1, paramLuaTable2, paramArrayOfDouble, paramArrayOfDouble1, paramArrayOfDouble2, paramInt2);
    }

    /**
     * Package-private entry that passes its arguments unchanged to readWidgetTables;
     * paramArrayOfDouble needs at least two slots and receives the pair read from paramLuaTable2.
     */
    static void dispatchValueEvent(LuaWidget paramLuaWidget, Function paramFunction, LuaTable paramLuaTable1, int paramInt1, LuaTable paramLuaTable2, Double[] paramArrayOfDouble, int paramInt2)
    {
        readWidgetTables(paramLuaWidget, paramFunction, paramLuaTable1, paramInt1, paramLuaTable2, paramArrayOfDouble, paramInt2);
    }

    /**
     * Builds the frame event table and sends it with the callback. Called only from
     * sendWidgetState, which passes its first array as paramArrayOfDouble1, its third as
     * paramArrayOfDouble2 and its second as paramArrayOfDouble3, and swaps the two ints, so
     * paramInt1 here is the caller's last int. Each array is read at indexes 0 and 1, which the
     * caller fills beforehand.
     */
    private static void notifyWidgetFrame(LuaWidget paramLuaWidget, Function paramFunction, Object paramObject, Double[] paramArrayOfDouble1, Double[] paramArrayOfDouble2, Double[] paramArrayOfDouble3, int paramInt1, int paramInt2)
    {
        LuaTable localLuaTable1 = new LuaTable();
        Integer localInteger = paramInt1;
        // paramInt1 is autoboxed to an Integer, so this entry is stored as an integer object,
        // unlike the Double entries that follow.
        localLuaTable1.setTable(StringDecoder.decodeSingleKey("", (short)(RandomSource.nextInt2() ^ 0x1d32)), localInteger);
        localLuaTable1.setTable(KeyTable.lookupKey("", (short)(KeyProviderC.nextValue() ^ 0x5607)), GestureListener.value);
        // A null or LuaNil object is left out entirely rather than stored, so the Lua side sees
        // this key as absent.
        if ((paramObject != null) && (paramObject != LuaNil.nil)) {
            short s = (short)(KeyVault.getCachedValue() ^ 0x5999);
            short s1 = (short)(KeyVault.getCachedValue() ^ 0x7d9b);
            // Eighteen slots bound this key to at most 18 code points; the shift here is s + i3 +
            // s1, growing by one per position.
            int[] arrayOfInt = new int[18];
            CodePointIterator localIterator = new CodePointIterator("");
            int i3 = 0;
            while (localIterator.hasNext())
            {
                int i5 = localIterator.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                arrayOfInt[i3] = localCharDecoder.toChar(s + i3 + localCharDecoder.getOffset(i5) + s1);
                i3++;
            }
            localLuaTable1.setTable(new String(arrayOfInt, 0, i3), paramObject);
        }
        // Index 0 and 1 of the first coordinate pair are stored unchanged as Double objects.
        Double localDouble2 = paramArrayOfDouble1[0];
        localLuaTable1.setTable(KeyTable.lookupField("", (short)(RandomSource.nextInt2() ^ 0x3053)), localDouble2);
        localLuaTable1.setTable(KeyTable.lookupEntry("", (short)(SeedProvider.nextValue() ^ 0xd6d)), paramArrayOfDouble1[1]);
        // The third coordinate pair is narrowed to float and widened back, which rounds it to
        // float precision: 0.1 arrives in the table as 0.10000000149011612.
        float f1 = paramArrayOfDouble3[0].floatValue();
        float f2 = paramArrayOfDouble3[1].floatValue();
        localDouble2 = Double.valueOf(f1);
        localLuaTable1.setTable(ReflectUtil.decodeChecked("", (short)(KeyProviderA.nextValue() ^ 0xfffff155)), localDouble2);
        Double localDouble3 = Double.valueOf(f2);
        short s = (short)(KeyVault.getCachedValue() ^ 0x4c55);
        int[] arrayOfInt1 = new int[9];
        CodePointIterator localIterator1 = new CodePointIterator("");
        int i4 = 0;
        while (localIterator1.hasNext())
        {
            int i5 = localIterator1.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            // The shift is the offset minus (s ^ i4), so the key changes with position through XOR
            // instead of addition.
            arrayOfInt1[i4] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s ^ i4));
            i4++;
        }
        localLuaTable1.setTable(new String(arrayOfInt1, 0, i4), localDouble3);
        // Width and height are read from the Android View at call time; a view that has not been
        // laid out yet reports 0 for both.
        View localView = paramLuaWidget.getWidget();
        int i1 = localView.getWidth();
        localDouble2 = Double.valueOf(i1);
        short s1 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe034);
        short s2 = (short)(MersenneTwisterRandom.nextInt() ^ 0xfffff1a0);
        int[] arrayOfInt2 = new int[11];
        CodePointIterator localIterator2 = new CodePointIterator("");
        int i6 = 0;
        while (localIterator2.hasNext())
        {
            int i5 = localIterator2.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt2[i6] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s1 + i6) - s2);
            i6++;
        }
        localLuaTable1.setTable(new String(arrayOfInt2, 0, i6), localDouble2);
        int i2 = localView.getHeight();
        localDouble3 = Double.valueOf(i2);
        short s3 = (short)(RandomSource.nextInt2() ^ 0x69e4);
        short s4 = (short)(RandomSource.nextInt2() ^ 0x7f7f);
        int[] arrayOfInt3 = new int[12];
        CodePointIterator localIterator3 = new CodePointIterator("");
        int i7 = 0;
        while (localIterator3.hasNext())
        {
            int i5 = localIterator3.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt3[i7] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s3 + i7) + s4);
            i7++;
        }
        localLuaTable1.setTable(new String(arrayOfInt3, 0, i7), localDouble3);
        // localLuaTable2 and later localLuaTable3 are only other names for localLuaTable1, so
        // every entry goes into the one table sent below.
        LuaTable localLuaTable2 = localLuaTable1;
        localDouble2 = paramArrayOfDouble2[0];
        localLuaTable2.setTable(LabelDecoder.decodeLabel("", (short)(SeedProvider.nextValue() ^ 0x354b)), localDouble2);
        short s5 = (short)(KeyProviderC.nextValue() ^ 0x6fe2);
        short s6 = (short)(KeyProviderC.nextValue() ^ 0x3614);
        int[] arrayOfInt4 = new int[12];
        CodePointIterator localIterator4 = new CodePointIterator("");
        int i8 = 0;
        while (localIterator4.hasNext())
        {
            int i5 = localIterator4.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt4[i8] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (i8 * s6 ^ s5));
            i8++;
        }
        LuaTable localLuaTable3 = localLuaTable1;
        localLuaTable3.setTable(new String(arrayOfInt4, 0, i8), paramArrayOfDouble2[1]);

        // Message.obtain may return a recycled instance from the global pool. what is set to 1 and
        // obj carries the Lua callback, while the Bundle carries the widget, the event table and a
        // null under a third key; Bundle(1) is only an initial capacity, so all three entries
        // still fit.
        Message localMessage = Message.obtain();
        localMessage.what = 1;
        localMessage.obj = paramFunction;
        Bundle localBundle = new Bundle(1);
        String str = StringDecoder.decodeDynamicKey("", (short)(PcgRandom.getSeedValue() ^ 0xffffced5), (short)(PcgRandom.getSeedValue() ^ 0xffffb21d));
        localBundle.putSerializable(str, paramLuaWidget);
        str = KeyTable.lookupLabel("", (short)(KeyVault.getCachedValue() ^ 0x4328));
        localBundle.putSerializable(str, localLuaTable1);
        str = LabelDecoder.decodeString("", (short)(RandomSource.nextInt2() ^ 0x6c42));
        localBundle.putSerializable(str, null);
        localMessage.setData(localBundle);
        // sendMessage only queues the message on the handler from KonyMain.wg(), so the callback
        // may run after this method has returned.
        KonyMain.wg().sendMessage(localMessage);
        // The report detail is a computed prefix followed by paramInt2 in decimal, so a paramInt2
        // of 7 ends the string with "7".
        StringBuilder localStringBuilder = new StringBuilder();
        short s7 = (short)(KeyProviderA.nextValue() ^ 0xfffffe12);
        short s8 = (short)(KeyProviderA.nextValue() ^ 0xfffffee0);
        int[] arrayOfInt5 = new int[7];
        CodePointIterator localIterator5 = new CodePointIterator("");
        int i9 = 0;
        while (localIterator5.hasNext())
        {
            int i5 = localIterator5.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            int i10 = localCharDecoder.getOffset(i5);
            // Because + binds tighter than ^, the shift is keys[i9 % keys.length] ^ (2 * s7 + i9 *
            // s8); the modulo makes positions past the end of KeyTable.keys wrap back to its
            // start.
            arrayOfInt5[i9] = localCharDecoder.toChar((KeyTable.keys[i9 % KeyTable.keys.length] ^ s7 + s7 + i9 * s8) + i10);
            i9++;
        }
        String str2 = localStringBuilder.append(new String(arrayOfInt5, 0, i9)).append(paramInt2).toString();
        short s10 = (short)(KeyProviderB.nextValue() ^ 0xffffafcb);
        short s11 = (short)(KeyProviderB.nextValue() ^ 0xfffff6fa);
        int[] arrayOfInt6 = new int[7];
        CodePointIterator localIterator6 = new CodePointIterator("");
        int i11 = 0;
        while (localIterator6.hasNext())
        {
            int i5 = localIterator6.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            // Here the shift is keys[i11 % keys.length] ^ (i11 * s11 + s10), subtracted from the
            // offset rather than added.
            arrayOfInt6[i11] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (KeyTable.keys[i11 % KeyTable.keys.length] ^ i11 * s11 + s10));
            i11++;
        }
        String str1 = new String(arrayOfInt6, 0, i11);
        // The UI event is reported only after the message is queued, with the computed name first
        // and the prefix-plus-number detail second.
        paramLuaWidget.reportUIEvent(str1, str2);
    }

    /**
     * Builds the value event table and sends it with the callback. Called from readWidgetTables,
     * which passes its paramLuaTable1 as paramObject, swaps the two ints and supplies paramFloat
     * from a table lookup. Unlike notifyWidgetFrame, paramObject is stored without a nil check,
     * and paramInt1 also selects the report prefix below.
     */
    private static void notifyWidgetValue(LuaWidget paramLuaWidget, Function paramFunction, Object paramObject, Double[] paramArrayOfDouble, float paramFloat, int paramInt1, int paramInt2)
    {
        LuaTable localLuaTable = new LuaTable();
        short s = (short)(SeedProvider.nextValue() ^ 0x55e9);
        short s1 = (short)(SeedProvider.nextValue() ^ 0x6cf7);
        int[] arrayOfInt = new int[11];
        CodePointIterator localIterator = new CodePointIterator("");
        int i3 = 0;
        while (localIterator.hasNext())
        {
            int i5 = localIterator.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt[i3] = localCharDecoder.toChar(s + i3 + localCharDecoder.getOffset(i5) + s1);
            i3++;
        }
        String str1 = new String(arrayOfInt, 0, i3);
        // The first entry is a fixed number taken from EventConstants.SCALE_TYPE rather than from
        // any argument.
        localLuaTable.setTable(str1, EventConstants.SCALE_TYPE.doubleValue());
        str1 = KeyTable.lookupField("", (short)(KeyProviderC.nextValue() ^ 0x4863));
        // paramObject goes in as given, including null or LuaNil.
        localLuaTable.setTable(str1, paramObject);
        Double localDouble = paramArrayOfDouble[0];
        short s2 = (short)(SeedProvider.nextValue() ^ 0x30ef);
        int[] arrayOfInt1 = new int[8];
        CodePointIterator localIterator1 = new CodePointIterator("");
        int i4 = 0;
        while (localIterator1.hasNext())
        {
            int i5 = localIterator1.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            // The shift is 2 * s2 + i4; with s2 = 5, position 0 subtracts 10 and position 3
            // subtracts 13.
            arrayOfInt1[i4] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s2 + s2 + i4));
            i4++;
        }
        str1 = new String(arrayOfInt1, 0, i4);
        localLuaTable.setTable(str1, localDouble);
        str1 = ReflectUtil.decodeChecked("", (short)(KeyProviderB.nextValue() ^ 0xffff8dd0));
        localDouble = paramArrayOfDouble[1];
        localLuaTable.setTable(str1, localDouble);
        // Width and height are read fresh from the view and converted from int pixels to Double.
        localDouble = Double.valueOf(paramLuaWidget.getWidget().getWidth());
        short s3 = (short)(KeyProviderB.nextValue() ^ 0xfffff6bc);
        int[] arrayOfInt2 = new int[11];
        CodePointIterator localIterator2 = new CodePointIterator("");
        int i6 = 0;
        while (localIterator2.hasNext())
        {
            int i5 = localIterator2.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt2[i6] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s3 ^ i6));
            i6++;
        }
        str1 = new String(arrayOfInt2, 0, i6);
        localLuaTable.setTable(str1, localDouble);
        localDouble = Double.valueOf(paramLuaWidget.getWidget().getHeight());
        short s4 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffb198);
        short s5 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffcf3e);
        int[] arrayOfInt3 = new int[12];
        CodePointIterator localIterator3 = new CodePointIterator("");
        int i7 = 0;
        while (localIterator3.hasNext())
        {
            int i5 = localIterator3.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt3[i7] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s4 + i7) - s5);
            i7++;
        }
        str1 = new String(arrayOfInt3, 0, i7);
        localLuaTable.setTable(str1, localDouble);
        // paramInt1 is stored as a Double, so Lua receives 2.0 for a value of 2, while the same
        // number chooses the report prefix further down.
        localDouble = Double.valueOf(paramInt1);
        short s6 = (short)(KeyVault.getCachedValue() ^ 0x205b);
        short s7 = (short)(KeyVault.getCachedValue() ^ 0x3ce1);
        int[] arrayOfInt4 = new int[12];
        CodePointIterator localIterator4 = new CodePointIterator("");
        int i8 = 0;
        while (localIterator4.hasNext())
        {
            int i5 = localIterator4.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt4[i8] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s6 + i8) + s7);
            i8++;
        }
        str1 = new String(arrayOfInt4, 0, i8);
        localLuaTable.setTable(str1, localDouble);
        // paramFloat is widened to Double; when readWidgetTables found no entry it is 0.0.
        localDouble = Double.valueOf(paramFloat);
        short s8 = (short)(RandomSource.nextInt2() ^ 0x2412);
        int[] arrayOfInt5 = new int[5];
        CodePointIterator localIterator5 = new CodePointIterator("");
        int i9 = 0;
        while (localIterator5.hasNext())
        {
            int i5 = localIterator5.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            // The shift is keys[i9 % keys.length] ^ (s8 + i9), cycling through the key table every
            // keys.length positions.
            arrayOfInt5[i9] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (KeyTable.keys[i9 % KeyTable.keys.length] ^ s8 + i9));
            i9++;
        }
        str1 = new String(arrayOfInt5, 0, i9);
        localLuaTable.setTable(str1, localDouble);

        // Same message layout as in notifyWidgetFrame: what 1, the callback as obj, and a Bundle
        // with widget, table and a null third entry, though the three bundle keys are computed
        // differently here.
        Message localMessage = Message.obtain();
        localMessage.what = 1;
        localMessage.obj = paramFunction;
        Bundle localBundle = new Bundle(1);
        short s9 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd757);
        short s10 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffdec0);
        int[] arrayOfInt6 = new int[4];
        CodePointIterator localIterator6 = new CodePointIterator("");
        int i10 = 0;
        while (localIterator6.hasNext())
        {
            int i5 = localIterator6.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt6[i10] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (i10 * s10 ^ s9));
            i10++;
        }
        str1 = new String(arrayOfInt6, 0, i10);
        localBundle.putSerializable(str1, paramLuaWidget);
        str1 = StringDecoder.decodeDynamicKey("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff9338), (short)(MersenneTwisterRandom.nextInt() ^ 0xffffb213));
        localBundle.putSerializable(str1, localLuaTable);
        str1 = KeyTable.lookupLabel("", (short)(PcgRandom.getSeedValue() ^ 0xffff9e07));
        localBundle.putSerializable(str1, null);
        localMessage.setData(localBundle);
        // The message is queued before any type check, so a paramInt1 outside 1 to 3 still reaches
        // the callback even though no UI event is reported.
        KonyMain.wg().sendMessage(localMessage);

        // The event name is computed even when paramInt1 later turns out to be unknown and the
        // method returns without using it.
        short s11 = (short)(RandomSource.nextInt2() ^ 0x446c);
        int[] arrayOfInt7 = new int[7];
        CodePointIterator localIterator7 = new CodePointIterator("");
        int i11 = 0;
        while (localIterator7.hasNext())
        {
            int i5 = localIterator7.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt7[i11] = localCharDecoder.toChar((s11 ^ i11) + localCharDecoder.getOffset(i5));
            i11++;
        }
        String str2 = new String(arrayOfInt7, 0, i11);
        StringBuilder localStringBuilder;
        String str3;
        // The event prefix depends on the value type; other types report nothing.
        if (paramInt1 == 1)
        {
            localStringBuilder = new StringBuilder();
            str3 = TextCipher.decode("", (short)(KeyProviderA.nextValue() ^ 0xffff979c), (short)(KeyProviderA.nextValue() ^ 0xfffff3db));
        }
        else if (paramInt1 == 2)
        {
            localStringBuilder = new StringBuilder();
            short s14 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa222);
            short s15 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffc2aa);
            int[] arrayOfInt8 = new int[6];
            CodePointIterator localIterator8 = new CodePointIterator("");
            int i12 = 0;
            while (localIterator8.hasNext())
            {
                int i5 = localIterator8.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                arrayOfInt8[i12] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (KeyTable.keys[i12 % KeyTable.keys.length] ^ i12 * s15 + s14));
                i12++;
            }
            str3 = new String(arrayOfInt8, 0, i12);
        }
        else
        {
            // Returning here does not withdraw the message already queued above.
            if (paramInt1 != 3)
                return;
            localStringBuilder = new StringBuilder();
            str3 = KeyTable.lookupText("", (short)(RandomSource.nextInt2() ^ 0x415b));
        }
        // The detail is the chosen prefix followed by paramInt2 in decimal, so a paramInt2 of 12
        // ends it with "12".
        paramLuaWidget.reportUIEvent(str2, localStringBuilder.append(str3).append(paramInt2).toString());
    }

    /**
     * Fills paramArrayOfDouble from a two-element list in paramLuaTable2, reads one more number
     * from the same table, and forwards everything to notifyWidgetValue with the two int arguments
     * in swapped order.
     */
    private static void readWidgetTables(LuaWidget paramLuaWidget, Function paramFunction, LuaTable paramLuaTable1, int paramInt1, LuaTable paramLuaTable2, Double[] paramArrayOfDouble, int paramInt2)
    {
        // Both slots are zeroed first so the event carries 0.0, 0.0 when the list entry is
        // missing.
        paramArrayOfDouble[0] = Double.valueOf(0.0D);
        paramArrayOfDouble[1] = Double.valueOf(0.0D);
        Object localObject = paramLuaTable2.getTable(StringDecoder.decodeSingleKey("", (short)(KeyProviderC.nextValue() ^ 0x321b)));
        LuaTable localLuaTable;
        // LuaNil.nil marks an absent key; any other value is cast to LuaTable, so a non-table
        // value there throws ClassCastException.
        if (localObject != LuaNil.nil)
        localLuaTable = (LuaTable)localObject;
        else
        localLuaTable = null;
        if (localLuaTable != null)
        {
          // Assumes the list holds at least two entries and that both are Double; index 0 and 1
          // become the pair in that order.
          localObject = localLuaTable.list.get(0);
          paramArrayOfDouble[0] = ((Double)localObject);
          localObject = localLuaTable.list.get(1);
          paramArrayOfDouble[1] = ((Double)localObject);
        }

        short s = (short)(KeyProviderB.nextValue() ^ 0xffffd38c);
        int[] arrayOfInt = new int[5];
        CodePointIterator localIterator = new CodePointIterator("");
        int i2 = 0;
        while (localIterator.hasNext())
        {
            int i5 = localIterator.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            // The shift is s + i2, so consecutive positions differ by one.
            arrayOfInt[i2] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s + i2));
            i2++;
        }
        String str = new String(arrayOfInt, 0, i2);

        localObject = paramLuaTable2.getTable(str);
        // A missing number becomes 0.0, and any present value must be a Double; it is narrowed to
        // float, so 2.5 passes through exactly while 0.1 loses precision.
        notifyWidgetValue(paramLuaWidget, paramFunction, paramLuaTable1, paramArrayOfDouble, ((Double)(localObject == LuaNil.nil ? new Double(0.0) : localObject)).floatValue(), paramInt2, paramInt1);
    }

    /**
     * Reads three coordinate pairs from paramLuaTable2 into the three arrays, each under its own
     * computed key, then calls notifyWidgetFrame. All six slots are zeroed first, so any pair
     * whose key is missing is sent as 0.0, 0.0.
     */
    private static void sendWidgetState(LuaWidget paramLuaWidget, Function paramFunction, LuaTable paramLuaTable1, int paramInt1, LuaTable paramLuaTable2, Double[] paramArrayOfDouble, Double[] paramArrayOfDouble1, Double[] paramArrayOfDouble2, int paramInt2)
    {
        paramArrayOfDouble[0] = Double.valueOf(0.0D);
        paramArrayOfDouble[1] = Double.valueOf(0.0D);
        paramArrayOfDouble1[0] = Double.valueOf(0.0D);
        paramArrayOfDouble1[1] = Double.valueOf(0.0D);
        paramArrayOfDouble2[0] = Double.valueOf(0.0D);
        paramArrayOfDouble2[1] = Double.valueOf(0.0D);

        // Same lookup rule as readWidgetTables: LuaNil means absent, and any other value must be a
        // LuaTable whose list starts with two Double entries.
        Object localObject = paramLuaTable2.getTable(StringDecoder.decodeWithOffset("", (short)(PcgRandom.getSeedValue() ^ 0xffff9647), (short)(PcgRandom.getSeedValue() ^ 0xfffff969)));
        LuaTable localLuaTable;
        if (localObject != LuaNil.nil)
        localLuaTable = (LuaTable)localObject;
        else
        localLuaTable = null;
        if (localLuaTable != null)
        {
          localObject = localLuaTable.list.get(0);
          paramArrayOfDouble[0] = ((Double)localObject);
          localObject = localLuaTable.list.get(1);
          paramArrayOfDouble[1] = ((Double)localObject);
        }

        short s = (short)(SeedProvider.nextValue() ^ 0x2b9f);
        int[] arrayOfInt = new int[8];
        CodePointIterator localIterator = new CodePointIterator("");
        int i2 = 0;
        while (localIterator.hasNext())
        {
            int i5 = localIterator.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            int i7 = localCharDecoder.getOffset(i5);
            // The shift is keys[i2 % keys.length] ^ (2 * s + i2), added to the offset.
            arrayOfInt[i2] = localCharDecoder.toChar((KeyTable.keys[i2 % KeyTable.keys.length] ^ s + s + i2) + i7);
            i2++;
        }
        String str = new String(arrayOfInt, 0, i2);

        localObject = paramLuaTable2.getTable(str);
        if (localObject != LuaNil.nil)
        localLuaTable = (LuaTable)localObject;
        else
        localLuaTable = null;
        if (localLuaTable != null)
        {
          localObject = localLuaTable.list.get(0);
          paramArrayOfDouble1[0] = ((Double)localObject);
          localObject = localLuaTable.list.get(1);
          paramArrayOfDouble1[1] = ((Double)localObject);
        }

        localObject = paramLuaTable2.getTable(KeyTable.lookupKey("", (short)(KeyProviderA.nextValue() ^ 0xffffd7cd)));
        if (localObject != LuaNil.nil)
        localLuaTable = (LuaTable)localObject;
        else
        localLuaTable = null;
        if (localLuaTable != null)
        {
          localObject = localLuaTable.list.get(0);
          paramArrayOfDouble2[0] = ((Double)localObject);
          localObject = localLuaTable.list.get(1);
          paramArrayOfDouble2[1] = ((Double)localObject);
        }
        // Argument order matters: the second and third arrays are passed in swapped positions and
        // the two ints are swapped too, so notifyWidgetFrame's first int is this method's last
        // one.
        notifyWidgetFrame(paramLuaWidget, paramFunction, paramLuaTable1, paramArrayOfDouble, paramArrayOfDouble2, paramArrayOfDouble1, paramInt2, paramInt1);
    }

    /**
     * Posts a WidgetEventRunnable for the widget and blocks until the shared lock is notified.
     * NativeBridge.findWidget runs before the try, so an exception from it reaches the caller
     * unchanged rather than as a LuaError.
     */
    public static void invalidateWidgetEntry(Object[] paramArrayOfObject, LuaTable paramLuaTable1, LuaTable paramLuaTable2, LuaTable paramLuaTable3, int paramInt)
    {
        LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
        try
        {
          // Runs on the main thread and waits on the shared lock.
          synchronized (lock)
          {
            // Posting while holding the lock and then waiting in the same block means a notifier
            // that synchronizes on the lock only gets it once wait() has released it, so the
            // notification cannot arrive before this thread is waiting.
            WidgetEventRunnable localWidgetEventRunnable = new WidgetEventRunnable(localLuaWidget, paramInt, paramLuaTable1, paramLuaTable2, paramLuaTable3);
            KonyMain.Eo(localWidgetEventRunnable);

            Object localObject2 = lock;
            localObject2.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
            // An interrupt is printed and swallowed: the method returns normally, and since
            // throwing InterruptedException clears the thread's interrupt status, callers cannot
            // see that it happened.
            localInterruptedException.printStackTrace();
        }
        catch (Exception localException)
        {
          // Any other exception, including one from KonyMain.Eo, is rethrown as a LuaError with
          // code 200, a computed message, and the exception's toString() as detail.
          localException.printStackTrace();
            short s = (short)(SeedProvider.nextValue() ^ 0x1154);
            short s1 = (short)(SeedProvider.nextValue() ^ 0x5f70);
            int[] arrayOfInt = new int[17];
            CodePointIterator localIterator = new CodePointIterator("");
            int i3 = 0;
            while (localIterator.hasNext())
            {
                int i5 = localIterator.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                arrayOfInt[i3] = localCharDecoder.toChar((i3 * s1 ^ s) + localCharDecoder.getOffset(i5));
                i3++;
            }
            String str1 = new String(arrayOfInt, 0, i3);
            String str2 = localException.toString();
            throw new LuaError(200, str1, str2);
        }
    }

    /**
     * Same post-and-wait sequence as invalidateWidgetEntry, but with a WidgetEventTask built from
     * the same arguments and a different computed message on failure.
     */
    public static void updateWidgetEntry(Object[] paramArrayOfObject, LuaTable paramLuaTable1, LuaTable paramLuaTable2, LuaTable paramLuaTable3, int paramInt)
    {
        LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
        try
        {
          synchronized (lock)
          {
            WidgetEventTask localWidgetTableRunnable = new WidgetEventTask(localLuaWidget, paramInt, paramLuaTable1, paramLuaTable2, paramLuaTable3);
            KonyMain.Eo(localWidgetTableRunnable);

            Object localObject2 = lock;
            localObject2.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
            localInterruptedException.printStackTrace();
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
            String str1 = KeyTable.lookupText("", (short)(SeedProvider.nextValue() ^ 0x4ab7));
            String str2 = localException.toString();
            throw new LuaError(200, str1, str2);
        }
    }

    /**
     * Posts a WidgetEventTask2 that receives a one-element Boolean array, waits on the lock, then
     * checks the array; a false flag after waiting turns into a LuaError with code 200.
     */
    public static void callWidgetEvent(Object[] paramArrayOfObject, Double[] paramArrayOfDouble, int paramInt1, int paramInt2)
    {
        LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
        // Starts false, so the method throws unless the posted task sets the element to true
        // before the lock is notified.
        Boolean[] arrayOfBoolean = { Boolean.valueOf(false) };
        try
        {
          synchronized (lock)
          {
            WidgetEventTask2 localWidgetResultRunnable = new WidgetEventTask2(localLuaWidget, paramInt1, arrayOfBoolean, paramInt2, paramArrayOfDouble);
            KonyMain.Eo(localWidgetResultRunnable);
            Object localObject2 = lock;
            localObject2.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
            // After an interrupt the method does not return here; it falls through to the flag
            // check, so an interrupted wait with the flag still false ends in the failure
            // LuaError.
            localInterruptedException.printStackTrace();
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
            String str1 = StringCipher.decode("", (short)(SeedProvider.nextValue() ^ 0x5356), (short)(SeedProvider.nextValue() ^ 0x7889));
            String str3 = localException1.toString();
            throw new LuaError(200, str1, str3);
        }
        // The runnable reports success through the flag array.
        if (arrayOfBoolean[0].booleanValue())
        return;
            short s = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffee66);
            int[] arrayOfInt = new int[16];
            CodePointIterator localIterator = new CodePointIterator("");
            int i3 = 0;
            while (localIterator.hasNext())
            {
                int i5 = localIterator.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                arrayOfInt[i3] = localCharDecoder.toChar(s + i3 + localCharDecoder.getOffset(i5));
                i3++;
            }
        String localObject = new String(arrayOfInt, 0, i3);
            short s2 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffff850b);
            // This detail text has room for up to 54 code points, the largest buffer in the class.
            int[] arrayOfInt1 = new int[54];
            CodePointIterator localIterator1 = new CodePointIterator("");
            int i4 = 0;
            while (localIterator1.hasNext())
            {
                int i5 = localIterator1.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                arrayOfInt1[i4] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s2 + s2 + i4));
                i4++;
            }
            String localObject1 = new String(arrayOfInt1, 0, i4);
        throw new LuaError(200, localObject, localObject1);
    }

    /**
     * Same flow as callWidgetEvent with WidgetEventTask4, whose constructor takes both ints before
     * the flag array rather than on either side of it.
     */
    public static void dispatchWidgetEvent(Object[] paramArrayOfObject, Double[] paramArrayOfDouble, int paramInt1, int paramInt2)
    {
        LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
        Boolean[] arrayOfBoolean = { Boolean.valueOf(false) };
        try
        {
          synchronized (lock)
          {
              WidgetEventTask4 localWidgetCheckRunnable = new WidgetEventTask4(localLuaWidget, paramInt1, paramInt2, arrayOfBoolean, paramArrayOfDouble);
            KonyMain.Eo(localWidgetCheckRunnable);
            Object localObject2 = lock;
            localObject2.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
         localInterruptedException.printStackTrace();
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
            String str1 = ReflectUtil.decodeChecked("", (short)(KeyVault.getCachedValue() ^ 0x79));
            String str3 = localException1.toString();
            throw new LuaError(200, str1, str3);
        }
        // The runnable reports success through the flag array.
        if (arrayOfBoolean[0].booleanValue())
        return;
        // The error title's shift is the offset minus (s ^ i3); the detail text comes from
        // Reflector.decode.
        short s = (short)(MersenneTwisterRandom.nextInt() ^ 0xfffff5dc);
        int[] arrayOfInt = new int[16];
        CodePointIterator localIterator = new CodePointIterator("");
        int i3 = 0;
        while (localIterator.hasNext())
        {
            int i5 = localIterator.nextCodePoint();
            CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
            arrayOfInt[i3] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s ^ i3));
            i3++;
        }
        String s8 = new String(arrayOfInt, 0, i3);
        String s10 = Reflector.decode("", (short)(KeyProviderA.nextValue() ^ 0xffffe154), (short)(KeyProviderA.nextValue() ^ 0xffffec72));
        throw new LuaError(200, s8, s10);
    }

    /**
     * Posts a WidgetEventTask3 with the widget, the int and the Double array, then waits; there is
     * no success flag, so only an exception raised inside the try becomes a LuaError.
     */
    public static void applyWidgetCall(Object[] paramArrayOfObject, Double[] paramArrayOfDouble, int paramInt)
    {
        LuaWidget localLuaWidget = NativeBridge.findWidget(paramArrayOfObject);
        try
        {
          synchronized (lock)
          {
             WidgetEventTask3 localWidgetValueRunnable = new WidgetEventTask3(localLuaWidget, paramInt, paramArrayOfDouble);
            KonyMain.Eo(localWidgetValueRunnable);

            Object localObject2 = lock;
            localObject2.wait();
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
            short s = (short)(KeyProviderC.nextValue() ^ 0x4c6d);
            short s1 = (short)(KeyProviderC.nextValue() ^ 0x5a5f);
            int[] arrayOfInt = new int[17];
            CodePointIterator localIterator = new CodePointIterator("");
            int i2 = 0;
            while (localIterator.hasNext())
            {
                int i5 = localIterator.nextCodePoint();
                CharDecoder localCharDecoder = CharDecoder.forCodePoint(i5);
                // The shift is the offset minus (s + i2), plus s1.
                arrayOfInt[i2] = localCharDecoder.toChar(localCharDecoder.getOffset(i5) - (s + i2) + s1);
                i2++;
            }
            String str1 = new String(arrayOfInt, 0, i2);
            String localException2 = localException1.toString();
            throw new LuaError(200, str1, localException2);
        }
    }

    /**
     * Returns the same monitor the entry points wait on; code that completes a posted task must
     * synchronize on it before calling notify, or notify throws IllegalMonitorStateException.
     */
    static Object getLock()
    {
        return lock;
    }
}
