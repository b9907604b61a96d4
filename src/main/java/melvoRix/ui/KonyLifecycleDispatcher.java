/*
 * Keeps one static set of activity lifecycle listeners and forwards each activity event to every
 * registered listener. The set is created lazily by the first addListener call. Until then, and
 * while the set is empty, every dispatch method and removeListener does nothing. Because the set
 * is a HashSet, a listener added twice is held only once and is called once per event. The order
 * in which listeners are called is not defined.
 */
package melvoRix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.solvavo.ffi.KonyActivityLifeCycleListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class KonyLifecycleDispatcher {
   /**
    * Null until the first addListener call, and shared by all dispatch methods through static
    * access.
    */
   private static Set<KonyActivityLifeCycleListener> listeners;

   public static void addListener(KonyActivityLifeCycleListener listener) {
      Set current = listeners;
      // Lazy creation means classes that never register a listener never allocate the set.
      if (current == null) {
         listeners = new HashSet();
      }

      listeners.add(listener);
   }

   public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
      Set current = listeners;
      // The null and size checks let dispatch run before any registration without a
      // NullPointerException.
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onActivityResult(requestCode, resultCode, data);
         }
      }

   }

   /**
    * Passes the saved state, which may be null, straight to each listener unchanged.
    */
   public static void dispatchCreate(Bundle savedState) {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onCreate(savedState);
         }
      }

   }

   public static void dispatchDestroy() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onDestroy();
         }
      }

   }

   public static void dispatchNewIntent(Intent intent) {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onNewIntent(intent);
         }
      }

   }

   public static void dispatchPause() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onPause();
         }
      }

   }

   public static void dispatchRestart() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onRestart();
         }
      }

   }

   public static void dispatchResume() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onResume();
         }
      }

   }

   public static void dispatchStart() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onStart();
         }
      }

   }

   public static void dispatchStop() {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            ((KonyActivityLifeCycleListener)iterator.next()).onStop();
         }
      }

   }

   /**
    * Removing from a set that was never created is skipped, and removing a listener that is not
    * present leaves the set unchanged.
    */
   public static void removeListener(KonyActivityLifeCycleListener listener) {
      Set current = listeners;
      if (current != null && current.size() != 0) {
         listeners.remove(listener);
      }
   }
}
