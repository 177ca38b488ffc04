package com.android.billingclient;

public final class R {
  public static final class raw {
    public static final int com_android_billingclient_heterodyne_info = 2131820544;

    public static final int com_android_billingclient_registration_info = 2131820545;
  }

  public static final class xml {
    public static final int com_android_billingclient_phenotype = 2131099650;
  }
}
