package com.tellato.pop;

/**
 * R$styleable.AutofitTextView repeats these three values, in this same order.
 */
public final class R$attr {
  public static int minTextSize = 2130969481;

  public static int precision = 2130969603;

  public static int sizeToFit = 2130969694;
}
