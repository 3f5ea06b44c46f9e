package com.garmelia;

public final class R {
    public static final class anim {
        public static final int anim_in=0x7f040000;
        public static final int anim_out=0x7f040001;
        public static final int animation_ent=0x7f040002;
        public static final int animation_enter=0x7f040003;
        public static final int animation_leave=0x7f040004;
        public static final int down_from_top=0x7f040005;
        public static final int fadein=0x7f040006;
        public static final int fadeout=0x7f040007;
        public static final int slide_in_left=0x7f040008;
        public static final int slide_in_right=0x7f040009;
        public static final int slide_out_down=0x7f04000a;
        public static final int slide_out_left=0x7f04000b;
        public static final int slide_out_right=0x7f04000c;
        public static final int slide_out_up=0x7f04000d;
        public static final int slide_up_dialog=0x7f04000e;
        public static final int sliding_in_up=0x7f04000f;
        public static final int up_from_bottom=0x7f040010;
    }
    public static final class array {
        public static final int icons=0x7f090001;
        public static final int titles=0x7f090000;
    }
    public static final class attr {
        public static final int fab_addButtonColorNormal=0x7f010009;
        public static final int fab_addButtonColorPressed=0x7f010008;
        public static final int fab_addButtonPlusIconColor=0x7f01000b;
        public static final int fab_addButtonSize=0x7f01000a;
        public static final int fab_addButtonStrokeVisible=0x7f01000c;
        public static final int fab_colorDisabled=0x7f010001;
        public static final int fab_colorNormal=0x7f010002;
        public static final int fab_colorPressed=0x7f010000;
        public static final int fab_expandDirection=0x7f01000f;
        public static final int fab_icon=0x7f010003;
        public static final int fab_labelStyle=0x7f01000d;
        public static final int fab_labelsPosition=0x7f01000e;
        public static final int fab_plusIconColor=0x7f010007;
        public static final int fab_size=0x7f010004;
        public static final int fab_stroke_visible=0x7f010006;
        public static final int fab_title=0x7f010005;
    }
    public static final class color {
        public static final int actionbar=0x7f070000;
        public static final int actionbar_background=0x7f070001;
        public static final int background=0x7f070003;
        public static final int black_semi_transparent=0x7f070002;
        public static final int blue_semi_transparent=0x7f070009;
        public static final int blue_semi_transparent_pressed=0x7f07000a;
        public static final int half_black=0x7f070004;
        public static final int pink=0x7f070007;
        public static final int pink_pressed=0x7f070008;
        public static final int white=0x7f070005;
        public static final int white_pressed=0x7f070006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05000a;
        public static final int activity_vertical_margin=0x7f05000b;
        public static final int fab_actions_spacing=0x7f050008;
        public static final int fab_icon_size=0x7f050002;
        public static final int fab_labels_margin=0x7f050009;
        public static final int fab_plus_icon_size=0x7f050003;
        public static final int fab_plus_icon_stroke=0x7f050004;
        public static final int fab_shadow_offset=0x7f050005;
        public static final int fab_shadow_radius=0x7f050006;
        public static final int fab_size_mini=0x7f050001;
        public static final int fab_size_normal=0x7f050000;
        public static final int fab_stroke_width=0x7f050007;
    }
    public static final class drawable {
        public static final int ab_logo=0x7f020000;
        public static final int abb=0x7f020001;
        public static final int actionbar_space_between_icon_and_title=0x7f020002;
        public static final int add_file1=0x7f020003;
        public static final int add_fille=0x7f020004;
        public static final int add_filles=0x7f020005;
        public static final int add_icon=0x7f020006;
        public static final int add_screenshot_add_instrctn=0x7f020007;
        public static final int add_share_file=0x7f020008;
        public static final int ap_add_file=0x7f020009;
        public static final int ap_add_file_filled=0x7f02000a;
        public static final int ap_drawer=0x7f02000b;
        public static final int garmelia_menu=0x7f02000c;
        public static final int aw_about=0x7f02000d;
        public static final int aw_add_file=0x7f02000e;
        public static final int aw_banner=0x7f02000f;
        public static final int aw_blank_heart=0x7f020010;
        public static final int aw_contact=0x7f020011;
        public static final int aw_drawer_menu=0x7f020012;
        public static final int aw_dwnld_more=0x7f020013;
        public static final int aw_feedback=0x7f020014;
        public static final int aw_heart_empty=0x7f020015;
        public static final int aw_heart_filled=0x7f020016;
        public static final int aw_logo=0x7f020017;
        public static final int aw_rate=0x7f020018;
        public static final int aw_rate_us=0x7f020019;
        public static final int aw_rock_heart=0x7f02001a;
        public static final int aw_rq_device=0x7f02001b;
        public static final int aw_save=0x7f02001c;
        public static final int aw_save_file=0x7f02001d;
        public static final int aw_share=0x7f02001e;
        public static final int aw_share_app=0x7f02001f;
        public static final int aw_share_file=0x7f020020;
        public static final int aw_support=0x7f020021;
        public static final int banner_app_wrap=0x7f020022;
        public static final int blank_strip=0x7f020023;
        public static final int curve=0x7f020024;
        public static final int curves=0x7f020025;
        public static final int dwnld_more_screens_instrcnt=0x7f020026;
        public static final int et_bg_cntct=0x7f020027;
        public static final int fab_bg_mini=0x7f020028;
        public static final int fab_bg_normal=0x7f020029;
        public static final int fab_label_background=0x7f02002a;
        public static final int fav_frame=0x7f02002b;
        public static final int file=0x7f02002c;
        public static final int file_=0x7f02002d;
        public static final int file__=0x7f02002e;
        public static final int fnised_instrctn=0x7f02002f;
        public static final int g_nexus=0x7f020030;
        public static final int gduduud=0x7f020031;
        public static final int google_mobile=0x7f020032;
        public static final int google_nexus_5_1_=0x7f020033;
        public static final int google_nexus_5_1___1=0x7f020034;
        public static final int heart_=0x7f020035;
        public static final int heart__=0x7f020036;
        public static final int hhh=0x7f020037;
        public static final int ic_app_wrap=0x7f020038;
        public static final int ic_app_wrap_ab=0x7f020039;
        public static final int ic_drawer=0x7f02003a;
        public static final int ic_launcher=0x7f02003b;
        public static final int icon_garmelia=0x7f02003c;
        public static final int icon_copy=0x7f02003d;
        public static final int icon_fav=0x7f02003e;
        public static final int icon_heart=0x7f02003f;
        public static final int icon_menu=0x7f020040;
        public static final int icon_nexus_5=0x7f020041;
        public static final int image_layout=0x7f020042;
        public static final int list_bg=0x7f020043;
        public static final int menu_icn=0x7f020044;
        public static final int menu_icon=0x7f020045;
        public static final int my_image=0x7f020046;
        public static final int new_curve=0x7f020047;
        public static final int new_curve_=0x7f020048;
        public static final int new_file=0x7f020049;
        public static final int new_heart_blue=0x7f02004a;
        public static final int new_heart_icon=0x7f02004b;
        public static final int new_heart_image=0x7f02004c;
        public static final int rounded_button=0x7f02004d;
        public static final int sample=0x7f02004e;
        public static final int save_file=0x7f02004f;
        public static final int save_image=0x7f020050;
        public static final int screenshot_garmelia=0x7f020051;
        public static final int select_instruction=0x7f020052;
        public static final int shadow_image_button=0x7f020053;
        public static final int share=0x7f020054;
        public static final int share_app=0x7f020055;
        public static final int share_file=0x7f020056;
        public static final int splash_screen_garmelia=0x7f020057;
        public static final int text_bg=0x7f020058;
    }
    public static final class id {
        public static final int ab_menu=0x7f06004c;
        public static final int all_device_list=0x7f06003f;
        public static final int btm_lay=0x7f060019;
        public static final int btn_about=0x7f060016;
        public static final int btn_add_screenshot=0x7f060030;
        public static final int btn_blue_line=0x7f060018;
        public static final int btn_cntct=0x7f060028;
        public static final int btn_contact=0x7f06000c;
        public static final int btn_dwnld_device=0x7f060040;
        public static final int btn_instrct1=0x7f06002d;
        public static final int btn_instrct2=0x7f06003b;
        public static final int btn_instrct3=0x7f06003e;
        public static final int btn_instrct4=0x7f06002b;
        public static final int btn_rate=0x7f060014;
        public static final int btn_requestdevice=0x7f06000a;
        public static final int btn_rq_dvs=0x7f060039;
        public static final int btn_save_screenshot=0x7f060031;
        public static final int btn_share_screenshot=0x7f060032;
        public static final int btn_share_this_app=0x7f06000e;
        public static final int btn_shre_screenshot=0x7f060034;
        public static final int btn_support=0x7f060012;
        public static final int chbox_dwnld_device=0x7f06004b;
        public static final int down=0x7f060006;
        public static final int drawer_layout=0x7f060041;
        public static final int et__email_rq_dvs=0x7f060036;
        public static final int et__lname_cntct=0x7f060025;
        public static final int et_brand_name_rq_dvs=0x7f060038;
        public static final int et_dvs_name_rq_dvs=0x7f060037;
        public static final int et_email_cntct=0x7f060026;
        public static final int et_fname_cntct=0x7f060024;
        public static final int et_lv_cmnt_cntct=0x7f060027;
        public static final int et_name_rq_dvs=0x7f060035;
        public static final int fab_expand_menu_button=0x7f060000;
        public static final int fab_label=0x7f060001;
        public static final int frame_container=0x7f060042;
        public static final int google_nexus_5=0x7f06002e;
        public static final int icon=0x7f060045;
        public static final int imageView1=0x7f06001b;
        public static final int image_fav=0x7f060033;
        public static final int img_bnt_about=0x7f060017;
        public static final int img_bnt_contact=0x7f06000d;
        public static final int img_bnt_rate=0x7f060015;
        public static final int img_bnt_request_device=0x7f06000b;
        public static final int img_bnt_share_this_app=0x7f06000f;
        public static final int img_bnt_support=0x7f060013;
        public static final int img_fav_frame=0x7f060047;
        public static final int img_feedback=0x7f060022;
        public static final int img_instrction1=0x7f06002c;
        public static final int img_instrction2=0x7f06003a;
        public static final int img_instrction3=0x7f06003d;
        public static final int img_instrction4=0x7f06002a;
        public static final int img_reate_us=0x7f060020;
        public static final int img_share_this_app=0x7f060021;
        public static final int iv_dwnld_more=0x7f060048;
        public static final int left=0x7f060004;
        public static final int liner_ly_in1=0x7f060029;
        public static final int ly_rsf=0x7f06001f;
        public static final int main_wraper_aldevice=0x7f060049;
        public static final int mini=0x7f060002;
        public static final int mobile=0x7f06004a;
        public static final int multiple_actions_down2=0x7f06002f;
        public static final int myViewPager=0x7f06003c;
        public static final int normal=0x7f060003;
        public static final int relativeLayout1=0x7f060009;
        public static final int relativeLayout2=0x7f060011;
        public static final int relative_drawer=0x7f060043;
        public static final int right=0x7f060005;
        public static final int rl_ab=0x7f060008;
        public static final int separator_btn=0x7f060010;
        public static final int slider_list=0x7f060044;
        public static final int textView1=0x7f06001d;
        public static final int textView2=0x7f06001c;
        public static final int textView3=0x7f060023;
        public static final int title=0x7f060046;
        public static final int tv_tellato=0x7f06001a;
        public static final int tv_text_dscptn=0x7f06001e;
        public static final int up=0x7f060007;
    }
    public static final class layout {
        public static final int actiivity_actionbar_menu=0x7f030000;
        public static final int activity_aboutus=0x7f030001;
        public static final int activity_contactus=0x7f030002;
        public static final int activity_finished_instructon=0x7f030003;
        public static final int activity_first_instruction=0x7f030004;
        public static final int activity_google_nexus=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_request_newdevice=0x7f030007;
        public static final int activity_second_instruction=0x7f030008;
        public static final int activity_sliding=0x7f030009;
        public static final int activity_splash=0x7f03000a;
        public static final int activity_third_instruction=0x7f03000b;
        public static final int activty_test=0x7f03000c;
        public static final int alldevice_list=0x7f03000d;
        public static final int btn_add_screenshot=0x7f03000e;
        public static final int device_list=0x7f03000f;
        public static final int fragment_blue=0x7f030010;
        public static final int fragment_first=0x7f030011;
        public static final int fragment_green=0x7f030012;
        public static final int fragment_pink=0x7f030013;
        public static final int list_element=0x7f030014;
        public static final int list_iteam=0x7f030015;
        public static final int list_item=0x7f030016;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int hello=0x7f080003;
        public static final int hello_world=0x7f080001;
        public static final int imgdesc=0x7f080006;
        public static final int subtitle_text=0x7f080005;
        public static final int title_text=0x7f080004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0003;
        public static final int AppTheme=0x7f0a0000;
        public static final int Theme_Transparent=0x7f0a0001;
        public static final int menu_labels_style=0x7f0a0002;
    }
    public static final class styleable {
        /** 

         Attrs for FloatingActionButton.

         <p>Includes the following attributes:</p>

         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <thead>
         <tr><th>Attribute</th><th>Description</th></tr>
         </thead>
         <tr><td><code>{@link #FloatingActionButton_fab_colorDisabled com.garmelia:fab_colorDisabled}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_colorNormal com.garmelia:fab_colorNormal}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_colorPressed com.garmelia:fab_colorPressed}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_icon com.garmelia:fab_icon}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_size com.garmelia:fab_size}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_stroke_visible com.garmelia:fab_stroke_visible}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionButton_fab_title com.garmelia:fab_title}</code></td><td></td></tr>
         </table>
         @see #FloatingActionButton_fab_colorDisabled
         @see #FloatingActionButton_fab_colorNormal
         @see #FloatingActionButton_fab_colorPressed
         @see #FloatingActionButton_fab_icon
         @see #FloatingActionButton_fab_size
         @see #FloatingActionButton_fab_stroke_visible
         @see #FloatingActionButton_fab_title
        */
        public static final int[] FloatingActionButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_colorPressed}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_colorPressed
        */
        public static final int FloatingActionButton_fab_colorPressed = 0;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_colorDisabled}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_colorDisabled
        */
        public static final int FloatingActionButton_fab_colorDisabled = 1;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_colorNormal}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_colorNormal
        */
        public static final int FloatingActionButton_fab_colorNormal = 2;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_icon}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_icon
        */
        public static final int FloatingActionButton_fab_icon = 3;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_size}
          attribute's value can be found in the {@link #FloatingActionButton} array.

          @attr name com.garmelia:fab_size
        */
        public static final int FloatingActionButton_fab_size = 4;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_title}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_title
        */
        public static final int FloatingActionButton_fab_title = 5;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_stroke_visible}
          attribute's value can be found in the {@link #FloatingActionButton} array.
          
          @attr name com.garmelia:fab_stroke_visible
        */
        public static final int FloatingActionButton_fab_stroke_visible = 6;
        /** 

         Attrs for FloatingActionsMenu.

         <p>Includes the following attributes:</p>

         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <thead>
         <tr><th>Attribute</th><th>Description</th></tr>
         </thead>
         <tr><td><code>{@link #FloatingActionsMenu_fab_addButtonColorNormal com.garmelia:fab_addButtonColorNormal}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_addButtonColorPressed com.garmelia:fab_addButtonColorPressed}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_addButtonPlusIconColor com.garmelia:fab_addButtonPlusIconColor}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_addButtonSize com.garmelia:fab_addButtonSize}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_addButtonStrokeVisible com.garmelia:fab_addButtonStrokeVisible}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_expandDirection com.garmelia:fab_expandDirection}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_labelStyle com.garmelia:fab_labelStyle}</code></td><td></td></tr>
         <tr><td><code>{@link #FloatingActionsMenu_fab_labelsPosition com.garmelia:fab_labelsPosition}</code></td><td></td></tr>
         </table>
         @see #FloatingActionsMenu_fab_addButtonColorNormal
         @see #FloatingActionsMenu_fab_addButtonColorPressed
         @see #FloatingActionsMenu_fab_addButtonPlusIconColor
         @see #FloatingActionsMenu_fab_addButtonSize
         @see #FloatingActionsMenu_fab_addButtonStrokeVisible
         @see #FloatingActionsMenu_fab_expandDirection
         @see #FloatingActionsMenu_fab_labelStyle
         @see #FloatingActionsMenu_fab_labelsPosition
        */
        public static final int[] FloatingActionsMenu = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_addButtonColorPressed}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.
          
          @attr name com.garmelia:fab_addButtonColorPressed
        */
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_addButtonColorNormal}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.
          
          @attr name com.garmelia:fab_addButtonColorNormal
        */
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_addButtonSize}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.

          @attr name com.garmelia:fab_addButtonSize
        */
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_addButtonPlusIconColor}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.
          
          @attr name com.garmelia:fab_addButtonPlusIconColor
        */
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_addButtonStrokeVisible}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.
          
          @attr name com.garmelia:fab_addButtonStrokeVisible
        */
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_labelStyle}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.
          
          @attr name com.garmelia:fab_labelStyle
        */
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_labelsPosition}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.

          @attr name com.garmelia:fab_labelsPosition
        */
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_expandDirection}
          attribute's value can be found in the {@link #FloatingActionsMenu} array.

          @attr name com.garmelia:fab_expandDirection
        */
        public static final int FloatingActionsMenu_fab_expandDirection = 7;
        /** 

         Attrs for AddFloatingActionButton.

         <p>Includes the following attributes:</p>

         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <thead>
         <tr><th>Attribute</th><th>Description</th></tr>
         </thead>
         <tr><td><code>{@link #AddFloatingActionButton_fab_plusIconColor com.garmelia:fab_plusIconColor}</code></td><td></td></tr>
         </table>
         @see #AddFloatingActionButton_fab_plusIconColor
        */
        public static final int[] AddFloatingActionButton = {
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.garmelia.R.attr#fab_plusIconColor}
          attribute's value can be found in the {@link #AddFloatingActionButton} array.
          
          @attr name com.garmelia:fab_plusIconColor
        */
        public static final int AddFloatingActionButton_fab_plusIconColor = 0;
    };
}
