package com.solvavo.libintf;

/**
 * A library of script-callable methods under one namespace. The engine calls a method either by
 * its index in getMethods or by its name.
 */
public interface Library {

    String[] getMethods();

    Object[] execute(int methodId, Object[] params);

    Object[] execute(String methodName, Object[] params) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException;

    String getNameSpace() throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException;
}
