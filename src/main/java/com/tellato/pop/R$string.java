package com.tellato.pop;

/**
 * String IDs, not text. Fetch the text through Resources. These values come from the resource
 * build and can change when resources are rebuilt, so do not store them outside the running app.
 */
public final class R$string {
  public static int add_str = 2131951644;

  public static int app_name = 2131951700;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951733;

  public static int default_web_client_id = 2131951753;

  public static int enter_short_play_name = 2131951773;

  public static int feedback = 2131951783;

  public static int follow_list = 2131951784;

  /**
   * fullscreen_ad_countdown (2131951785) and fullscreen_ad_countdown_finished (2131951786) are
   * separate entries.
   */
  public static int fullscreen_ad_countdown = 2131951785;

  public static int fullscreen_ad_countdown_finished = 2131951786;

  public static int gcm_defaultSenderId = 2131951787;

  public static int google_api_key = 2131951788;

  public static int google_app_id = 2131951789;

  public static int google_crash_reporting_api_key = 2131951790;

  public static int google_storage_bucket = 2131951791;

  public static int history = 2131951793;

  public static int home = 2131951794;

  public static int hot_drama = 2131951795;

  public static int like = 2131951798;

  public static int me = 2131951869;

  public static int no_results = 2131951951;

  public static int no_video_yet = 2131951952;

  public static int play = 2131951969;

  public static int play_list = 2131951970;

  public static int please_describe_your_problem = 2131951971;

  public static int preferred_other = 2131951972;

  public static int privacy_policy = 2131951973;

  public static int project_id = 2131951974;

  public static int recommend = 2131951982;

  public static int records = 2131951983;

  public static int result = 2131951985;

  public static int reward_ad_is_not_ready_yet = 2131951986;

  public static int reward_loading = 2131951987;

  public static int reward_loading_failed = 2131951988;

  public static int start = 2131952011;

  public static int submit = 2131952013;

  public static int tag_des = 2131952014;

  public static int tag_title = 2131952015;

  public static int tap_again_to_exit_app = 2131952016;

  public static int trending_search = 2131952017;

  public static int version = 2131952131;

  public static int video = 2131952132;

  public static int watch_the_full_episode = 2131952133;

  public static int you_may_like = 2131952135;
}
