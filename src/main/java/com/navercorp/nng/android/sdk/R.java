package com.navercorp.nng.android.sdk;

public final class R {

    public static final class anim {
        public static final int decelerate_cubic = 0x7f070029;
        public static final int fade_in_custom_dialog = 0x7f07002a;
        public static final int fade_out_custom_dialog = 0x7f07002b;
        public static final int slide_in_from_bottom = 0x7f07002d;
        public static final int slide_in_from_right = 0x7f07002e;
        public static final int slide_out_to_bottom = 0x7f07002f;
        public static final int slide_out_to_right = 0x7f070030;
    }

    public static final class attr {
        public static final int alpha = 0x7f0a0065;
        public static final int aspect = 0x7f0a0069;
        public static final int corner_radius = 0x7f0a00bc;
        public static final int default_background = 0x7f0a00bf;
        public static final int disableAspectRatio = 0x7f0a00c3;
        public static final int fastScrollEnabled = 0x7f0a00da;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0a00db;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0a00dc;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0a00dd;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0a00de;
        public static final int font = 0x7f0a00e0;
        public static final int fontProviderAuthority = 0x7f0a00e2;
        public static final int fontProviderCerts = 0x7f0a00e3;
        public static final int fontProviderFetchStrategy = 0x7f0a00e5;
        public static final int fontProviderFetchTimeout = 0x7f0a00e6;
        public static final int fontProviderPackage = 0x7f0a00e7;
        public static final int fontProviderQuery = 0x7f0a00e8;
        public static final int fontStyle = 0x7f0a00ea;
        public static final int fontVariationSettings = 0x7f0a00eb;
        public static final int fontWeight = 0x7f0a00ec;
        public static final int horizontalRatio = 0x7f0a00f3;
        public static final int layoutManager = 0x7f0a0103;
        public static final int maxAspectHeight = 0x7f0a011c;
        public static final int maxAspectWidth = 0x7f0a011d;
        public static final int recyclerViewStyle = 0x7f0a013c;
        public static final int reverseLayout = 0x7f0a013d;
        public static final int spanCount = 0x7f0a014b;
        public static final int stackFromEnd = 0x7f0a0151;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f0a015b;
        public static final int ttcIndex = 0x7f0a0188;
        public static final int verticalRatio = 0x7f0a018a;
    }

    public static final class color {
        public static final int NNG_BK = 0x7f0c0000;
        public static final int NNG_BK_b3 = 0x7f0c0001;
        public static final int NNG_COMMON_BACKGROUND_1 = 0x7f0c0002;
        public static final int NNG_COMMON_TEXT_1 = 0x7f0c0003;
        public static final int NNG_POSITIVE = 0x7f0c0004;
        public static final int NNG_TR = 0x7f0c0005;
        public static final int NNG_WT = 0x7f0c0006;
        public static final int NNG_WT_B3 = 0x7f0c0007;
        public static final int NNG_WT_f5 = 0x7f0c0008;
        public static final int NNG_divider = 0x7f0c0009;
        public static final int NNG_g_22 = 0x7f0c000a;
        public static final int NNG_g_85 = 0x7f0c000b;
        public static final int NNG_g_d8 = 0x7f0c000c;
        public static final int NNG_g_dd = 0x7f0c000d;
        public static final int NNG_shadow = 0x7f0c000e;
        public static final int TR = 0x7f0c000f;
        public static final int notification_action_color_filter = 0x7f0c0084;
        public static final int notification_icon_bg_color = 0x7f0c0085;
        public static final int ripple_material_light = 0x7f0c0090;
        public static final int secondary_text_default_material_light = 0x7f0c0092;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0d0066;
        public static final int compat_button_inset_vertical_material = 0x7f0d0067;
        public static final int compat_button_padding_horizontal_material = 0x7f0d0068;
        public static final int compat_button_padding_vertical_material = 0x7f0d0069;
        public static final int compat_control_corner_material = 0x7f0d006a;
        public static final int compat_notification_large_icon_max_height = 0x7f0d006b;
        public static final int compat_notification_large_icon_max_width = 0x7f0d006c;
        public static final int fab_margin = 0x7f0d006f;
        public static final int fastscroll_default_thickness = 0x7f0d0070;
        public static final int fastscroll_margin = 0x7f0d0071;
        public static final int fastscroll_minimum_range = 0x7f0d0072;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0d007b;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0d007c;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0d007d;
        public static final int nng_image_radius = 0x7f0d007e;
        public static final int nng_max_dlg_scroll_height = 0x7f0d007f;
        public static final int nng_spacing = 0x7f0d0080;
        public static final int notification_action_icon_size = 0x7f0d0081;
        public static final int notification_action_text_size = 0x7f0d0082;
        public static final int notification_big_circle_margin = 0x7f0d0083;
        public static final int notification_content_margin_start = 0x7f0d0084;
        public static final int notification_large_icon_height = 0x7f0d0085;
        public static final int notification_large_icon_width = 0x7f0d0086;
        public static final int notification_main_column_padding_top = 0x7f0d0087;
        public static final int notification_media_narrow_margin = 0x7f0d0088;
        public static final int notification_right_icon_size = 0x7f0d0089;
        public static final int notification_right_side_padding_top = 0x7f0d008a;
        public static final int notification_small_icon_background_padding = 0x7f0d008b;
        public static final int notification_small_icon_size_as_large = 0x7f0d008c;
        public static final int notification_subtext_size = 0x7f0d008d;
        public static final int notification_top_pad = 0x7f0d008e;
        public static final int notification_top_pad_large_text = 0x7f0d008f;
    }

    public static final class drawable {
        public static final int NNG_TR_DRAWABLE = 0x7f010002;
        public static final int banner_outline = 0x7f0100aa;
        public static final int btn_back = 0x7f0100ab;
        public static final int btn_write_default = 0x7f0100b4;
        public static final int ico_feed_comment_15 = 0x7f0100f0;
        public static final int ico_list_default = 0x7f0100f1;
        public static final int ico_list_selected = 0x7f0100f2;
        public static final int ico_listbox_arrow = 0x7f0100f3;
        public static final int ico_outside_close = 0x7f0100f4;
        public static final int ico_video_h_17 = 0x7f0100f5;
        public static final int icon_simple_buff = 0x7f0100f6;
        public static final int invalid_name = 0x7f0100f7;
        public static final int list_square_default = 0x7f0100f8;
        public static final int list_square_pressed = 0x7f0100f9;
        public static final int main_load_light = 0x7f0100fa;
        public static final int nng_common_edit_cursor = 0x7f0100fb;
        public static final int nng_selector_button_bg_color = 0x7f0100fc;
        public static final int nng_selector_button_text_color = 0x7f0100fd;
        public static final int nng_selector_indicator = 0x7f0100fe;
        public static final int nng_selector_list_icon = 0x7f0100ff;
        public static final int nng_selector_list_thumb_outline = 0x7f010100;
        public static final int nng_shape_dialog_bg = 0x7f010101;
        public static final int nng_shape_dialog_list_bg = 0x7f010102;
        public static final int nng_shape_dot_dd = 0x7f010103;
        public static final int nng_shape_number_bg = 0x7f010104;
        public static final int nng_shape_outline_1dp = 0x7f010105;
        public static final int nng_shape_radius_20_grey = 0x7f010106;
        public static final int nng_shape_radius_8_g_d8 = 0x7f010107;
        public static final int nng_shape_radius_8_width_5_bk = 0x7f010108;
        public static final int nng_shape_radius_8_wt_f5 = 0x7f010109;
        public static final int nng_shape_shadow = 0x7f01010a;
        public static final int notification_action_background = 0x7f01010b;
        public static final int notification_bg = 0x7f01010c;
        public static final int notification_bg_low = 0x7f01010d;
        public static final int notification_bg_low_normal = 0x7f01010e;
        public static final int notification_bg_low_pressed = 0x7f01010f;
        public static final int notification_bg_normal = 0x7f010110;
        public static final int notification_bg_normal_pressed = 0x7f010111;
        public static final int notification_icon_background = 0x7f010112;
        public static final int notification_template_icon_bg = 0x7f010114;
        public static final int notification_template_icon_low_bg = 0x7f010115;
        public static final int notification_tile_bg = 0x7f010116;
        public static final int notify_panel_notification_icon_bg = 0x7f010117;
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 0x7f020007;
        public static final int accessibility_custom_action_0 = 0x7f020008;
        public static final int accessibility_custom_action_1 = 0x7f020009;
        public static final int accessibility_custom_action_10 = 0x7f02000a;
        public static final int accessibility_custom_action_11 = 0x7f02000b;
        public static final int accessibility_custom_action_12 = 0x7f02000c;
        public static final int accessibility_custom_action_13 = 0x7f02000d;
        public static final int accessibility_custom_action_14 = 0x7f02000e;
        public static final int accessibility_custom_action_15 = 0x7f02000f;
        public static final int accessibility_custom_action_16 = 0x7f020010;
        public static final int accessibility_custom_action_17 = 0x7f020011;
        public static final int accessibility_custom_action_18 = 0x7f020012;
        public static final int accessibility_custom_action_19 = 0x7f020013;
        public static final int accessibility_custom_action_2 = 0x7f020014;
        public static final int accessibility_custom_action_20 = 0x7f020015;
        public static final int accessibility_custom_action_21 = 0x7f020016;
        public static final int accessibility_custom_action_22 = 0x7f020017;
        public static final int accessibility_custom_action_23 = 0x7f020018;
        public static final int accessibility_custom_action_24 = 0x7f020019;
        public static final int accessibility_custom_action_25 = 0x7f02001a;
        public static final int accessibility_custom_action_26 = 0x7f02001b;
        public static final int accessibility_custom_action_27 = 0x7f02001c;
        public static final int accessibility_custom_action_28 = 0x7f02001d;
        public static final int accessibility_custom_action_29 = 0x7f02001e;
        public static final int accessibility_custom_action_3 = 0x7f02001f;
        public static final int accessibility_custom_action_30 = 0x7f020020;
        public static final int accessibility_custom_action_31 = 0x7f020021;
        public static final int accessibility_custom_action_4 = 0x7f020022;
        public static final int accessibility_custom_action_5 = 0x7f020023;
        public static final int accessibility_custom_action_6 = 0x7f020024;
        public static final int accessibility_custom_action_7 = 0x7f020025;
        public static final int accessibility_custom_action_8 = 0x7f020026;
        public static final int accessibility_custom_action_9 = 0x7f020027;
        public static final int action_container = 0x7f020030;
        public static final int action_divider = 0x7f020032;
        public static final int action_image = 0x7f020033;
        public static final int action_text = 0x7f020039;
        public static final int actions = 0x7f02003a;
        public static final int aspectX = 0x7f0200c8;
        public static final int aspectXY = 0x7f0200c9;
        public static final int aspectX_Square = 0x7f0200ca;
        public static final int aspectY = 0x7f0200cb;
        public static final int aspectY_Square = 0x7f0200cc;
        public static final int async = 0x7f0200cd;
        public static final int back_btn = 0x7f0200d0;
        public static final int banner_layout = 0x7f0200d1;
        public static final int blocking = 0x7f0200d3;
        public static final int border_frame = 0x7f0200d4;
        public static final int buttonContainer = 0x7f0200de;
        public static final int buttonDefaultNegative = 0x7f0200df;
        public static final int buttonDefaultNeutral = 0x7f0200e0;
        public static final int buttonDefaultPositive = 0x7f0200e1;
        public static final int chronometer = 0x7f0200ea;
        public static final int close_btn = 0x7f0200ed;
        public static final int common_view_api_error_retry_fl = 0x7f0200f9;
        public static final int common_view_api_error_tv = 0x7f0200fa;
        public static final int contentView = 0x7f0200fe;
        public static final int content_view = 0x7f0200ff;
        public static final int dialog_button = 0x7f020105;
        public static final int dlg_popup_root_view = 0x7f020108;
        public static final int dlg_popup_screenshot_detect_write_iv = 0x7f020109;
        public static final int error_layout = 0x7f020110;
        public static final int forever = 0x7f020134;
        public static final int frag_feed_write_done_tv = 0x7f020135;
        public static final int frag_feed_write_layout = 0x7f020136;
        public static final int frag_feed_write_rv = 0x7f020137;
        public static final int frag_feed_write_test_container = 0x7f020138;
        public static final int frag_feed_write_title_tv = 0x7f020139;
        public static final int header_title = 0x7f02013c;
        public static final int icon = 0x7f020141;
        public static final int icon_group = 0x7f020142;
        public static final int indicator = 0x7f020148;
        public static final int info = 0x7f020149;
        public static final int italic = 0x7f02014b;
        public static final int item_feed_write_body_edit_tv = 0x7f02014c;
        public static final int item_feed_write_photo_iv = 0x7f02014d;
        public static final int item_feed_write_selected_board_iv = 0x7f02014e;
        public static final int item_feed_write_selected_board_tv = 0x7f02014f;
        public static final int item_feed_write_title_edit_tv = 0x7f020150;
        public static final int item_touch_helper_previous_elevation = 0x7f020151;
        public static final int left_container = 0x7f020154;
        public static final int line1 = 0x7f020156;
        public static final int line3 = 0x7f020157;
        public static final int message = 0x7f02015b;
        public static final int nng_attach_count = 0x7f020160;
        public static final int nng_attach_video = 0x7f020161;
        public static final int nng_buff_count = 0x7f020162;
        public static final int nng_comment_count = 0x7f020163;
        public static final int nng_create_at = 0x7f020164;
        public static final int nng_dlg_item_list = 0x7f020165;
        public static final int nng_image_pick = 0x7f020166;
        public static final int nng_image_thumb = 0x7f020167;
        public static final int nng_item_line_bottom = 0x7f020168;
        public static final int nng_list_header = 0x7f020169;
        public static final int nng_nick_name = 0x7f02016a;
        public static final int nng_recycler_view = 0x7f02016b;
        public static final int nng_refresh_layout = 0x7f02016c;
        public static final int nng_swipe_refresh_layout = 0x7f02016d;
        public static final int nng_thumb_outline = 0x7f02016e;
        public static final int nng_title_text = 0x7f02016f;
        public static final int nng_webview = 0x7f020170;
        public static final int normal = 0x7f020172;
        public static final int notification_background = 0x7f020173;
        public static final int notification_main_column = 0x7f020174;
        public static final int notification_main_column_container = 0x7f020175;
        public static final int pager_layout = 0x7f02017b;
        public static final int progress_bar = 0x7f02017e;
        public static final int progress_bg = 0x7f02017f;
        public static final int right_container = 0x7f020185;
        public static final int right_icon = 0x7f020186;
        public static final int right_side = 0x7f020187;
        public static final int root = 0x7f020188;
        public static final int root_view = 0x7f020189;
        public static final int tag_accessibility_actions = 0x7f0201b0;
        public static final int tag_accessibility_clickable_spans = 0x7f0201b1;
        public static final int tag_accessibility_heading = 0x7f0201b2;
        public static final int tag_accessibility_pane_title = 0x7f0201b3;
        public static final int tag_screen_reader_focusable = 0x7f0201b7;
        public static final int tag_transition_group = 0x7f0201b9;
        public static final int tag_unhandled_key_event_manager = 0x7f0201ba;
        public static final int tag_unhandled_key_listeners = 0x7f0201bb;
        public static final int text = 0x7f0201be;
        public static final int text2 = 0x7f0201bf;
        public static final int time = 0x7f0201c2;
        public static final int title = 0x7f0201c3;
        public static final int titleView = 0x7f0201c5;
        public static final int value = 0x7f0201dd;
    }

    public static final class integer {
        public static final int nng_progress_duration = 0x7f0e0006;
        public static final int status_bar_notification_info_maxnum = 0x7f0e0007;
    }

    public static final class layout {
        public static final int common_dialog_js_prompt = 0x7f100061;
        public static final int common_dialog_list_layout = 0x7f100062;
        public static final int common_dialog_listitem_layout = 0x7f100063;
        public static final int common_dialog_progress = 0x7f100064;
        public static final int common_dialog_simple_layout = 0x7f100065;
        public static final int common_view_api_error = 0x7f100066;
        public static final int custom_dialog = 0x7f100067;
        public static final int dlg_popup_screenshot_detect = 0x7f100068;
        public static final int item_feed_write_body = 0x7f100072;
        public static final int item_feed_write_not_suppurt = 0x7f100073;
        public static final int item_feed_write_select_board = 0x7f100074;
        public static final int item_feed_write_title = 0x7f100075;
        public static final int item_feed_write_upload_photo = 0x7f100076;
        public static final int nng_frag_feed_list = 0x7f100077;
        public static final int nng_frag_feed_list_item = 0x7f100078;
        public static final int nng_frag_feed_write = 0x7f100079;
        public static final int nng_frag_feed_write_test = 0x7f10007a;
        public static final int nng_frag_main = 0x7f10007b;
        public static final int nng_frag_pager = 0x7f10007c;
        public static final int nng_frag_webview = 0x7f10007d;
        public static final int nng_popup_frame = 0x7f10007e;
        public static final int nng_webview_popup_frame = 0x7f10007f;
        public static final int notification_action = 0x7f100080;
        public static final int notification_action_tombstone = 0x7f100081;
        public static final int notification_template_custom_big = 0x7f100088;
        public static final int notification_template_icon_group = 0x7f100089;
        public static final int notification_template_part_chronometer = 0x7f10008d;
        public static final int notification_template_part_time = 0x7f10008e;
    }

    public static final class string {
        public static final int api_error_auth_message = 0x7f04005e;
        public static final int api_error_default_message = 0x7f04005f;
        public static final int api_error_delete_message = 0x7f040060;
        public static final int api_error_unknown_message = 0x7f040061;
        public static final int common_dialog_cancel = 0x7f040082;
        public static final int common_dialog_confirm = 0x7f040083;
        public static final int common_dialog_later = 0x7f040084;
        public static final int common_dialog_no = 0x7f040085;
        public static final int common_dialog_ok = 0x7f040086;
        public static final int common_dialog_settings = 0x7f040087;
        public static final int common_js_dialog_before_unload = 0x7f040097;
        public static final int common_js_dialog_before_unload_negative_button = 0x7f040098;
        public static final int common_js_dialog_before_unload_positive_button = 0x7f040099;
        public static final int common_js_dialog_before_unload_title = 0x7f04009a;
        public static final int common_js_title = 0x7f04009b;
        public static final int common_js_title_default = 0x7f04009c;
        public static final int common_msg_error_upload_file_failed = 0x7f04009d;
        public static final int common_msg_no_app_for_uri = 0x7f04009e;
        public static final int common_msg_wrong_uri_scheme_format = 0x7f04009f;
        public static final int common_permission_grant_success = 0x7f0400a1;
        public static final int common_permission_webview_deny_camera = 0x7f0400a2;
        public static final int common_permission_webview_deny_mic = 0x7f0400a3;
        public static final int common_permission_webview_deny_storage = 0x7f0400a4;
        public static final int common_permission_webview_grant_camera = 0x7f0400a5;
        public static final int common_permission_webview_grant_mic = 0x7f0400a6;
        public static final int common_permission_webview_grant_storage = 0x7f0400a7;
        public static final int feed_write_done = 0x7f0400b4;
        public static final int feed_write_item_body_hint = 0x7f0400b5;
        public static final int feed_write_item_select_board_desc = 0x7f0400b6;
        public static final int feed_write_item_title_hint = 0x7f0400b7;
        public static final int feed_write_title = 0x7f0400b8;
        public static final int retry = 0x7f0400e3;
        public static final int status_bar_notification_info_overflow = 0x7f0400eb;
    }

    public static final class style {
        public static final int CustomDialog_Animation = 0x7f0500ac;
        public static final int DialogStyle = 0x7f0500ad;
        public static final int TextAppearance_Compat_Notification = 0x7f0500fa;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0500fb;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0500fd;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f050100;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f050102;
        public static final int Theme_NNG_Android = 0x7f050120;
        public static final int Theme_NNG_Android_Translucent = 0x7f050121;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f050175;
        public static final int Widget_Compat_NotificationActionText = 0x7f050176;
    }

    public static final class styleable {
        public static final int AspectRatio_aspect = 0x00000000;
        public static final int AspectRatio_disableAspectRatio = 0x00000001;
        public static final int AspectRatio_horizontalRatio = 0x00000002;
        public static final int AspectRatio_maxAspectHeight = 0x00000003;
        public static final int AspectRatio_maxAspectWidth = 0x00000004;
        public static final int AspectRatio_verticalRatio = 0x00000005;
        public static final int[] AspectRatio = { 0x7f0a0069, 0x7f0a00c3, 0x7f0a00f3, 0x7f0a011c, 0x7f0a011d, 0x7f0a018a };

        public static final int ColorStateListItem_alpha = 0x00000000;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000002;
        public static final int ColorStateListItem_lStar = 0x00000003;
        public static final int[] ColorStateListItem = { 0x7f0a0065, 0x0101031f, 0x010101a5, 0x7f0a0100 };

        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000001;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000003;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000004;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int[] FontFamilyFont = { 0x01010532, 0x0101053f, 0x01010570, 0x01010533, 0x0101056f, 0x7f0a00e0, 0x7f0a00ea, 0x7f0a00eb, 0x7f0a00ec, 0x7f0a0188 };

        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static final int FontFamily_fontProviderPackage = 0x00000005;
        public static final int FontFamily_fontProviderQuery = 0x00000006;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static final int[] FontFamily = { 0x7f0a00e2, 0x7f0a00e3, 0x7f0a00e4, 0x7f0a00e5, 0x7f0a00e6, 0x7f0a00e7, 0x7f0a00e8, 0x7f0a00e9 };

        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };

        public static final int GradientColor_android_centerColor = 0x00000000;
        public static final int GradientColor_android_centerX = 0x00000001;
        public static final int GradientColor_android_centerY = 0x00000002;
        public static final int GradientColor_android_endColor = 0x00000003;
        public static final int GradientColor_android_endX = 0x00000004;
        public static final int GradientColor_android_endY = 0x00000005;
        public static final int GradientColor_android_gradientRadius = 0x00000006;
        public static final int GradientColor_android_startColor = 0x00000007;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x0000000a;
        public static final int GradientColor_android_type = 0x0000000b;
        public static final int[] GradientColor = { 0x0101020b, 0x010101a2, 0x010101a3, 0x0101019e, 0x01010512, 0x01010513, 0x010101a4, 0x0101019d, 0x01010510, 0x01010511, 0x01010201, 0x010101a1 };

        public static final int RecyclerView_android_clipToPadding = 0x00000000;
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000002;
        public static final int RecyclerView_fastScrollEnabled = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
        public static final int RecyclerView_layoutManager = 0x00000008;
        public static final int RecyclerView_reverseLayout = 0x00000009;
        public static final int RecyclerView_spanCount = 0x0000000a;
        public static final int RecyclerView_stackFromEnd = 0x0000000b;
        public static final int[] RecyclerView = { 0x010100eb, 0x010100f1, 0x010100c4, 0x7f0a00da, 0x7f0a00db, 0x7f0a00dc, 0x7f0a00dd, 0x7f0a00de, 0x7f0a0103, 0x7f0a013d, 0x7f0a014b, 0x7f0a0151 };

        public static final int RoundRect_corner_radius = 0x00000000;
        public static final int RoundRect_default_background = 0x00000001;
        public static final int[] RoundRect = { 0x7f0a00bc, 0x7f0a00bf };

        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00000000;
        public static final int[] SwipeRefreshLayout = { 0x7f0a015b };

        public static final int ViewPager2_android_orientation = 0x00000000;
        public static final int[] ViewPager2 = { 0x010100c4 };
    }

    public static final class xml {
        public static final int file_provider_config = 0x7f060003;
        public static final int network_security_config = 0x7f060008;
    }

}
