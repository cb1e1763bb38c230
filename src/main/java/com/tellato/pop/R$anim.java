package com.tellato.pop;

/**
 * Generated animation IDs. The fields are not final, so they cannot be used as switch case labels.
 */
public final class R$anim {
  public static int page_fade_in = 2130772020;

  public static int page_fade_out = 2130772021;
}
