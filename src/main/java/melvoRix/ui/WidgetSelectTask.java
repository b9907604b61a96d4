/*
 * Selects one item of a list or pager widget, using the position values held in a Lua table. Both
 * run and invokeAction go through dispatch. Dispatch first checks an action code, then holds the
 * WidgetBridge2 result lock while it resolves the item. A list item is clicked at once when it is
 * visible; otherwise a scroll listener takes over. A pager is moved to the page and a ClickTask is
 * handed to the main handler. Waiting threads are woken through notify on the same lock object in
 * the paths that finish here.
 */
package melvoRix.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Vector;

/**
 * Automation task that selects an item of a list or pager widget. The item is given by
 * the positions held in the LuaTable; waiting threads are notified on the shared lock.
 */
class WidgetSelectTask implements Runnable {
    final LuaTable table;
    final LuaWidget widget;

    WidgetSelectTask(LuaTable luaTable, LuaWidget luaWidget) {
        this.table = luaTable;
        this.widget = luaWidget;
    }

    /**
     * Throwables of every kind, whether from the casts, the lookups, reflection or LuaError, leave
     * this method through rethrow without being wrapped.
     */
    private Object dispatch(int action, Object... args) {
        try {
            // The action code is reduced modulo a value derived from MersenneTwisterRandom and
            // compared with a fixed remainder. A code that fails this check returns null without
            // touching the table or the widget.
            if (action % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
                return null;
            }
            // Object.notify needs the caller to own the object's monitor, so the notify calls
            // below depend on this block holding it.
            synchronized (WidgetBridge2.getResult()) {
                Vector list = this.table.list;
                int position;
                int itemIndex;
                // Entries are Lua numbers stored as Double, and any other type fails the cast. One
                // entry gives only an item index, with position 0. Two or more give the position
                // and then the item, and any further entries are ignored. For example, [2.0, 5.0]
                // gives position 2 and item 5. An empty list throws from get(0).
                if (list.size() == 1) {
                    itemIndex = ((Double) list.get(0)).intValue();
                    position = 0;
                } else {
                    position = ((Double) list.get(0)).intValue();
                    itemIndex = ((Double) list.get(1)).intValue();
                }
                // With a null widget, or a type that does not match the decoded name below, the
                // method returns null and wakes no thread.
                if (this.widget != null) {
                    String type = this.widget.getType().intern();
                    // decode the expected type name
                    short typeKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff82a8);
                    short typeStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc348);
                    int[] typeChars = new int[10];
                    CodePointIterator typeReader = new CodePointIterator("");
                    int typeLength = 0;
                    // Each code point of the literal is shifted by an offset built from the index,
                    // the step and the key.
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        typeChars[typeLength] = codec.encode((typeLength * typeStep ^ typeKey) + codec.decode(codePoint));
                        typeLength++;
                    }
                    if (Objects.equals(type, new String(typeChars, 0, typeLength))) {
                        LuaWidget luaWidget = this.widget;
                        if (luaWidget instanceof ListWidget) {
                            SegRecyclerView segRecyclerView = (SegRecyclerView) luaWidget.getViewForAutomation();
                            // This assumes the layout manager is a LinearLayoutManager; any other
                            // kind fails the cast.
                            int findFirstVisibleItemPosition = ((LinearLayoutManager) segRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            int findLastVisibleItemPosition = ((LinearLayoutManager) segRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            int resolvePosition = ListWidget.getDataSource((ListWidget) this.widget).getFlatPosition(position, itemIndex);
                            // A flat position of -1 raises LuaError 204, with a message decoded
                            // from a literal in the same way as the type name.
                            if (resolvePosition == -1) {
                                String errorName = StringDecoder.decodeWithShift("", (short) (KeyProviderB.getConstant() ^ 0xffffa786));
                                short messageKey = (short) (SeedProvider.getSeed() ^ 0x3074);
                                int[] messageChars = new int[141];
                                CodePointIterator messageReader = new CodePointIterator("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey + messageLength));
                                    messageLength++;
                                }
                                String message = new String(messageChars, 0, messageLength);
                                throw new LuaError(204, errorName, message);
                            }
                            // When the target lies outside the visible range, no click happens
                            // here. The listener gets this task and the target position while the
                            // list smooth-scrolls to it.
                            if (resolvePosition < findFirstVisibleItemPosition || resolvePosition > findLastVisibleItemPosition) {
                                segRecyclerView.addOnScrollListener(new ScrollClickListener(this, resolvePosition));
                                segRecyclerView.smoothScrollToPosition(resolvePosition);
                            } else {
                                // The target is within the visible range, so its holder is clicked
                                // directly and one waiting thread is woken.
                                segRecyclerView.findViewHolderForAdapterPosition(resolvePosition).itemView.performClick();
                                WidgetBridge2.getResult().notify();
                            }
                        } else {
                            if (!(luaWidget instanceof PagerWidget)) {
                                // A waiting thread is woken before LuaError 208 is thrown, because
                                // this widget is neither a list nor a pager.
                                WidgetBridge2.getResult().notify();
                                String errorName = ReflectUtil.decodeChecked("", (short) (RandomSource.nextInt2() ^ 0x6d72));
                                short messageKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbc55);
                                int[] messageChars = new int[82];
                                CodePointIterator messageReader = new CodePointIterator("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey ^ messageLength));
                                    messageLength++;
                                }
                                String message = new String(messageChars, 0, messageLength);
                                throw new LuaError(208, errorName, message);
                            }
                            PageIndicatorView pageIndicatorView = (PageIndicatorView) luaWidget.getViewForAutomation();
                            PagerWidget pagerWidget = (PagerWidget) this.widget;
                            // A flat index of -1 leaves the pager unchanged, schedules no click
                            // and wakes no thread here.
                            int flatIndex = NativeBridge.flatIndex(pagerWidget.getPageData(), position, itemIndex);
                            if (flatIndex != -1) {
                                // The page is set without smooth scrolling, and only when it
                                // differs from the current one.
                                if (pageIndicatorView.pager.getCurrentItem() != flatIndex) {
                                    pageIndicatorView.pager.setCurrentItem(flatIndex, false);
                                }
                                Handler handler = KonyMain.ig();
                                ClickTask clickTask = new ClickTask(this, pagerWidget);
                                // the click task is handed to the handler through a decoded reflective call
                                Class<?> handlerClass = Class.forName(TwoKeyDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x58dc),
                                        (short) (RandomSource.nextInt2() ^ 0x6720)));
                                Class[] parameterTypes = {Class.forName(SingleKeyDecoder.decode("",
                                        (short) (ReflectKeyProvider.getConstant() ^ 0xffffda62))), long.class};
                                // The arguments match the decoded parameter types: the ClickTask,
                                // built from this task and the pager, and the long value 500.
                                Object[] arguments = {clickTask, 500L};
                                short methodKey = (short) (ReflectKeyProvider.getConstant() ^ 0xffffe904);
                                int[] methodChars = new int[11];
                                CodePointIterator methodReader = new CodePointIterator("");
                                int methodLength = 0;
                                while (methodReader.hasNext()) {
                                    int codePoint = methodReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    // Each code point is shifted down by twice the key plus its
                                    // index.
                                    methodChars[methodLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodKey + methodLength));
                                    methodLength++;
                                }
                                // getMethod finds only public methods, including inherited ones,
                                // and throws NoSuchMethodException when the decoded name has no
                                // match.
                                Method method = handlerClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(handler, arguments);
                                } catch (InvocationTargetException e) {
                                    // The target's own exception is unwrapped so that callers see
                                    // it instead of the reflective wrapper.
                                    throw e.getCause();
                                }
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Forwards the action code and the arguments to dispatch and returns its result.
     */
    public Object invokeAction(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    @Override
    public void run() {
        // run always passes the fixed action code 189097 and no arguments.
        dispatch(189097);
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so any
     * throwable, checked ones included, is rethrown as it is. The return type lets callers write
     * throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
