/*
 * Final exception type whose three constructors pass a message, a cause, or both unchanged to
 * BaseException.
 */
package com.android.launcher3;

public final class LauncherException extends BaseException {

  public LauncherException(String message) {
    super(message);
  }

  public LauncherException(String message, Throwable cause) {
    super(message, cause);
  }

  public LauncherException(Throwable cause) {
    super(cause);
  }
}
