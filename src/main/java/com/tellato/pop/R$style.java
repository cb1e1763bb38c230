package com.tellato.pop;

/**
 * Style IDs. Like every field here, they cannot be used as switch case labels.
 */
public final class R$style {
  public static int BaseFullScreenDialog = 2132017473;

  public static int Theme_NewVideo1 = 2132017820;
}
