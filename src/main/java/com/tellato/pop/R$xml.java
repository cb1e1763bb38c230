package com.tellato.pop;

/**
 * XML resource IDs. Parse the contents through Resources.getXml.
 */
public final class R$xml {
  public static int backup_rules = 2132148225;

  public static int data_extraction_rules = 2132148226;

  public static int network_config = 2132148230;
}
