package uts.sdk.modules.umengCommon;

public final class R {
  private R() {}
}
