package com.privelix.facebook;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 2130772141;
        public static final int cardCornerRadius = 2130772142;
        public static final int cardElevation = 2130772143;
        public static final int cardMaxElevation = 2130772144;
        public static final int cardPreventCornerOverlap = 2130772146;
        public static final int cardUseCompatPadding = 2130772145;
        public static final int com_facebook_auxiliary_view_position = 2130772362;
        public static final int com_facebook_confirm_logout = 2130772364;
        public static final int com_facebook_foreground_color = 2130772358;
        public static final int com_facebook_horizontal_alignment = 2130772363;
        public static final int com_facebook_is_cropped = 2130772369;
        public static final int com_facebook_login_text = 2130772365;
        public static final int com_facebook_logout_text = 2130772366;
        public static final int com_facebook_object_id = 2130772359;
        public static final int com_facebook_object_type = 2130772360;
        public static final int com_facebook_preset_size = 2130772368;
        public static final int com_facebook_style = 2130772361;
        public static final int com_facebook_tooltip_mode = 2130772367;
        public static final int contentPadding = 2130772147;
        public static final int contentPaddingBottom = 2130772151;
        public static final int contentPaddingLeft = 2130772148;
        public static final int contentPaddingRight = 2130772149;
        public static final int contentPaddingTop = 2130772150;
        public static final int srcCompat = 2130772022;
    }

    public static final class color {
        public static final int cardview_dark_background = 2131427355;
        public static final int cardview_light_background = 2131427356;
        public static final int cardview_shadow_end_color = 2131427357;
        public static final int cardview_shadow_start_color = 2131427358;
        public static final int com_facebook_blue = 2131427370;
        public static final int com_facebook_button_background_color = 2131427371;
        public static final int com_facebook_button_background_color_disabled = 2131427372;
        public static final int com_facebook_button_background_color_focused = 2131427373;
        public static final int com_facebook_button_background_color_focused_disabled = 2131427374;
        public static final int com_facebook_button_background_color_pressed = 2131427375;
        public static final int com_facebook_button_background_color_selected = 2131427376;
        public static final int com_facebook_button_border_color_focused = 2131427377;
        public static final int com_facebook_button_login_background_color = 2131427378;
        public static final int com_facebook_button_login_silver_background_color = 2131427379;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131427380;
        public static final int com_facebook_button_send_background_color = 2131427381;
        public static final int com_facebook_button_send_background_color_pressed = 2131427382;
        public static final int com_facebook_button_text_color = 2131427490;
        public static final int com_facebook_device_auth_text = 2131427383;
        public static final int com_facebook_likeboxcountview_border_color = 2131427384;
        public static final int com_facebook_likeboxcountview_text_color = 2131427385;
        public static final int com_facebook_likeview_text_color = 2131427386;
        public static final int com_facebook_messenger_blue = 2131427387;
        public static final int com_facebook_send_button_text_color = 2131427491;
        public static final int com_facebook_share_button_text_color = 2131427388;
        public static final int com_smart_login_code = 2131427389;
    }

    public static final class dimen {
        public static final int com_facebook_auth_dialog_corner_radius = 2131230840;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131230841;
        public static final int com_facebook_button_corner_radius = 2131230842;
        public static final int com_facebook_button_login_corner_radius = 2131230843;
        public static final int com_facebook_likeboxcountview_border_radius = 2131230844;
        public static final int com_facebook_likeboxcountview_border_width = 2131230845;
        public static final int com_facebook_likeboxcountview_caret_height = 2131230846;
        public static final int com_facebook_likeboxcountview_caret_width = 2131230847;
        public static final int com_facebook_likeboxcountview_text_padding = 2131230848;
        public static final int com_facebook_likeboxcountview_text_size = 2131230849;
        public static final int com_facebook_likeview_edge_padding = 2131230850;
        public static final int com_facebook_likeview_internal_padding = 2131230851;
        public static final int com_facebook_likeview_text_size = 2131230852;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131230853;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230854;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131230855;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131230856;
        public static final int com_facebook_share_button_padding_bottom = 2131230857;
        public static final int com_facebook_share_button_padding_left = 2131230858;
        public static final int com_facebook_share_button_padding_right = 2131230859;
        public static final int com_facebook_share_button_padding_top = 2131230860;
        public static final int com_facebook_share_button_text_size = 2131230861;
        public static final int com_facebook_tooltip_horizontal_padding = 2131230862;
    }

    public static final class drawable {
        public static final int com_facebook_auth_dialog_background = 2130837642;
        public static final int com_facebook_auth_dialog_cancel_background = 2130837643;
        public static final int com_facebook_auth_dialog_header_background = 2130837644;
        public static final int com_facebook_button_background = 2130837645;
        public static final int com_facebook_button_icon = 2130837646;
        public static final int com_facebook_button_icon_blue = 2130837647;
        public static final int com_facebook_button_icon_white = 2130837648;
        public static final int com_facebook_button_like_background = 2130837649;
        public static final int com_facebook_button_like_icon_selected = 2130837650;
        public static final int com_facebook_button_login_background = 2130837651;
        public static final int com_facebook_button_login_silver_background = 2130837652;
        public static final int com_facebook_button_send_background = 2130837653;
        public static final int com_facebook_button_send_icon_blue = 2130837654;
        public static final int com_facebook_button_send_icon_white = 2130837655;
        public static final int com_facebook_close = 2130837656;
        public static final int com_facebook_favicon_white = 2130837657;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837658;
        public static final int com_facebook_profile_picture_blank_square = 2130837659;
        public static final int com_facebook_send_button_icon = 2130837660;
        public static final int com_facebook_tooltip_black_background = 2130837661;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837662;
        public static final int com_facebook_tooltip_black_topnub = 2130837663;
        public static final int com_facebook_tooltip_black_xout = 2130837664;
        public static final int com_facebook_tooltip_blue_background = 2130837665;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837666;
        public static final int com_facebook_tooltip_blue_topnub = 2130837667;
        public static final int com_facebook_tooltip_blue_xout = 2130837668;
        public static final int ic_launcher = 2130837878;
        public static final int messenger_bubble_large_blue = 2130838013;
        public static final int messenger_bubble_large_white = 2130838014;
        public static final int messenger_bubble_small_blue = 2130838015;
        public static final int messenger_bubble_small_white = 2130838016;
        public static final int messenger_button_blue_bg_round = 2130838017;
        public static final int messenger_button_blue_bg_selector = 2130838018;
        public static final int messenger_button_send_round_shadow = 2130838019;
        public static final int messenger_button_white_bg_round = 2130838020;
        public static final int messenger_button_white_bg_selector = 2130838021;
    }

    public static final class id {
        public static final int automatic = 2131558529;
        public static final int bottom = 2131558443;
        public static final int box_count = 2131558526;
        public static final int button = 2131558527;
        public static final int cancel_button = 2131558622;
        public static final int center = 2131558447;
        public static final int com_facebook_body_frame = 2131558626;
        public static final int com_facebook_button_xout = 2131558628;
        public static final int com_facebook_device_auth_instructions = 2131558621;
        public static final int com_facebook_fragment_container = 2131558618;
        public static final int com_facebook_login_activity_progress_bar = 2131558623;
        public static final int com_facebook_smart_instructions_0 = 2131558624;
        public static final int com_facebook_smart_instructions_or = 2131558625;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131558630;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131558629;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131558627;
        public static final int confirmation_code = 2131558619;
        public static final int display_always = 2131558530;
        public static final int inline = 2131558528;
        public static final int large = 2131558532;
        public static final int left = 2131558444;
        public static final int messenger_send_button = 2131558869;
        public static final int never_display = 2131558531;
        public static final int normal = 2131558424;
        public static final int open_graph = 2131558523;
        public static final int page = 2131558524;
        public static final int progress_bar = 2131558620;
        public static final int right = 2131558445;
        public static final int small = 2131558533;
        public static final int standard = 2131558494;
        public static final int top = 2131558446;
        public static final int unknown = 2131558525;
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2130903073;
        public static final int com_facebook_device_auth_dialog_fragment = 2130903074;
        public static final int com_facebook_login_fragment = 2130903075;
        public static final int com_facebook_smart_device_dialog_fragment = 2130903076;
        public static final int com_facebook_tooltip_bubble = 2130903077;
        public static final int messenger_button_send_blue_large = 2130903120;
        public static final int messenger_button_send_blue_round = 2130903121;
        public static final int messenger_button_send_blue_small = 2130903122;
        public static final int messenger_button_send_white_large = 2130903123;
        public static final int messenger_button_send_white_round = 2130903124;
        public static final int messenger_button_send_white_small = 2130903125;
    }

    public static final class string {
        public static final int app_name = 2131165604;
        public static final int com_facebook_device_auth_instructions = 2131165240;
        public static final int com_facebook_image_download_unknown_error = 2131165241;
        public static final int com_facebook_internet_permission_error_message = 2131165242;
        public static final int com_facebook_internet_permission_error_title = 2131165243;
        public static final int com_facebook_like_button_liked = 2131165244;
        public static final int com_facebook_like_button_not_liked = 2131165245;
        public static final int com_facebook_loading = 2131165246;
        public static final int com_facebook_loginview_cancel_action = 2131165247;
        public static final int com_facebook_loginview_log_in_button = 2131165248;
        public static final int com_facebook_loginview_log_in_button_continue = 2131165249;
        public static final int com_facebook_loginview_log_in_button_long = 2131165250;
        public static final int com_facebook_loginview_log_out_action = 2131165251;
        public static final int com_facebook_loginview_log_out_button = 2131165252;
        public static final int com_facebook_loginview_logged_in_as = 2131165253;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165254;
        public static final int com_facebook_send_button_text = 2131165255;
        public static final int com_facebook_share_button_text = 2131165256;
        public static final int com_facebook_smart_device_instructions = 2131165257;
        public static final int com_facebook_smart_device_instructions_or = 2131165258;
        public static final int com_facebook_smart_login_confirmation_cancel = 2131165259;
        public static final int com_facebook_smart_login_confirmation_continue_as = 2131165311;
        public static final int com_facebook_smart_login_confirmation_title = 2131165260;
        public static final int com_facebook_tooltip_default = 2131165261;
        public static final int messenger_send_button_text = 2131165279;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296267;
        public static final int AppTheme = 2131296421;
        public static final int MessengerButton = 2131296469;
        public static final int MessengerButtonText = 2131296476;
        public static final int MessengerButtonText_Blue = 2131296477;
        public static final int MessengerButtonText_Blue_Large = 2131296478;
        public static final int MessengerButtonText_Blue_Small = 2131296479;
        public static final int MessengerButtonText_White = 2131296480;
        public static final int MessengerButtonText_White_Large = 2131296481;
        public static final int MessengerButtonText_White_Small = 2131296482;
        public static final int MessengerButton_Blue = 2131296470;
        public static final int MessengerButton_Blue_Large = 2131296471;
        public static final int MessengerButton_Blue_Small = 2131296472;
        public static final int MessengerButton_White = 2131296473;
        public static final int MessengerButton_White_Large = 2131296474;
        public static final int MessengerButton_White_Small = 2131296475;
        public static final int com_facebook_activity_theme = 2131296649;
        public static final int com_facebook_auth_dialog = 2131296650;
        public static final int com_facebook_auth_dialog_instructions_textview = 2131296651;
        public static final int com_facebook_button = 2131296652;
        public static final int com_facebook_button_like = 2131296653;
        public static final int com_facebook_button_send = 2131296654;
        public static final int com_facebook_button_share = 2131296655;
        public static final int com_facebook_loginview_default_style = 2131296656;
        public static final int com_facebook_loginview_silver_style = 2131296657;
        public static final int tooltip_bubble_text = 2131296691;
    }

    public static final class styleable {
        public static final int AppCompatImageView_android_src = 0;
        public static final int AppCompatImageView_srcCompat = 1;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int[] AppCompatImageView = {16843033, 2130772022};
        public static final int[] CardView = {16843071, 16843072, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151};
        public static final int[] com_facebook_like_view = {2130772358, 2130772359, 2130772360, 2130772361, 2130772362, 2130772363};
        public static final int[] com_facebook_login_view = {2130772364, 2130772365, 2130772366, 2130772367};
        public static final int[] com_facebook_profile_picture_view = {2130772368, 2130772369};
    }
}
