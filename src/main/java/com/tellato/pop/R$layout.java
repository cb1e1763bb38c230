package com.tellato.pop;

/**
 * Layout IDs for inflation or setContentView. A layout ID says nothing about which R$id views that
 * layout contains.
 */
public final class R$layout {
  public static int activity_feedback = 2131558428;

  public static int activity_main = 2131558429;

  public static int activity_native_list = 2131558430;

  public static int activity_search = 2131558431;

  public static int activity_splash = 2131558432;

  public static int activity_video_detail = 2131558433;

  public static int dialog_loading_ad = 2131558468;

  public static int drama_tag_pop = 2131558469;

  public static int empty_search = 2131558470;

  public static int fragment_dashboard = 2131558471;

  public static int fragment_history = 2131558472;

  public static int fragment_home = 2131558473;

  public static int fragment_list = 2131558474;

  public static int fragment_mine = 2131558475;

  public static int fragment_notifications = 2131558476;

  public static int fragment_splash = 2131558477;

  public static int fragment_video = 2131558478;

  public static int fragment_video_list = 2131558479;

  public static int item_all = 2131558482;

  public static int item_banner = 2131558483;

  public static int item_follow = 2131558484;

  public static int item_home_banner = 2131558485;

  public static int item_home_grid = 2131558486;

  public static int item_hot_recycler = 2131558487;

  public static int item_recommend = 2131558488;

  public static int item_recommend_banner = 2131558489;

  public static int item_recommend_sub = 2131558490;

  public static int item_search_all = 2131558491;

  public static int item_title = 2131558492;

  public static int layout_auto_video_native_max = 2131558493;

  public static int layout_fullscreen_ad_item = 2131558495;

  public static int layout_preferred_item = 2131558496;

  public static int layout_video_pause = 2131558497;

  /**
   * The tab_ layouts are distinct from the tab_ drawables, for example tab_home (2131558632)
   * versus R$drawable.tab_home_1 (2131231343).
   */
  public static int tab_history = 2131558631;

  public static int tab_home = 2131558632;

  public static int tab_me = 2131558633;

  public static int tab_video = 2131558634;
}
