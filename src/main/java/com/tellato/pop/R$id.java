package com.tellato.pop;

/**
 * View IDs. findViewById with an ID that is not in the inflated layout returns null, so an ID
 * existing here does not mean the view exists.
 */
public final class R$id {
  public static int banner = 2131361954;

  public static int bg = 2131361964;

  public static int bottomLine = 2131361967;

  public static int btnFeedback = 2131361977;

  public static int btnPlay = 2131361978;

  public static int btnPrivacyPolicy = 2131361979;

  public static int btnSubmit = 2131361980;

  public static int btnUserAgreement = 2131361981;

  public static int btnVideoAdd = 2131361982;

  public static int btnVideoLike = 2131361983;

  public static int btnWatchAll = 2131361984;

  public static int cardIcon = 2131361994;

  public static int container = 2131362022;

  public static int dialog_loading_view = 2131362052;

  public static int editText = 2131362074;

  public static int etEdit = 2131362085;

  public static int hotRecycler = 2131362135;

  public static int itemAll = 2131362155;

  public static int itemBanner = 2131362156;

  public static int itemFollow = 2131362157;

  public static int ivAdd = 2131362159;

  public static int ivAvatar = 2131362160;

  public static int ivBack = 2131362161;

  public static int ivBanner = 2131362162;

  public static int ivClear = 2131362163;

  public static int ivClose = 2131362164;

  public static int ivEmpty = 2131362165;

  public static int ivLogo = 2131362166;

  public static int ivPause = 2131362167;

  public static int ivPlay = 2131362168;

  public static int ivSearch = 2131362169;

  public static int ivVideoImage = 2131362170;

  /**
   * iv_ad_close follows ivVideoImage because uppercase letters sort before '_'.
   */
  public static int iv_ad_close = 2131362171;

  public static int layout_ad_container = 2131362176;

  public static int llEmptyView = 2131362187;

  public static int llErrorView = 2131362188;

  public static int llWatchAll = 2131362189;

  public static int nativeLayout1 = 2131362443;

  public static int nativeLayout2 = 2131362444;

  public static int pb = 2131362506;

  public static int popPreferredView = 2131362510;

  public static int preview = 2131362514;

  public static int progress = 2131362516;

  public static int recommendRecycler = 2131362535;

  /**
   * recycleView, recycler, recyclerView, recycler_ad_view and recycler_view are five unrelated IDs
   * (2131362537 to 2131362541). A lookup must use the exact one the layout declares.
   */
  public static int recycleView = 2131362537;

  public static int recycler = 2131362538;

  public static int recyclerView = 2131362539;

  public static int recycler_ad_view = 2131362540;

  public static int recycler_view = 2131362541;

  public static int searchBg = 2131362569;

  public static int tabLayout = 2131362636;

  public static int tab_name = 2131362638;

  public static int tab_pic = 2131362639;

  public static int test = 2131362653;

  public static int text_dashboard = 2131362663;

  public static int text_notifications = 2131362667;

  public static int text_splash = 2131362668;

  public static int tipTextView = 2131362683;

  public static int topBg = 2131362689;

  public static int tvAd = 2131362703;

  public static int tvCountdownInst = 2131362704;

  public static int tvCountdownReward = 2131362705;

  public static int tvEmpty = 2131362706;

  public static int tvName = 2131362707;

  public static int tvPlay = 2131362708;

  public static int tvRetry = 2131362709;

  public static int tvTitle = 2131362710;

  public static int tvUserId = 2131362711;

  public static int tvVersion = 2131362712;

  public static int tvVideoAdd = 2131362713;

  public static int tvVideoDes = 2131362714;

  public static int tvVideoLike = 2131362715;

  public static int tvVideoName = 2131362716;

  public static int tvVideoTitle = 2131362717;

  public static int tv_choose_progress = 2131362718;

  public static int tv_choose_title = 2131362719;

  public static int tv_content = 2131362720;

  public static int tv_start = 2131362721;

  public static int tv_welcome = 2131362722;

  public static int viewPager = 2131362732;

  public static int view_id_action = 2131362733;

  public static int view_id_advertise = 2131362734;

  public static int view_id_content = 2131362735;

  public static int view_id_icon = 2131362736;

  public static int view_id_media = 2131362737;

  public static int view_id_options = 2131362738;

  public static int view_id_title = 2131362739;

  /**
   * viewPager (2131362732), view_pager (2131362741) and viewpager (2131362747) are three different
   * IDs. They are spread apart because 'P' sorts before '_', which sorts before 'p'.
   */
  public static int view_pager = 2131362741;

  public static int viewpager = 2131362747;

  public static int youTubePlayerView = 2131362764;
}
