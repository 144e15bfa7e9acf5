package com.google.android.gms.appindexing;

public final class R {
   private R() {}

   public static final class attr {
      public static final int buttonSize = 2130903112;
      public static final int circleCrop = 2130903123;
      public static final int colorScheme = 2130903139;
      public static final int imageAspectRatio = 2130903234;
      public static final int imageAspectRatioAdjust = 2130903235;
      public static final int scopeUris = 2130903418;

      private attr() {}
   }

   public static final class color {
      public static final int common_action_bar_splitter = 2131034228;
      public static final int common_google_signin_btn_text_dark = 2131034233;
      public static final int common_google_signin_btn_text_dark_default = 2131034234;
      public static final int common_google_signin_btn_text_dark_disabled = 2131034235;
      public static final int common_google_signin_btn_text_dark_focused = 2131034236;
      public static final int common_google_signin_btn_text_dark_pressed = 2131034237;
      public static final int common_google_signin_btn_text_light = 2131034238;
      public static final int common_google_signin_btn_text_light_default = 2131034239;
      public static final int common_google_signin_btn_text_light_disabled = 2131034240;
      public static final int common_google_signin_btn_text_light_focused = 2131034241;
      public static final int common_google_signin_btn_text_light_pressed = 2131034242;
      public static final int common_plus_signin_btn_text_dark = 2131034243;
      public static final int common_plus_signin_btn_text_dark_default = 2131034244;
      public static final int common_plus_signin_btn_text_dark_disabled = 2131034245;
      public static final int common_plus_signin_btn_text_dark_focused = 2131034246;
      public static final int common_plus_signin_btn_text_dark_pressed = 2131034247;
      public static final int common_plus_signin_btn_text_light = 2131034248;
      public static final int common_plus_signin_btn_text_light_default = 2131034249;
      public static final int common_plus_signin_btn_text_light_disabled = 2131034250;
      public static final int common_plus_signin_btn_text_light_focused = 2131034251;
      public static final int common_plus_signin_btn_text_light_pressed = 2131034252;

      private color() {}
   }

   public static final class drawable {
      public static final int common_full_open_on_phone = 2131165300;
      public static final int common_google_signin_btn_icon_dark = 2131165301;
      public static final int common_google_signin_btn_icon_dark_disabled = 2131165302;
      public static final int common_google_signin_btn_icon_dark_focused = 2131165303;
      public static final int common_google_signin_btn_icon_dark_normal = 2131165304;
      public static final int common_google_signin_btn_icon_dark_pressed = 2131165305;
      public static final int common_google_signin_btn_icon_light = 2131165306;
      public static final int common_google_signin_btn_icon_light_disabled = 2131165307;
      public static final int common_google_signin_btn_icon_light_focused = 2131165308;
      public static final int common_google_signin_btn_icon_light_normal = 2131165309;
      public static final int common_google_signin_btn_icon_light_pressed = 2131165310;
      public static final int common_google_signin_btn_text_dark = 2131165311;
      public static final int common_google_signin_btn_text_dark_disabled = 2131165312;
      public static final int common_google_signin_btn_text_dark_focused = 2131165313;
      public static final int common_google_signin_btn_text_dark_normal = 2131165314;
      public static final int common_google_signin_btn_text_dark_pressed = 2131165315;
      public static final int common_google_signin_btn_text_light = 2131165316;
      public static final int common_google_signin_btn_text_light_disabled = 2131165317;
      public static final int common_google_signin_btn_text_light_focused = 2131165318;
      public static final int common_google_signin_btn_text_light_normal = 2131165319;
      public static final int common_google_signin_btn_text_light_pressed = 2131165320;
      public static final int common_ic_googleplayservices = 2131165321;
      public static final int common_plus_signin_btn_icon_dark = 2131165322;
      public static final int common_plus_signin_btn_icon_dark_disabled = 2131165323;
      public static final int common_plus_signin_btn_icon_dark_focused = 2131165324;
      public static final int common_plus_signin_btn_icon_dark_normal = 2131165325;
      public static final int common_plus_signin_btn_icon_dark_pressed = 2131165326;
      public static final int common_plus_signin_btn_icon_light = 2131165327;
      public static final int common_plus_signin_btn_icon_light_disabled = 2131165328;
      public static final int common_plus_signin_btn_icon_light_focused = 2131165329;
      public static final int common_plus_signin_btn_icon_light_normal = 2131165330;
      public static final int common_plus_signin_btn_icon_light_pressed = 2131165331;
      public static final int common_plus_signin_btn_text_dark = 2131165332;
      public static final int common_plus_signin_btn_text_dark_disabled = 2131165333;
      public static final int common_plus_signin_btn_text_dark_focused = 2131165334;
      public static final int common_plus_signin_btn_text_dark_normal = 2131165335;
      public static final int common_plus_signin_btn_text_dark_pressed = 2131165336;
      public static final int common_plus_signin_btn_text_light = 2131165337;
      public static final int common_plus_signin_btn_text_light_disabled = 2131165338;
      public static final int common_plus_signin_btn_text_light_focused = 2131165339;
      public static final int common_plus_signin_btn_text_light_normal = 2131165340;
      public static final int common_plus_signin_btn_text_light_pressed = 2131165341;

      private drawable() {}
   }

   public static final class id {
      public static final int adjust_height = 2131230830;
      public static final int adjust_width = 2131230831;
      public static final int auto = 2131230842;
      public static final int dark = 2131230958;
      public static final int icon_only = 2131231153;
      public static final int light = 2131231345;
      public static final int none = 2131231516;
      public static final int normal = 2131231518;
      public static final int standard = 2131231775;
      public static final int wide = 2131232177;
      public static final int wrap_content = 2131232180;

      private id() {}
   }

   public static final class integer {
      public static final int google_play_services_version = 2131296262;

      private integer() {}
   }

   public static final class string {
      public static final int auth_google_play_services_client_facebook_display_name = 2131624109;
      public static final int auth_google_play_services_client_google_display_name = 2131624110;
      public static final int common_google_play_services_api_unavailable_text = 2131624144;
      public static final int common_google_play_services_enable_button = 2131624145;
      public static final int common_google_play_services_enable_text = 2131624146;
      public static final int common_google_play_services_enable_title = 2131624147;
      public static final int common_google_play_services_install_button = 2131624148;
      public static final int common_google_play_services_install_text_phone = 2131624149;
      public static final int common_google_play_services_install_text_tablet = 2131624150;
      public static final int common_google_play_services_install_title = 2131624151;
      public static final int common_google_play_services_invalid_account_text = 2131624152;
      public static final int common_google_play_services_invalid_account_title = 2131624153;
      public static final int common_google_play_services_network_error_text = 2131624154;
      public static final int common_google_play_services_network_error_title = 2131624155;
      public static final int common_google_play_services_notification_ticker = 2131624156;
      public static final int common_google_play_services_restricted_profile_text = 2131624157;
      public static final int common_google_play_services_restricted_profile_title = 2131624158;
      public static final int common_google_play_services_sign_in_failed_text = 2131624159;
      public static final int common_google_play_services_sign_in_failed_title = 2131624160;
      public static final int common_google_play_services_unknown_issue = 2131624161;
      public static final int common_google_play_services_unsupported_text = 2131624162;
      public static final int common_google_play_services_unsupported_title = 2131624163;
      public static final int common_google_play_services_update_button = 2131624164;
      public static final int common_google_play_services_update_text = 2131624165;
      public static final int common_google_play_services_update_title = 2131624166;
      public static final int common_google_play_services_updating_text = 2131624167;
      public static final int common_google_play_services_updating_title = 2131624168;
      public static final int common_google_play_services_wear_update_text = 2131624169;
      public static final int common_open_on_phone = 2131624170;
      public static final int common_signin_button_text = 2131624171;
      public static final int common_signin_button_text_long = 2131624172;

      private string() {}
   }

   public static final class styleable {
      public static final int[] LoadingImageView = new int[]{2130903123, 2130903234, 2130903235};
      public static final int LoadingImageView_circleCrop = 0;
      public static final int LoadingImageView_imageAspectRatio = 1;
      public static final int LoadingImageView_imageAspectRatioAdjust = 2;
      public static final int[] SignInButton = new int[]{2130903112, 2130903139, 2130903418};
      public static final int SignInButton_buttonSize = 0;
      public static final int SignInButton_colorScheme = 1;
      public static final int SignInButton_scopeUris = 2;

      private styleable() {}
   }
}
