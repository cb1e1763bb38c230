package com.tellato.pop;

/**
 * Color resource IDs, not ARGB values. ic_launcher_background here (2131099789) is not
 * R$drawable.ic_launcher_background (2131231038).
 */
public final class R$color {
  public static int black = 2131099711;

  public static int ic_launcher_background = 2131099789;

  public static int purple_200 = 2131100512;

  public static int purple_500 = 2131100513;

  public static int purple_700 = 2131100514;

  public static int tab_color = 2131100527;

  public static int tag_text_color = 2131100528;

  public static int teal_200 = 2131100529;

  public static int teal_700 = 2131100530;

  public static int theme_black = 2131100531;

  public static int white = 2131100549;
}
