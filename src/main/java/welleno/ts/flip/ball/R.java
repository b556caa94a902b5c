package welleno.ts.flip.ball;

public final class R {
    public R() {
    }

    public static final class xml {
        public static final int file_paths = 2131492864;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs;
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 1;
        public static final int[] ButtonBarContainerTheme;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton;

        static {
            AdsAttrs = new int[]{2130837504, 2130837505, 2130837506};
            ButtonBarContainerTheme = new int[]{2130837507, 2130837508};
            LoadingImageView = new int[]{2130837510, 2130837512, 2130837513};
            SignInButton = new int[]{2130837509, 2130837511, 2130837514};
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int AppTheme_AdAttribution = 2131361794;
        public static final int ButtonBar = 2131361795;
        public static final int ButtonBarButton = 2131361796;
        public static final int FullscreenTheme = 2131361797;
        public static final int Theme_IAPTheme = 2131361798;
        public static final int UnityThemeSelector = 2131361799;
        public static final int VrActivityTheme = 2131361800;
    }

    public static final class string {
        public static final int ad_attribution = 2131296256;
        public static final int app_name = 2131296257;
        public static final int available = 2131296258;
        public static final int com_crashlytics_android_build_id = 2131296259;
        public static final int common_google_play_services_enable_button = 2131296260;
        public static final int common_google_play_services_enable_text = 2131296261;
        public static final int common_google_play_services_enable_title = 2131296262;
        public static final int common_google_play_services_install_button = 2131296263;
        public static final int common_google_play_services_install_text = 2131296264;
        public static final int common_google_play_services_install_title = 2131296265;
        public static final int common_google_play_services_notification_channel_name = 2131296266;
        public static final int common_google_play_services_notification_ticker = 2131296267;
        public static final int common_google_play_services_unknown_issue = 2131296268;
        public static final int common_google_play_services_unsupported_text = 2131296269;
        public static final int common_google_play_services_update_button = 2131296270;
        public static final int common_google_play_services_update_text = 2131296271;
        public static final int common_google_play_services_update_title = 2131296272;
        public static final int common_google_play_services_updating_text = 2131296273;
        public static final int common_google_play_services_wear_update_text = 2131296274;
        public static final int common_open_on_phone = 2131296275;
        public static final int common_signin_button_text = 2131296276;
        public static final int common_signin_button_text_long = 2131296277;
        public static final int default_web_client_id = 2131296278;
        public static final int dummy_button = 2131296279;
        public static final int dummy_content = 2131296280;
        public static final int fcm_fallback_notification_channel_label = 2131296281;
        public static final int firebase_database_url = 2131296282;
        public static final int gcm_defaultSenderId = 2131296283;
        public static final int gcm_fallback_notification_channel_label = 2131296284;
        public static final int google_api_key = 2131296285;
        public static final int google_app_id = 2131296286;
        public static final int google_crash_reporting_api_key = 2131296287;
        public static final int google_storage_bucket = 2131296288;
        public static final int project_id = 2131296289;
        public static final int s1 = 2131296290;
        public static final int s2 = 2131296291;
        public static final int s3 = 2131296292;
        public static final int s4 = 2131296293;
        public static final int s5 = 2131296294;
        public static final int s6 = 2131296295;
        public static final int s7 = 2131296296;
        public static final int title_activity_main = 2131296297;
    }

    public static final class layout {
        public static final int activity_main = 2131230720;
        public static final int ad_app_install = 2131230721;
        public static final int ad_content = 2131230722;
        public static final int nativeads = 2131230723;
        public static final int nativeads_admob_content = 2131230724;
        public static final int nativeads_admob_install = 2131230725;
        public static final int promotion = 2131230726;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class id {
        public static final int action0 = 2131099648;
        public static final int action_bar = 2131099649;
        public static final int action_bar_activity_content = 2131099650;
        public static final int action_bar_container = 2131099651;
        public static final int action_bar_root = 2131099652;
        public static final int action_bar_spinner = 2131099653;
        public static final int action_bar_subtitle = 2131099654;
        public static final int action_bar_title = 2131099655;
        public static final int action_context_bar = 2131099656;
        public static final int action_divider = 2131099657;
        public static final int action_menu_divider = 2131099658;
        public static final int action_menu_presenter = 2131099659;
        public static final int action_mode_bar = 2131099660;
        public static final int action_mode_bar_stub = 2131099661;
        public static final int action_mode_close_button = 2131099662;
        public static final int activity_chooser_view_content = 2131099663;
        public static final int adjust_height = 2131099664;
        public static final int adjust_width = 2131099665;
        public static final int alertTitle = 2131099666;
        public static final int appinstall_app_icon = 2131099667;
        public static final int appinstall_body = 2131099668;
        public static final int appinstall_call_to_action = 2131099669;
        public static final int appinstall_headline = 2131099670;
        public static final int appinstall_image = 2131099671;
        public static final int appinstall_media = 2131099672;
        public static final int appinstall_nadsContainer = 2131099673;
        public static final int appinstall_price = 2131099674;
        public static final int appinstall_stars = 2131099675;
        public static final int appinstall_store = 2131099676;
        public static final int auto = 2131099677;
        public static final int banner_image = 2131099678;
        public static final int btn_refresh = 2131099679;
        public static final int buttonPanel = 2131099680;
        public static final int cancel_action = 2131099681;
        public static final int cb_appinstall = 2131099682;
        public static final int cb_content = 2131099683;
        public static final int cb_start_muted = 2131099684;
        public static final int checkbox = 2131099685;
        public static final int chronometer = 2131099686;
        public static final int closeBtn = 2131099687;
        public static final int contentPanel = 2131099688;
        public static final int content_nadsContainer = 2131099689;
        public static final int content_view = 2131099690;
        public static final int contentad_advertiser = 2131099691;
        public static final int contentad_body = 2131099692;
        public static final int contentad_call_to_action = 2131099693;
        public static final int contentad_headline = 2131099694;
        public static final int contentad_image = 2131099695;
        public static final int contentad_logo = 2131099696;
        public static final int custom = 2131099697;
        public static final int customPanel = 2131099698;
        public static final int dark = 2131099699;
        public static final int decor_content_parent = 2131099700;
        public static final int default_activity_button = 2131099701;
        public static final int edit_query = 2131099702;
        public static final int end_padder = 2131099703;
        public static final int expand_activities_button = 2131099704;
        public static final int expanded_menu = 2131099705;
        public static final int fl_adplaceholder = 2131099706;
        public static final int home = 2131099707;
        public static final int icon = 2131099708;
        public static final int icon_only = 2131099709;
        public static final int image = 2131099710;
        public static final int info = 2131099711;
        public static final int ivHeader = 2131099712;
        public static final int ivLogo = 2131099713;
        public static final int ivPlay = 2131099714;
        public static final int light = 2131099715;
        public static final int line1 = 2131099716;
        public static final int line3 = 2131099717;
        public static final int list_item = 2131099718;
        public static final int media_actions = 2131099719;
        public static final int nadsAdType = 2131099720;
        public static final int nadsBody = 2131099721;
        public static final int nadsContainer = 2131099722;
        public static final int nadsCoverImg = 2131099723;
        public static final int nadsCtaBtn = 2131099724;
        public static final int nadsIcon = 2131099725;
        public static final int nadsTitle = 2131099726;
        public static final int none = 2131099727;
        public static final int parentPanel = 2131099728;
        public static final int progress_circular = 2131099729;
        public static final int progress_horizontal = 2131099730;
        public static final int radio = 2131099731;
        public static final int scrollIndicatorDown = 2131099732;
        public static final int scrollIndicatorUp = 2131099733;
        public static final int scrollView = 2131099734;
        public static final int search_badge = 2131099735;
        public static final int search_bar = 2131099736;
        public static final int search_button = 2131099737;
        public static final int search_close_btn = 2131099738;
        public static final int search_edit_frame = 2131099739;
        public static final int search_go_btn = 2131099740;
        public static final int search_mag_icon = 2131099741;
        public static final int search_plate = 2131099742;
        public static final int search_src_text = 2131099743;
        public static final int search_voice_btn = 2131099744;
        public static final int select_dialog_listview = 2131099745;
        public static final int shortcut = 2131099746;
        public static final int spacer = 2131099747;
        public static final int split_action_bar = 2131099748;
        public static final int standard = 2131099749;
        public static final int status_bar_latest_event_content = 2131099750;
        public static final int submit_area = 2131099751;
        public static final int surfaceView = 2131099752;
        public static final int text = 2131099753;
        public static final int text2 = 2131099754;
        public static final int textSpacerNoButtons = 2131099755;
        public static final int time = 2131099756;
        public static final int title = 2131099757;
        public static final int title_template = 2131099758;
        public static final int topPanel = 2131099759;
        public static final int tv_video_status = 2131099760;
        public static final int up = 2131099761;
        public static final int video_view = 2131099762;
        public static final int wide = 2131099763;
    }

    public static final class drawable {
        public static final int __default_profile = 2131034112;
        public static final int __default_profile_android5plus = 2131034113;
        public static final int __default_profile_large = 2131034114;
        public static final int app_banner = 2131034115;
        public static final int app_icon = 2131034116;
        public static final int close2x = 2131034117;
        public static final int common_full_open_on_phone = 2131034118;
        public static final int common_google_signin_btn_icon_dark = 2131034119;
        public static final int common_google_signin_btn_icon_dark_focused = 2131034120;
        public static final int common_google_signin_btn_icon_dark_normal = 2131034121;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131034122;
        public static final int common_google_signin_btn_icon_disabled = 2131034123;
        public static final int common_google_signin_btn_icon_light = 2131034124;
        public static final int common_google_signin_btn_icon_light_focused = 2131034125;
        public static final int common_google_signin_btn_icon_light_normal = 2131034126;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131034127;
        public static final int common_google_signin_btn_text_dark = 2131034128;
        public static final int common_google_signin_btn_text_dark_focused = 2131034129;
        public static final int common_google_signin_btn_text_dark_normal = 2131034130;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131034131;
        public static final int common_google_signin_btn_text_disabled = 2131034132;
        public static final int common_google_signin_btn_text_light = 2131034133;
        public static final int common_google_signin_btn_text_light_focused = 2131034134;
        public static final int common_google_signin_btn_text_light_normal = 2131034135;
        public static final int common_google_signin_btn_text_light_normal_background = 2131034136;
        public static final int googleg_disabled_color_18 = 2131034137;
        public static final int googleg_standard_color_18 = 2131034138;
        public static final int ic_launcher = 2131034139;
        public static final int ic_launcher_round = 2131034140;
        public static final int ts_profile = 2131034141;
        public static final int ts_profile_android5plus = 2131034142;
        public static final int ts_profile_large = 2131034143;
        public static final int unity_static_splash = 2131034144;
    }

    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 2130968576;
        public static final int abc_action_bar_default_height_material = 2130968577;
        public static final int abc_action_bar_default_padding_end_material = 2130968578;
        public static final int abc_action_bar_default_padding_start_material = 2130968579;
        public static final int abc_action_bar_icon_vertical_padding_material = 2130968580;
        public static final int abc_action_bar_overflow_padding_end_material = 2130968581;
        public static final int abc_action_bar_overflow_padding_start_material = 2130968582;
        public static final int abc_action_bar_progress_bar_size = 2130968583;
        public static final int abc_action_bar_stacked_max_height = 2130968584;
        public static final int abc_action_bar_stacked_tab_max_width = 2130968585;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2130968586;
        public static final int abc_action_bar_subtitle_top_margin_material = 2130968587;
        public static final int abc_action_button_min_height_material = 2130968588;
        public static final int abc_action_button_min_width_material = 2130968589;
        public static final int abc_action_button_min_width_overflow_material = 2130968590;
        public static final int abc_alert_dialog_button_bar_height = 2130968591;
        public static final int abc_button_inset_horizontal_material = 2130968592;
        public static final int abc_button_inset_vertical_material = 2130968593;
        public static final int abc_button_padding_horizontal_material = 2130968594;
        public static final int abc_button_padding_vertical_material = 2130968595;
        public static final int abc_config_prefDialogWidth = 2130968596;
        public static final int abc_control_corner_material = 2130968597;
        public static final int abc_control_inset_material = 2130968598;
        public static final int abc_control_padding_material = 2130968599;
        public static final int abc_dialog_fixed_height_major = 2130968600;
        public static final int abc_dialog_fixed_height_minor = 2130968601;
        public static final int abc_dialog_fixed_width_major = 2130968602;
        public static final int abc_dialog_fixed_width_minor = 2130968603;
        public static final int abc_dialog_list_padding_vertical_material = 2130968604;
        public static final int abc_dialog_min_width_major = 2130968605;
        public static final int abc_dialog_min_width_minor = 2130968606;
        public static final int abc_dialog_padding_material = 2130968607;
        public static final int abc_dialog_padding_top_material = 2130968608;
        public static final int abc_disabled_alpha_material_dark = 2130968609;
        public static final int abc_disabled_alpha_material_light = 2130968610;
        public static final int abc_dropdownitem_icon_width = 2130968611;
        public static final int abc_dropdownitem_text_padding_left = 2130968612;
        public static final int abc_dropdownitem_text_padding_right = 2130968613;
        public static final int abc_edit_text_inset_bottom_material = 2130968614;
        public static final int abc_edit_text_inset_horizontal_material = 2130968615;
        public static final int abc_edit_text_inset_top_material = 2130968616;
        public static final int abc_floating_window_z = 2130968617;
        public static final int abc_list_item_padding_horizontal_material = 2130968618;
        public static final int abc_panel_menu_list_width = 2130968619;
        public static final int abc_search_view_preferred_width = 2130968620;
        public static final int abc_search_view_text_min_width = 2130968621;
        public static final int abc_seekbar_track_background_height_material = 2130968622;
        public static final int abc_seekbar_track_progress_height_material = 2130968623;
        public static final int abc_select_dialog_padding_start_material = 2130968624;
        public static final int abc_switch_padding = 2130968625;
        public static final int abc_text_size_body_1_material = 2130968626;
        public static final int abc_text_size_body_2_material = 2130968627;
        public static final int abc_text_size_button_material = 2130968628;
        public static final int abc_text_size_caption_material = 2130968629;
        public static final int abc_text_size_display_1_material = 2130968630;
        public static final int abc_text_size_display_2_material = 2130968631;
        public static final int abc_text_size_display_3_material = 2130968632;
        public static final int abc_text_size_display_4_material = 2130968633;
        public static final int abc_text_size_headline_material = 2130968634;
        public static final int abc_text_size_large_material = 2130968635;
        public static final int abc_text_size_medium_material = 2130968636;
        public static final int abc_text_size_menu_material = 2130968637;
        public static final int abc_text_size_small_material = 2130968638;
        public static final int abc_text_size_subhead_material = 2130968639;
        public static final int abc_text_size_subtitle_material_toolbar = 2130968640;
        public static final int abc_text_size_title_material = 2130968641;
        public static final int abc_text_size_title_material_toolbar = 2130968642;
        public static final int activity_horizontal_margin = 2130968643;
        public static final int activity_vertical_margin = 2130968644;
        public static final int button_size = 2130968645;
        public static final int close_button_padding = 2130968646;
        public static final int disabled_alpha_material_dark = 2130968647;
        public static final int disabled_alpha_material_light = 2130968648;
        public static final int fab_margin = 2130968649;
        public static final int highlight_alpha_material_colored = 2130968650;
        public static final int highlight_alpha_material_dark = 2130968651;
        public static final int highlight_alpha_material_light = 2130968652;
        public static final int notification_large_icon_height = 2130968653;
        public static final int notification_large_icon_width = 2130968654;
        public static final int notification_subtext_size = 2130968655;
        public static final int play_button_margin_bottom = 2130968656;
        public static final int play_button_margin_left = 2130968657;
    }

    public static final class color {
        public static final int black_overlay = 2130903040;
        public static final int colorAccent = 2130903041;
        public static final int colorPrimary = 2130903042;
        public static final int colorPrimaryDark = 2130903043;
        public static final int common_google_signin_btn_text_dark = 2130903044;
        public static final int common_google_signin_btn_text_dark_default = 2130903045;
        public static final int common_google_signin_btn_text_dark_disabled = 2130903046;
        public static final int common_google_signin_btn_text_dark_focused = 2130903047;
        public static final int common_google_signin_btn_text_dark_pressed = 2130903048;
        public static final int common_google_signin_btn_text_light = 2130903049;
        public static final int common_google_signin_btn_text_light_default = 2130903050;
        public static final int common_google_signin_btn_text_light_disabled = 2130903051;
        public static final int common_google_signin_btn_text_light_focused = 2130903052;
        public static final int common_google_signin_btn_text_light_pressed = 2130903053;
        public static final int common_google_signin_btn_tint = 2130903054;
    }

    public static final class attr {
        public static final int adSize = 2130837504;
        public static final int adSizes = 2130837505;
        public static final int adUnitId = 2130837506;
        public static final int buttonBarButtonStyle = 2130837507;
        public static final int buttonBarStyle = 2130837508;
        public static final int buttonSize = 2130837509;
        public static final int circleCrop = 2130837510;
        public static final int colorScheme = 2130837511;
        public static final int imageAspectRatio = 2130837512;
        public static final int imageAspectRatioAdjust = 2130837513;
        public static final int scopeUris = 2130837514;
    }

    public static final class anim {
        public static final int fade_in = 2130771968;
        public static final int fade_out = 2130771969;
    }
}
