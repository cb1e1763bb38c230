package com.tellato.pop;

public final class R$styleable {
  /**
   * Holds the R$attr values for minTextSize, precision and sizeToFit in ascending order. The index
   * constants below address this order.
   */
  public static int[] AutofitTextView = {
    2130969481, 2130969603, 2130969694
  };

  public static int AutofitTextView_minTextSize = 0;

  public static int AutofitTextView_precision = 1;

  public static int AutofitTextView_sizeToFit = 2;
}
