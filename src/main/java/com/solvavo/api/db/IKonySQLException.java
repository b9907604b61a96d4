/*
 * Wraps RuntimeException so that getMessage, printStackTrace and toString all go through one
 * private dispatcher. The dispatcher picks the superclass behaviour from the remainder of an id
 * against a divisor computed at runtime; any id whose remainder is not 3, 4 or 4945 yields null.
 */
package com.solvavo.api.db;

import melvoRix.ui.MersenneTwisterRandom;

public abstract class IKonySQLException extends RuntimeException {
   public IKonySQLException() {
   }

   public IKonySQLException(String message) {
      super(message);
   }

   // Maps an encoded method id onto the matching superclass call.
   private Object handle(int methodId, Object... args) {
      // The divisor depends on MersenneTwisterRandom.nextInt(), so which case a given id reaches
      // is settled only once that value is known.
      int m = methodId % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
      Object result;
      switch (m) {
         case 3:
            result = super.getMessage();
            break;
         case 4:
            super.printStackTrace();
            result = null;
            break;
         case 4945:
            result = super.toString();
            break;
         default:
            result = null;
      }

      return result;
   }

   public Object dispatch(int methodId, Object... args) {
      return this.handle(methodId, args);
   }

   @Override
   public String getMessage() {
      return (String)this.handle(359453);
   }

   @Override
   public void printStackTrace() {
      this.handle(46219);
   }

   @Override
   public String toString() {
      return (String)this.handle(179535);
   }
}
