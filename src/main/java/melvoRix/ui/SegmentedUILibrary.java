/*
 * Runs the data method that execute is given by name. The first argument must be a SegUIBase, or
 * execute throws LuaError 100. Each later argument is checked by tableArg or indexArg, which throw
 * LuaError 101 when it is missing or of the wrong type. Each method forwards to one SegUIBase
 * call, and execute always returns null.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * The SegmentedUI widget's data methods on its SegUIBase: rows appended, sections added or
 * removed, everything cleared. The first argument is the widget.
 */
public class SegmentedUILibrary extends JSLibrary {
    public static final String ADD_ALL = "addAll";
    public static final String REMOVE_ALL = "removeAll";
    public static final String ADD_SECTION_AT = "addSectionAt";
    public static final String REMOVE_SECTION_AT = "removeSectionAt";
    private static final String[] methods = {ADD_ALL, REMOVE_ALL, ADD_SECTION_AT, REMOVE_SECTION_AT};

    @Override
    public Object[] execute(String methodName, Object[] args) {
        if (args == null || args.length < 1 || !(args[0] instanceof SegUIBase)) {
            throw new LuaError(100, VmContextHolder.SEGMENTED_UI, methodName + " takes a SegmentedUI first");
        }
        SegUIBase segment = (SegUIBase) args[0];
        String name = methodName.intern();
        // A name that matches none of the four constants changes nothing, and execute returns
        // null.
        if (Objects.equals(name, ADD_ALL)) {
            segment.addItems(tableArg(args, 1, name).list);
        } else if (Objects.equals(name, REMOVE_ALL)) {
            segment.clearAll(false);
        } else if (Objects.equals(name, ADD_SECTION_AT)) {
            // addSectionAt takes the section table second and the index third, while
            // removeSectionAt takes its index second.
            segment.addSection(tableArg(args, 1, name), indexArg(args, 2, name), false);
        } else if (Objects.equals(name, REMOVE_SECTION_AT)) {
            segment.removeSectionAt(indexArg(args, 1, name), true);
        }
        return null;
    }

    private static LuaTable tableArg(Object[] args, int position, String name) {
        if (args.length <= position || !(args[position] instanceof LuaTable)) {
            throw new LuaError(101, VmContextHolder.SEGMENTED_UI, name + " takes a table");
        }
        return (LuaTable) args[position];
    }

    private static int indexArg(Object[] args, int position, String name) {
        if (args.length <= position || !(args[position] instanceof Double)) {
            throw new LuaError(101, VmContextHolder.SEGMENTED_UI, name + " takes an index");
        }
        // Script numbers arrive as Double, and intValue truncates toward zero: 2.7 becomes 2 and
        // -0.5 becomes 0.
        return ((Double) args[position]).intValue();
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.SEGMENTED_UI;
    }
}
