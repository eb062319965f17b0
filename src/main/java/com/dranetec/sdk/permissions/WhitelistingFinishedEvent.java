/*
 * Immutable event carrying one flag, whether the prompt was shown, fixed at construction.
 */
package com.dranetec.sdk.permissions;

/**
 * Posted by WhitelistingActivity when it finishes.
 */
public class WhitelistingFinishedEvent {
  private final boolean promptShown;

  public WhitelistingFinishedEvent(boolean promptShown) {
    this.promptShown = promptShown;
  }

  public boolean getPromptShown() {
    return promptShown;
  }
}
