package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BootstrapRunnable implements Runnable {
    final ViewRouter bootstrap;

    BootstrapRunnable(ViewRouter viewRouter) {
        this.bootstrap = viewRouter;
    }

    // Resolves a class and a no-argument method by decoded names and invokes it on the bootstrap.
    @Override // java.lang.Runnable
    public void run() {
        try {
            ViewRouter target = this.bootstrap;
            short offset = (short) (SeedProvider.mask() ^ 0x4a2c);
            short step = (short) (SeedProvider.mask() ^ 0x7118);
            int[] classNameChars = new int[20];
            CodePointIterator classNameIterator = new CodePointIterator("");
            int classNameLength = 0;
            while (classNameIterator.hasNext()) {
                int codePoint = classNameIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                classNameChars[classNameLength] = decoder.charOf(decoder.codeOf(codePoint) - (KeyTable.table[classNameLength % KeyTable.table.length] ^ classNameLength * step + offset));
                classNameLength++;
            }
            Class<?> targetClass = Class.forName(new String(classNameChars, 0, classNameLength));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short methodKey = (short) (KeyVault.mask() ^ 0x66cc);
            int[] methodNameChars = new int[3];
            CodePointIterator methodNameIterator = new CodePointIterator("");
            int methodNameLength = 0;
            while (methodNameIterator.hasNext()) {
                int codePoint = methodNameIterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                methodNameChars[methodNameLength] = decoder.charOf(decoder.codeOf(codePoint) - (methodKey + methodKey + methodKey + methodNameLength));
                methodNameLength++;
            }
            Method method = targetClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(target, arguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

  public Object dispatch(int selector, Object... arguments) {
    throw null;
  }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
