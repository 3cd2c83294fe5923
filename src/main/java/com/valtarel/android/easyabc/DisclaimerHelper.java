package com.valtarel.android.easyabc;

import android.content.Context;
import android.content.Intent;

/**
 * A single shared instance counts disclaimer checks from all callers and, once the count passes
 * ten, resets it and starts the disclaimer screen through an intent action.
 */
public class DisclaimerHelper {
  private static DisclaimerHelper instance = new DisclaimerHelper();
  Context context;
  private int disclaimerCounter = 0;

  private DisclaimerHelper() {
  }

  public static DisclaimerHelper getInstance() {
    if (instance == null)
      instance = new DisclaimerHelper();
    return instance;
  }

  // Opens the disclaimer screen on every eleventh call.
  public void checkForDisclaimer(Context context) {
    disclaimerCounter++;
    // The counter reaches 11 on the eleventh call; resetting it before launch makes the next
    // launch come eleven calls later.
    if (disclaimerCounter > 10) {
      disclaimerCounter = 0;
      context.startActivity(new Intent("com.valtarel.android.easyabc.Disclaimer"));
    } // if
  }
}
