package melvoRix.ui;

import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PackageCheck {
    public static boolean isPackageAvailable(PackageManager packageManager) throws Throwable {
        short classKey = (short) (ConstantSourceY.value() ^ 0xfffff6f2);
        int[] classCodes = new int[33];
        CodePointIterator classIterator = new CodePointIterator("");
        int classLength = 0;

        while (classIterator.hasNext()) {
            int codePoint = classIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.toIndex(codePoint);
            classCodes[classLength] = decoder.fromIndex((KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classKey + classLength) + index);
            classLength++;
        }

        Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
        Class[] parameterTypes = new Class[0];
        Object[] arguments = new Object[0];
        short methodKey = (short) (SeedProvider.value() ^ 0x144d);
        int[] methodCodes = new int[23];
        CodePointIterator methodIterator = new CodePointIterator("");
        int methodLength = 0;

        while (methodIterator.hasNext()) {
            int codePoint = methodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            methodCodes[methodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (methodKey + methodLength));
            methodLength++;
        }

        Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
        Object result;

        try {
            method.setAccessible(true);
            result = method.invoke(packageManager, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }
}
