/*
 * Static wrapper that returns the host-to-state map of a DomainVerificationUserState.
 */
package melvoRix.ui;

import android.content.pm.verify.domain.DomainVerificationUserState;

import java.util.Map;

public final class DomainStateMapper {
  public static Map getHostToStateMap(DomainVerificationUserState state) {
      return state.getHostToStateMap();
  }
}
