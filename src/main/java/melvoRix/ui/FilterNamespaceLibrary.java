package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Objects;

/**
 * The filter namespace: creates a Filter object (an ImageFilter, built by the Filter class
 * library) for the script.
 */
public class FilterNamespaceLibrary extends JSLibrary {
    public static final String CREATE_FILTER = "createFilter";
    private static final String[] methods = {CREATE_FILTER};

    @Override
    public Object[] execute(String methodName, Object[] args) {
        if (Objects.equals(methodName.intern(), CREATE_FILTER)) {
            return new Object[]{KonyJSVM.createJSObject(VmContextHolder.FILTER, args)};
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.FILTER_LOWER;
    }
}
