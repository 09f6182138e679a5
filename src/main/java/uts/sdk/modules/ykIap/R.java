package uts.sdk.modules.ykIap;

public final class R {
  private R() {}
}
