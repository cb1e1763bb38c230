package com.tellato.pop;

/**
 * Drawable IDs, in name order. ic_launcher_background and ic_launcher_foreground are separate from
 * the same-named R$color and R$mipmap entries. For example, the foreground is 2131231039 here but
 * 2131755009 in R$mipmap.
 */
public final class R$drawable {
  public static int ad_bg = 2131230850;

  public static int bg_tag_item = 2131230986;

  public static int dialog_loading = 2131231019;

  public static int dialog_loading_img = 2131231020;

  public static int divider_hor = 2131231021;

  public static int dr_sp_progress = 2131231022;

  public static int ic_ad_close = 2131231025;

  public static int ic_dashboard_black_24dp = 2131231035;

  public static int ic_home_black_24dp = 2131231036;

  public static int ic_launcher_background = 2131231038;

  public static int ic_launcher_foreground = 2131231039;

  public static int ic_notifications_black_24dp = 2131231048;

  public static int icon_avatar = 2131231051;

  public static int icon_back_white = 2131231052;

  public static int icon_close = 2131231053;

  public static int icon_empty_view = 2131231054;

  public static int icon_error = 2131231055;

  public static int icon_feedback = 2131231056;

  public static int icon_list = 2131231057;

  public static int icon_logo = 2131231058;

  public static int icon_mine_bg = 2131231059;

  public static int icon_pause = 2131231060;

  public static int icon_placeholder = 2131231061;

  public static int icon_play = 2131231062;

  /**
   * icon_play, icon_play1 and icon_play2 are three separate IDs (2131231062 to 2131231064).
   * Changing the trailing digit picks a different image.
   */
  public static int icon_play1 = 2131231063;

  public static int icon_play2 = 2131231064;

  public static int icon_privacy = 2131231065;

  public static int icon_right = 2131231066;

  public static int icon_search = 2131231067;

  public static int icon_sp_top_bg = 2131231068;

  public static int icon_tag_bg = 2131231069;

  public static int icon_top_logo = 2131231070;

  public static int icon_user_agreement = 2131231071;

  public static int search_bg = 2131231323;

  public static int selector_tab_history = 2131231324;

  public static int selector_tab_home = 2131231325;

  public static int selector_tab_mine = 2131231326;

  public static int selector_tab_video = 2131231327;

  public static int selector_video_add = 2131231328;

  public static int selector_video_like = 2131231329;

  public static int shape_1 = 2131231330;

  public static int shape_3c3c3c_12 = 2131231331;

  public static int shape_404040_4 = 2131231332;

  public static int shape_5a5a5a_8 = 2131231333;

  public static int shape_banner_bottom = 2131231334;

  public static int shape_e6e6e6_4 = 2131231335;

  public static int shape_ff6f32_8 = 2131231336;

  public static int shape_loading_bg = 2131231337;

  public static int shape_mine_bg = 2131231338;

  public static int shape_title_line = 2131231339;

  public static int sp_countdown_bg = 2131231340;

  public static int tab_history_1 = 2131231341;

  public static int tab_history_2 = 2131231342;

  public static int tab_home_1 = 2131231343;

  public static int tab_home_2 = 2131231344;

  public static int tab_mine_1 = 2131231345;

  public static int tab_mine_2 = 2131231346;

  public static int tab_video_1 = 2131231347;

  public static int tab_video_2 = 2131231348;

  public static int video_add_1 = 2131231440;

  public static int video_add_2 = 2131231441;

  public static int video_like_1 = 2131231442;

  public static int video_like_2 = 2131231443;
}
