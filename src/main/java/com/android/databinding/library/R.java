package com.android.databinding.library;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 2130903283;
        public static final int fontProviderAuthority = 2130903285;
        public static final int fontProviderCerts = 2130903286;
        public static final int fontProviderFetchStrategy = 2130903287;
        public static final int fontProviderFetchTimeout = 2130903288;
        public static final int fontProviderPackage = 2130903289;
        public static final int fontProviderQuery = 2130903290;
        public static final int fontStyle = 2130903291;
        public static final int fontWeight = 2130903293;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131034294;
        public static final int notification_icon_bg_color = 2131034295;
        public static final int ripple_material_light = 2131034327;
        public static final int secondary_text_default_material_light = 2131034329;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131099739;
        public static final int compat_button_inset_vertical_material = 2131099740;
        public static final int compat_button_padding_horizontal_material = 2131099741;
        public static final int compat_button_padding_vertical_material = 2131099742;
        public static final int compat_control_corner_material = 2131099743;
        public static final int notification_action_icon_size = 2131099862;
        public static final int notification_action_text_size = 2131099863;
        public static final int notification_big_circle_margin = 2131099864;
        public static final int notification_content_margin_start = 2131099865;
        public static final int notification_large_icon_height = 2131099866;
        public static final int notification_large_icon_width = 2131099867;
        public static final int notification_main_column_padding_top = 2131099868;
        public static final int notification_media_narrow_margin = 2131099869;
        public static final int notification_right_icon_size = 2131099870;
        public static final int notification_right_side_padding_top = 2131099871;
        public static final int notification_small_icon_background_padding = 2131099872;
        public static final int notification_small_icon_size_as_large = 2131099873;
        public static final int notification_subtext_size = 2131099874;
        public static final int notification_top_pad = 2131099875;
        public static final int notification_top_pad_large_text = 2131099876;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131165495;
        public static final int notification_bg = 2131165496;
        public static final int notification_bg_low = 2131165497;
        public static final int notification_bg_low_normal = 2131165498;
        public static final int notification_bg_low_pressed = 2131165499;
        public static final int notification_bg_normal = 2131165500;
        public static final int notification_bg_normal_pressed = 2131165501;
        public static final int notification_icon_background = 2131165502;
        public static final int notification_template_icon_bg = 2131165503;
        public static final int notification_template_icon_low_bg = 2131165504;
        public static final int notification_tile_bg = 2131165505;
        public static final int notify_panel_notification_icon_bg = 2131165506;
    }

    public static final class id {
        public static final int action_container = 2131230893;
        public static final int action_divider = 2131230895;
        public static final int action_image = 2131230896;
        public static final int action_text = 2131230906;
        public static final int actions = 2131230907;
        public static final int async = 2131230936;
        public static final int blocking = 2131230953;
        public static final int chronometer = 2131231000;
        public static final int dataBinding = 2131231041;
        public static final int forever = 2131231170;
        public static final int icon = 2131231195;
        public static final int icon_group = 2131231198;
        public static final int info = 2131231210;
        public static final int italic = 2131231217;
        public static final int line1 = 2131231247;
        public static final int line3 = 2131231248;
        public static final int normal = 2131231308;
        public static final int notification_background = 2131231318;
        public static final int notification_main_column = 2131231319;
        public static final int notification_main_column_container = 2131231320;
        public static final int right_icon = 2131231416;
        public static final int right_side = 2131231417;
        public static final int text = 2131231658;
        public static final int text2 = 2131231659;
        public static final int time = 2131231680;
        public static final int title = 2131231681;

        private id() {}
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131296275;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131427490;
        public static final int notification_action_tombstone = 2131427491;
        public static final int notification_template_custom_big = 2131427498;
        public static final int notification_template_icon_group = 2131427499;
        public static final int notification_template_part_chronometer = 2131427503;
        public static final int notification_template_part_time = 2131427504;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131624038;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131689759;
        public static final int TextAppearance_Compat_Notification_Info = 2131689760;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689762;
        public static final int TextAppearance_Compat_Notification_Time = 2131689765;
        public static final int TextAppearance_Compat_Notification_Title = 2131689767;
        public static final int Widget_Compat_NotificationActionContainer = 2131689938;
        public static final int Widget_Compat_NotificationActionText = 2131689939;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { 2130903285, 2130903286,
                2130903287, 2130903288, 2130903289, 2130903290 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 16844082, 16844083,
                16844095, 16844143, 16844144, 2130903283, 2130903291, 2130903292,
                2130903293, 2130903645 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
