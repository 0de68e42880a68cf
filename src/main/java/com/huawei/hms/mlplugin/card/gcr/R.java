package com.huawei.hms.mlplugin.card.gcr;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 0x7f030001;

        private array() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f06019c;
        public static final int emui_color_gray_10 = 0x7f06019d;
        public static final int emui_color_gray_7 = 0x7f0601a3;
        public static final int mlkit_gcr_colorAccent = 0x7f06076a;
        public static final int mlkit_gcr_colorPrimary = 0x7f06076b;
        public static final int mlkit_gcr_colorPrimaryDark = 0x7f06076c;
        public static final int mlkit_gcr_emui_functional_blue = 0x7f06076d;
        public static final int mlkit_gcr_frame_color = 0x7f06076e;
        public static final int mlkit_gcr_tips_color = 0x7f06076f;
        public static final int mlkit_gcr_viewfinder_mask = 0x7f060770;

        private color() {
        }
    }

    public static final class dimen {
        public static final int emui_master_body_2 = 0x7f07013c;
        public static final int emui_master_subtitle = 0x7f070146;
        public static final int margin_l = 0x7f070556;
        public static final int margin_m = 0x7f070557;
        public static final int margin_xs = 0x7f07055a;
        public static final int mlkit_gcr_ele_side_length = 0x7f070583;
        public static final int mlkit_gcr_line_draw_width =  mlkit_gcr_ele_side_length + 1;
        public static final int mlkit_gcr_line_speed =  mlkit_gcr_ele_side_length + 2;
        public static final int mlkit_gcr_line_width =  mlkit_gcr_ele_side_length + 3;
        public static final int mlkit_gcr_tips_font_size =  mlkit_gcr_ele_side_length + 4;
        public static final int mlkit_gcr_torch_font_size =  mlkit_gcr_ele_side_length + 5;
        public static final int mlkit_gcr_torch_margin_top =  mlkit_gcr_ele_side_length + 6;
        public static final int mlkit_gcr_torch_tips_margin_top =  mlkit_gcr_ele_side_length + 7;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mlkit_apk = 0x7f0805c0;
        public static final int mlkit_gcr_back_arrow = mlkit_apk + 1;
        public static final int mlkit_gcr_photo =  mlkit_apk + 2;
        public static final int mlkit_gcr_scan_line_portrait =  mlkit_apk + 3;
        public static final int mlkit_gcr_torch_off =  mlkit_apk + 4;
        public static final int mlkit_gcr_torch_on =  mlkit_apk + 5;
        public static final int upsdk_cancel_bg = 0x7f08064b;
        public static final int upsdk_cancel_normal = upsdk_cancel_bg + 1;
        public static final int upsdk_cancel_pressed_bg =  upsdk_cancel_bg + 2;
        public static final int upsdk_third_download_bg =  upsdk_cancel_bg + 3;

        private drawable() {
        }
    }

    public static final class id {
        public static final int IDpreview_view = 0x7f0a0005;
        public static final int action = 0x7f0a004c;
        public static final int allsize_textview = 0x7f0a007b;
        public static final int appsize_textview = 0x7f0a0088;
        public static final int cancel_bg = 0x7f0a0117;
        public static final int cancel_imageview = 0x7f0a0119;
        public static final int content_layout = 0x7f0a01be;
        public static final int content_textview = 0x7f0a01c1;
        public static final int divider = 0x7f0a027b;
        public static final int enable_service_text = 0x7f0a02af;
        public static final int fl_id = 0x7f0a0361;
        public static final int mlkit_camera_auto_focus = 0x7f0a05aa;
        public static final int mlkit_camera_ha_quit = 0x7f0a05ab;
        public static final int mlkit_camera_picture_ha_begin = 0x7f0a05ac;
        public static final int mlkit_camera_picture_ha_end = 0x7f0a05ad;
        public static final int mlkit_camera_preview_ha_begin = 0x7f0a05ae;
        public static final int mlkit_camera_preview_ha_end = 0x7f0a05af;
        public static final int mlkit_gcr_auto_focus = 0x7f0a05b0;
        public static final int mlkit_gcr_decode_failed = 0x7f0a05b1;
        public static final int mlkit_gcr_decode_photo = 0x7f0a05b2;
        public static final int mlkit_gcr_decode_preview = 0x7f0a05b3;
        public static final int mlkit_gcr_decode_succeeded = 0x7f0a05b4;
        public static final int mlkit_gcr_quit = 0x7f0a05b5;
        public static final int mlkit_gcr_rec_failed = 0x7f0a05b6;
        public static final int mlkit_gcr_restart_preview = 0x7f0a05b7;
        public static final int name_layout = 0x7f0a05e8;
        public static final int name_textview = 0x7f0a05e9;
        public static final int scroll_layout = 0x7f0a07c8;
        public static final int size_layout = 0x7f0a0833;
        public static final int third_app_dl_progress_text = 0x7f0a08d3;
        public static final int third_app_dl_progressbar = 0x7f0a08d4;
        public static final int third_app_warn_text = 0x7f0a08d5;
        public static final int version_layout = 0x7f0a0a4d;
        public static final int version_textview = 0x7f0a0a4f;

        private id() {
        }
    }

    public static final class integer {
        public static final int mlkit_gcr_tips_bottom_margin = 0x7f0b0046;
        public static final int mlkit_gcr_tips_left_margin = mlkit_gcr_tips_bottom_margin + 1;
        public static final int mlkit_gcr_tips_right_margin = mlkit_gcr_tips_bottom_margin + 2;
        public static final int mlkit_gcr_tips_top_margin = mlkit_gcr_tips_bottom_margin + 3;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0d002a;
        public static final int idcardpreview = 0x7f0d01b7;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0d0302;
        public static final int upsdk_ota_update_view = upsdk_app_dl_progress_dialog + 1;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f12007a;
        public static final int hms_apk_not_installed_hints = 0x7f12028c;
        public static final int hms_bindfaildlg_message = 0x7f12028d;
        public static final int hms_bindfaildlg_title = 0x7f12028e;
        public static final int hms_confirm = 0x7f12028f;
        public static final int hms_is_spoof = 0x7f120291;
        public static final int hms_spoof_hints = 0x7f120295;
        public static final int mlkit_gcr_card_front_tips = 0x7f120383;
        public static final int networkkit_httpdns_domain = 0x7f1203d4;
        public static final int spec_ip_0 = 0x7f1205e6;
        public static final int spec_ip_1 = 0x7f1205e7;
        public static final int spec_ip_2 = 0x7f1205e8;
        public static final int upsdk_app_download_info_new = 0x7f12064d;
        public static final int upsdk_app_size = 0x7f12064f;
        public static final int upsdk_app_version = 0x7f120650;
        public static final int upsdk_cancel = 0x7f120652;
        public static final int upsdk_checking_update_prompt = 0x7f120653;
        public static final int upsdk_choice_update = 0x7f120654;
        public static final int upsdk_detail = 0x7f120655;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f120657;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f120659;
        public static final int upsdk_ota_app_name = 0x7f12065a;
        public static final int upsdk_ota_cancel = 0x7f12065b;
        public static final int upsdk_ota_force_cancel_new = 0x7f12065c;
        public static final int upsdk_ota_notify_updatebtn = 0x7f12065d;
        public static final int upsdk_ota_title = 0x7f12065e;
        public static final int upsdk_storage_utils = 0x7f12065f;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f120660;
        public static final int upsdk_third_app_dl_install_failed = 0x7f120661;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f120662;
        public static final int upsdk_update_check_no_new_version = 0x7f120663;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f130110;

        private style() {
        }
    }
}
