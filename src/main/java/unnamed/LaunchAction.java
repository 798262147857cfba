/*
 * Launches a registered activity result request by finding the key's request code in the registry,
 * recording the key as pending and dispatching the contract and input. Both kind branches run the
 * same steps, and unregister hands the key to registry.releaseKey.
 */
package unnamed;

import java.util.ArrayList;

public final class LaunchAction extends ActivityLauncher {
  public final int kind;
  public final ResultRegistry registry;
  public final String key;
  public final ApiClient contract;

  public LaunchAction(ResultRegistry registry,
               String key,
               ApiClient contract,
               int kind) {
   this.kind = kind;
   this.registry = registry;
   this.key = key;
   this.contract = contract;
  }

  @Override
  public final void accept(Object input) {
   int kind = this.kind;
   ApiClient contract = this.contract;
   String key = this.key;
   ResultRegistry registry = this.registry;
   switch (kind) {
    case 0: {
      ArrayList pendingKeys = registry.pendingKeys;
      // A key missing from keyToRequestCode makes launch throw before anything is changed.
      Object requestCodeValue = registry.keyToRequestCode.get(key);
      if (requestCodeValue == null) {
        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
      int requestCode = ((Number) requestCodeValue).intValue();
      // The key is added before dispatch and removed if dispatch throws, so a failed launch leaves
      // pendingKeys as it found it.
      pendingKeys.add(key);
      try {
       registry.dispatch(requestCode, contract, input);
       return;
      } catch (Exception exception) {
       pendingKeys.remove(key);
       throw exception;
      }
    }
    // Any kind other than 0 lands here, with the same lookup, pending mark and dispatch.
    default: {
      ArrayList pendingKeys = registry.pendingKeys;
      Object requestCodeValue = registry.keyToRequestCode.get(key);
      if (requestCodeValue == null) {
        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
      int requestCode = ((Number) requestCodeValue).intValue();
      pendingKeys.add(key);
      try {
       registry.dispatch(requestCode, contract, input);
       return;
      } catch (Exception exception) {
       pendingKeys.remove(key);
       throw exception;
      }
    }
   }
 }

  public void unregister() {
   registry.releaseKey(key);
  }
}
