/*
 * Calls a method, found by reflection, on the given package manager. It passes the package name as
 * the only argument and returns the result cast to InstallSourceInfo.
 */
package melvoRix.ui;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InstallSourceLookup {
   // Resolves the target class and method reflectively from encoded names
   public static InstallSourceInfo getInstallSourceInfo(PackageManager manager, String packageName) throws Throwable {
      Class targetClass = Class.forName(KeyTable.decode("", (short)(ConstantKeys.seed() ^ 0xffffbf8a)));
      Class[] parameterTypes = new Class[]{Class.forName(SystemUtil.decodeString("", (short)(StringKeySource.seed() ^ 0xffffb093), (short)(StringKeySource.seed() ^ 0xffffdd81)))};
      Object[] arguments = new Object[]{packageName};
      Method method = targetClass.getMethod(KeyTable.decodeSecondary("", (short)(ConstantKeys.seed() ^ 0xffffc0c7)), parameterTypes);

      try {
         // InvocationTargetException wraps whatever the called method threw, and rethrowing
         // getCause() hands that exception to the caller directly. A different return type would
         // fail the cast with ClassCastException.
         method.setAccessible(true);
         Object result = method.invoke(manager, arguments);
         return (InstallSourceInfo)result;
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }
}
