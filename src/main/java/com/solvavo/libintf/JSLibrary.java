package com.solvavo.libintf;

import com.solvavo.api.util.CommonUtil;

import java.util.HashMap;

/**
 * Base of the script libraries. A library implements one of the two execute forms; each form
 * reaches the other through the method's index in getMethods. A library that also defines
 * script classes hands them out through getClasses and builds their instances in createInstance.
 */
public abstract class JSLibrary implements Library {

    private HashMap<String, Integer> methodIndices;

    public Library[] getClasses() {
        return null;
    }

    public String[] getProperties() {
        return null;
    }

    public String[] getMethods() {
        return null;
    }

    public String getNameSpace() throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        return null;
    }

    public Object createInstance(Object[] params) {
        return null;
    }

    public Object createInstance(Object[] params, long jsObject) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return createInstance(params);
    }

    public void configureInstance(Object instance) {
    }

    public Object[] execute(int methodId, Object[] params) {
        try {
            return execute(getMethods()[methodId], params);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object[] execute(String methodName, Object[] params) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        if (methodIndices == null) {
            methodIndices = CommonUtil.mapMethodIndices(this);
        }
        Integer index = methodIndices.get(methodName);
        if (index == null) {
            throw new NoSuchMethodException(getNameSpace() + "." + methodName);
        }
        return execute(index.intValue(), params);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
