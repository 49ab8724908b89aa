package com.android.xytts;

public final class R {

    public static final class array {
        public static final int animations_entries = 2131099650;
        public static final int animations_summaries = 2131099651;
        public static final int animations_values = 2131099652;
        public static final int apn_auth_entries = 2131099681;
        public static final int apn_auth_values = 2131099682;
        public static final int app_install_location_entries = 2131099683;
        public static final int app_install_location_values = 2131099684;
        public static final int battery_history_type_spinner = 2131099672;
        public static final int battery_history_which_spinner = 2131099673;
        public static final int date_format_values = 2131099649;
        public static final int emergency_tone_entries = 2131099677;
        public static final int emergency_tone_values = 2131099678;
        public static final int screen_timeout_entries = 2131099653;
        public static final int screen_timeout_values = 2131099654;
        public static final int special_locale_codes = 2131099679;
        public static final int special_locale_names = 2131099680;
        public static final int timezone_filters = 2131099648;
        public static final int tts_demo_strings = 2131099661;
        public static final int tts_engine_entries = 2131099662;
        public static final int tts_engine_values = 2131099663;
        public static final int tts_lang_entries = 2131099659;
        public static final int tts_lang_values = 2131099660;
        public static final int tts_pitch_entries = 2131099657;
        public static final int tts_pitch_values = 2131099658;
        public static final int tts_rate_entries = 2131099655;
        public static final int tts_rate_values = 2131099656;
        public static final int usage_stats_display_order_types = 2131099674;
        public static final int vibrate_entries = 2131099685;
        public static final int vibrate_values = 2131099686;
        public static final int wifi_ap_security = 2131099667;
        public static final int wifi_eap_entries = 2131099675;
        public static final int wifi_eap_method = 2131099668;
        public static final int wifi_phase2_entries = 2131099676;
        public static final int wifi_security = 2131099666;
        public static final int wifi_signal = 2131099669;
        public static final int wifi_sleep_policy_entries = 2131099670;
        public static final int wifi_sleep_policy_values = 2131099671;
        public static final int wifi_status = 2131099664;
        public static final int wifi_status_with_ssid = 2131099665;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_menu_about = 2130837504;
        public static final int ic_menu_exit = 2130837505;
        public static final int ic_menu_help = 2130837506;
        public static final int icon = 2130837507;
    }

    public static final class id {
        public static final int EditText01 = 2131230721;
        public static final int connect_button = 2131230720;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int help = 2130903041;
        public static final int main = 2130903042;
    }

    public static final class raw {
        public static final int data = 2131034112;
    }

    public static final class string {
        public static final int about_copyright = 2131165234;
        public static final int about_support = 2131165236;
        public static final int about_version = 2131165235;
        public static final int af_sample = 2131165186;
        public static final int appname = 2131165184;
        public static final int bs_sample = 2131165187;
        public static final int cs_sample = 2131165188;
        public static final int cy_sample = 2131165189;
        public static final int de_sample = 2131165190;
        public static final int desc_install = 2131165226;
        public static final int desc_setting = 2131165228;
        public static final int desc_speak = 2131165229;
        public static final int desc_uninstall = 2131165227;
        public static final int do_install = 2131165220;
        public static final int do_installing = 2131165221;
        public static final int do_setting = 2131165224;
        public static final int do_speak = 2131165225;
        public static final int do_uninstall = 2131165222;
        public static final int do_uninstalling = 2131165223;
        public static final int el_sample = 2131165191;
        public static final int en_sample = 2131165192;
        public static final int eo_sample = 2131165193;
        public static final int es_sample = 2131165194;
        public static final int fi_sample = 2131165195;
        public static final int fr_sample = 2131165196;
        public static final int grc_sample = 2131165197;
        public static final int help_str = 2131165237;
        public static final int hi_sample = 2131165198;
        public static final int hu_sample = 2131165199;
        public static final int id_sample = 2131165200;
        public static final int is_sample = 2131165201;
        public static final int it_sample = 2131165202;
        public static final int jbo_sample = 2131165203;
        public static final int ku_sample = 2131165204;
        public static final int la_sample = 2131165205;
        public static final int menu_about = 2131165230;
        public static final int menu_exit = 2131165232;
        public static final int menu_help = 2131165231;
        public static final int mk_sample = 2131165206;
        public static final int nl_sample = 2131165207;
        public static final int no_sample = 2131165208;
        public static final int pl_sample = 2131165209;
        public static final int pt_sample = 2131165210;
        public static final int realname = 2131165185;
        public static final int ro_sample = 2131165211;
        public static final int ru_sample = 2131165212;
        public static final int sk_sample = 2131165213;
        public static final int sv_sample = 2131165214;
        public static final int sw_sample = 2131165215;
        public static final int ta_sample = 2131165216;
        public static final int tip_help = 2131165238;
        public static final int tip_install = 2131165240;
        public static final int tip_setting = 2131165239;
        public static final int tr_sample = 2131165217;
        public static final int tts_data_installed_summary = 2131165258;
        public static final int tts_default_lang_summary = 2131165253;
        public static final int tts_default_lang_title = 2131165252;
        public static final int tts_default_pitch_summary = 2131165251;
        public static final int tts_default_pitch_title = 2131165250;
        public static final int tts_default_rate_summary = 2131165249;
        public static final int tts_default_rate_title = 2131165248;
        public static final int tts_default_settings_section = 2131165245;
        public static final int tts_default_synth_summary = 2131165247;
        public static final int tts_default_synth_title = 2131165246;
        public static final int tts_demo = 2131165259;
        public static final int tts_engine_error = 2131165261;
        public static final int tts_engine_error_config = 2131165262;
        public static final int tts_engine_error_reselect = 2131165263;
        public static final int tts_engine_name_is_disabled_summary = 2131165268;
        public static final int tts_engine_name_is_enabled_summary = 2131165267;
        public static final int tts_engine_name_settings = 2131165266;
        public static final int tts_engine_security_warning = 2131165264;
        public static final int tts_engines_section = 2131165265;
        public static final int tts_install_data_summary = 2131165257;
        public static final int tts_install_data_title = 2131165256;
        public static final int tts_play_example_summary = 2131165255;
        public static final int tts_play_example_title = 2131165254;
        public static final int tts_settings = 2131165241;
        public static final int tts_settings_changed_demo = 2131165260;
        public static final int tts_settings_title = 2131165242;
        public static final int use_default_tts_settings_summary = 2131165244;
        public static final int use_default_tts_settings_title = 2131165243;
        public static final int vi_sample = 2131165218;
        public static final int without_sdcard = 2131165233;
        public static final int zh_sample = 2131165219;
    }

    public static final class xml {
        public static final int tts_settings = 2130968576;
    }
}
