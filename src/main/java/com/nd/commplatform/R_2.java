/*
 * Maps symbolic names to the int IDs that the Android resource system uses, with one nested class
 * per resource kind, so code can pass R_2.string.x, R_2.layout.y and so on to platform lookups
 * such as getString, setContentView or findViewById. Every int constant outside styleable uses the
 * 0xPPTTEEEE packing: 0x7f in the top byte for the app's own package, a type byte shared by all
 * entries of one nested class, and a 16-bit entry index. There is no state and no call order; each
 * constant is final and is read directly. The styleable arrays bundle attr IDs, and their index
 * constants are positions in those arrays, so the two have to stay in step.
 */
package com.nd.commplatform;

/**
 * Holds only nested classes of constants, and the shown code never creates an instance. Every int
 * field is a compile-time constant, so Java copies its value into each class that reads it; a
 * changed ID here reaches only callers that are recompiled. A value that no longer matches the
 * app's resource table makes a lookup find some other resource or throw
 * Resources.NotFoundException.
 */
public final class R_2 {
    /**
     * Animation resource IDs, type byte 0x04, ten entries numbered 0x0000 to 0x0009 in listing
     * order. Load one with AnimationUtils.loadAnimation(context, R_2.anim.zoom_in), which reads
     * the resource the ID points at. Example: push_left_out is 0x7f040003, which is package 0x7f,
     * type 0x04, entry 3.
     */
    public static final class anim {
        /**
         * control_invisible (entry 0) and control_visible (entry 1) are two separate animations; a
         * caller that toggles visibility picks one per call and nothing here ties them together.
         */
        public static final int control_invisible=0x7f040000;
        public static final int control_visible=0x7f040001;
        /**
         * The four push_* IDs run consecutively from 0x7f040002 to 0x7f040005, alternating in and
         * out. No code here pairs an in animation with an out one, so a caller that needs a pair,
         * for instance for overridePendingTransition(enter, exit), passes both itself.
         */
        public static final int push_left_in=0x7f040002;
        public static final int push_left_out=0x7f040003;
        public static final int push_right_in=0x7f040004;
        public static final int push_right_out=0x7f040005;
        /**
         * rotate_in and rotate_out hold entries 6 and 7; swapping the two constants would swap the
         * animations at every call site after recompiling.
         */
        public static final int rotate_in=0x7f040006;
        public static final int rotate_out=0x7f040007;
        /**
         * zoom_in and zoom_out are entries 8 and 9, the highest anim IDs. An entry added to this
         * class works only if the resource table holds the same ID for the same name.
         */
        public static final int zoom_in=0x7f040008;
        public static final int zoom_out=0x7f040009;
    }
    /**
     * Array resource IDs, type byte 0x0c, seven entries 0x0000 to 0x0006. The listing is
     * alphabetical but the numbering is not: local_video_option is listed first yet holds entry 2,
     * so an ID cannot be inferred from where a name sits. Read one with the Resources getter that
     * matches how the array is declared, for example getStringArray for a string array.
     */
    public static final class array {
        /**
         * 0x7f0c0002 splits into package 0x7f, type 0x0c and entry 2; the lookup returns the whole
         * array, and items are then picked by index in the returned Java array.
         */
        public static final int local_video_option=0x7f0c0002;
        /**
         * order_album_option is entry 0 (0x7f0c0000) and order_video_option entry 1, so both come
         * before local_video_option in the numbering even though they are listed after it.
         */
        public static final int order_album_option=0x7f0c0000;
        public static final int order_video_option=0x7f0c0001;
        /**
         * other_directory_option is entry 3 and sits between the local and the other_video arrays
         * in the numbering.
         */
        public static final int other_directory_option=0x7f0c0003;
        public static final int other_video_option=0x7f0c0004;
        /**
         * other_video_option (entry 4) and other_video_option_dec (entry 5) are separate arrays.
         * Nothing here links their lengths, so a caller that indexes one with a position taken
         * from the other relies on the two resources having matching sizes.
         */
        public static final int other_video_option_dec=0x7f0c0005;
        /**
         * pwd_question is the last array entry, 0x7f0c0006. An index past the end of the returned
         * Java array throws ArrayIndexOutOfBoundsException, so callers bound their index by the
         * array length.
         */
        public static final int pwd_question=0x7f0c0006;
    }
    /**
     * Attribute IDs, type byte 0x01, twenty entries that together cover 0x0000 through 0x0013 with
     * no gaps. They identify attributes and are not attribute values. In the shown code their only
     * use is as elements of the styleable arrays below, where attrs 0x00 to 0x09, 0x0a to 0x0e and
     * 0x0f to 0x13 form three consecutive runs.
     */
    public static final class attr {
        /**
         * backgroundColor, 0x7f01000f, is the first element of the third styleable array, which
         * makes its index there 0.
         */
        public static final int backgroundColor=0x7f01000f;
        /**
         * bottomBright is 0x7f010007, so it sits at position 7 of CustomAlertDialog, which matches
         * CustomAlertDialog_bottomBright = 7.
         */
        public static final int bottomBright=0x7f010007;
        /**
         * bottomDark is entry 3 and index 3 in CustomAlertDialog; because that array starts at
         * 0x7f010000, each of its attrs has an index equal to its entry number.
         */
        public static final int bottomDark=0x7f010003;
        /**
         * bottomMedium is entry 8, numbered after all four Bright entries, so the Medium attrs do
         * not sit next to their Dark and Bright counterparts.
         */
        public static final int bottomMedium=0x7f010008;
        /**
         * centerBright is entry 6, between topBright (5) and bottomBright (7).
         */
        public static final int centerBright=0x7f010006;
        /**
         * centerDark is entry 2, and CustomAlertDialog[2] holds exactly 0x7f010002.
         */
        public static final int centerDark=0x7f010002;
        /**
         * centerMedium is entry 9, the last attr of the dialog group; 0x7f01000a after it already
         * belongs to the list group.
         */
        public static final int centerMedium=0x7f010009;
        /**
         * dragndrop_background is 0x0d, and DragableListView starts at 0x0a, so its position there
         * is 0x0d minus 0x0a, which is 3.
         */
        public static final int dragndrop_background=0x7f01000d;
        /**
         * expanded_height is 0x0b, position 1 of DragableListView, right after normal_height.
         */
        public static final int expanded_height=0x7f01000b;
        /**
         * attr.grabber (0x7f01000c) names an attribute, and drawable.grabber (0x7f02005c) names an
         * image; they differ in type byte and entry, so passing this one to getDrawable fails.
         */
        public static final int grabber=0x7f01000c;
        /**
         * fullBright is entry 4, the first of the Bright run that goes on up to entry 7.
         */
        public static final int fullBright=0x7f010004;
        /**
         * fullDark is 0x7f010000, the lowest attr ID and index 0 of CustomAlertDialog.
         */
        public static final int fullDark=0x7f010000;
        /**
         * keywords is 0x11; the third styleable array starts at 0x0f, so its index there is 2.
         */
        public static final int keywords=0x7f010011;
        /**
         * normal_height is 0x0a, the first element of DragableListView and therefore index 0.
         */
        public static final int normal_height=0x7f01000a;
        /**
         * primaryTextColor is 0x10, index 1 in the third styleable array.
         */
        public static final int primaryTextColor=0x7f010010;
        /**
         * refreshInterval is 0x13, the highest attr, and the last element of the third styleable
         * array at index 4.
         */
        public static final int refreshInterval=0x7f010013;
        /**
         * remove_mode is 0x0e, the last element of DragableListView at index 4.
         */
        public static final int remove_mode=0x7f01000e;
        /**
         * spots is 0x12, index 3 in the third styleable array.
         */
        public static final int spots=0x7f010012;
        /**
         * topBright is entry 5; the Bright run in numbering order is full, top, center, bottom.
         */
        public static final int topBright=0x7f010005;
        /**
         * topDark is entry 1; the Dark run follows the same order, full 0, top 1, center 2, bottom
         * 3.
         */
        public static final int topDark=0x7f010001;
    }
    /**
     * Color resource IDs, type byte 0x07. The forty entries fill 0x0000 through 0x0027 with no
     * gaps, but they are listed in blocks whose order differs from the numbering. An ID is not a
     * color: resolve it with getResources().getColor(id) first. Passed straight to
     * setTextColor(int), R_2.color.nd_white would be read as the ARGB value 0x7f070000, which is
     * alpha 0x7f, red 0x07, green 0, blue 0, a half-transparent near-black.
     */
    public static final class color {
        /**
         * The android_* colors hold entries 0x1c to 0x24, nine IDs in all, listed alphabetically
         * rather than in number order; android_white at 0x1c is the lowest of them.
         */
        public static final int android_black=0x7f07001e;
        /**
         * android_blue (0x23) and nd_blue (0x03) are different color resources, and the drawable
         * named nd_blue is a third, unrelated ID.
         */
        public static final int android_blue=0x7f070023;
        /**
         * android_dark_blue is 0x21, while nd_dark_blue is 0x04; the prefix is part of the name
         * and carries no link between the two.
         */
        public static final int android_dark_blue=0x7f070021;
        /**
         * android_download is 0x20, one of the android_* block despite not being a color word.
         */
        public static final int android_download=0x7f070020;
        public static final int android_gray=0x7f07001f;
        public static final int android_light_blue=0x7f07001d;
        /**
         * android_red is 0x22 and differs from nd_red (0x09), even though both names end in red.
         */
        public static final int android_red=0x7f070022;
        public static final int android_white=0x7f07001c;
        public static final int android_yellow=0x7f070024;
        /**
         * color.background is entry 0x25; it is separate from color.nd_background (0x02) and from
         * drawable.nd_background (0x7f0200a2).
         */
        public static final int background=0x7f070025;
        /**
         * control_back (0x26) and dialog_back (0x27) close the color range; 0x27 is the highest
         * color entry.
         */
        public static final int control_back=0x7f070026;
        public static final int dialog_back=0x7f070027;

        /**
         * nd_white is entry 0, the start of the color numbering; the spaces around the equals sign
         * do not affect the value.
         */
        public static final int nd_white    = 0x7f070000;
        /**
         * nd_black is entry 1, right after nd_white.
         */
        public static final int nd_black    = 0x7f070001;
        
        /**
         * nd_background is 0x7f070002, a color; the drawable with the same name is a different ID,
         * so getColor and getDrawable each need their own constant.
         */
        public static final int nd_background	= 0x7f070002;
        /**
         * nd_blue and nd_dark_blue hold entries 3 and 4.
         */
        public static final int nd_blue			= 0x7f070003;
        public static final int nd_dark_blue	= 0x7f070004;
        /**
         * nd_recharge_pay_record_bg_color is entry 6 yet is listed before
         * nd_user_setting_hint_color, entry 5. Java constants carry no order, so the listing order
         * has no effect on lookups.
         */
        public static final int nd_recharge_pay_record_bg_color		= 0x7f070006;
        public static final int nd_user_setting_hint_color			= 0x7f070005;
        /**
         * nd_balance_color is entry 0x0b; entries 0x07 to 0x0a between it and the lines above are
         * taken by the block listed at the end of this class.
         */
        public static final int nd_balance_color					= 0x7f07000b;
        /**
         * nd_hint, nd_green and nd_orchid_color hold 0x0c, 0x0d and 0x0e in listing order.
         */
        public static final int nd_hint								= 0x7f07000c;
        public static final int nd_green							= 0x7f07000d;
        public static final int nd_orchid_color						= 0x7f07000e;
        /**
         * nd_list_view_item_bg_1 and _2 are consecutive entries 0x0f and 0x10; callers that
         * alternate them per row pick one by row parity themselves.
         */
        public static final int nd_list_view_item_bg_1				= 0x7f07000f;
        public static final int nd_list_view_item_bg_2				= 0x7f070010;
        public static final int nd_account_register_agreement_color	= 0x7f070011;
        /**
         * From here on the prefix is written 0x7F; Java hex literals ignore letter case, so
         * 0x7F070012 equals 0x7f070012.
         */
        public static final int nd_regist_greement_bg				= 0x7F070012;
        public static final int nd_conform_pay_font_color			= 0x7F070013;
        public static final int nd_dark_color						= 0x7F070014;
        public static final int nd_pay_color						= 0x7F070015;
        public static final int nd_network_error_color				= 0x7F070016;
        public static final int nd_portrait_add_color				= 0x7F070017;
        /**
         * nd_records_title_color (0x18) and nd_records_time_color (0x19) are separate from the two
         * background colors that follow.
         */
        public static final int nd_records_title_color				= 0x7F070018;
        public static final int nd_records_time_color				= 0x7F070019;
        /**
         * nd_records_time_bg_color_1 and _2 are 0x1a and 0x1b, the last of the main nd block; the
         * android_* entries start right after at 0x1c.
         */
        public static final int nd_records_time_bg_color_1				= 0x7F07001a;
        public static final int nd_records_time_bg_color_2				= 0x7F07001b;
       
        /**
         * This block fills entries 0x07 to 0x0a: nd_font_color 0x07, nd_btn_font_color 0x08,
         * nd_red 0x09, nd_list_view_divider 0x0a, listed in neither alphabetical nor number order.
         */
        public static final int nd_font_color                =0x7f070007;
        /**
         * nd_list_view_divider is a color ID; ListView.setDivider takes a Drawable, so a caller
         * using it there first wraps the resolved color, for example in a ColorDrawable.
         */
        public static final int nd_list_view_divider         =0x7f07000a;
        public static final int nd_red                       =0x7f070009;
        public static final int nd_btn_font_color            =0x7f070008;
    }
    /**
     * Dimension resource IDs, type byte 0x08, thirty entries 0x0000 to 0x001d that rise by one
     * down the listing. getDimension returns a float in pixels for the current display, and
     * getDimensionPixelSize an int pixel size. The ID itself is not a size: used as one,
     * 0x7f080000 would mean 2131230720 pixels.
     */
    public static final class dimen {
    	
        /**
         * nd_margin_size is entry 0, 0x7f080000.
         */
        public static final int nd_margin_size				=0x7f080000;
        /**
         * nd_btn_text_size resolves to pixels through getDimension, while
         * TextView.setTextSize(float) takes sp; a caller that passes the pixel value uses
         * setTextSize(TypedValue.COMPLEX_UNIT_PX, value) to avoid scaling twice.
         */
        public static final int nd_btn_text_size			=0x7f080001;
        /**
         * nd_divider_height (0x02) and nd_item_divider (0x04) are two separate dimensions, so
         * changing one leaves the other as it is.
         */
        public static final int nd_divider_height			=0x7f080002;
        public static final int nd_option_item_marginLeft	=0x7f080003;
        public static final int nd_item_divider				=0x7f080004;
        /**
         * nd_item_height is entry 5; getDimensionPixelSize gives an int ready for LayoutParams
         * heights.
         */
        public static final int nd_item_height				=0x7f080005;
        /**
         * nd_logout_text_size is another text size; the same sp-versus-pixel rule as for
         * nd_btn_text_size applies.
         */
        public static final int nd_logout_text_size			=0x7f080006;
        public static final int nd_bind_phonenumber_paddingTop	=0x7f080007;
        /**
         * nd_image_size (0x08), nd_platform_image_size (0x09) and nd_platform_image_size_large
         * (0x0b) are distinct entries, with nd_platform_padding_size (0x0a) between the last two.
         */
        public static final int nd_image_size				=0x7f080008;
        public static final int nd_platform_image_size		=0x7f080009;
        public static final int nd_platform_padding_size	=0x7f08000a;
        public static final int nd_platform_image_size_large=0x7f08000b;
        /**
         * The three nd_pay_* text sizes are entries 0x0c to 0x0e in listing order.
         */
        public static final int nd_pay_tip_text_size		=0x7f08000c;
        public static final int nd_pay_service_text_size	=0x7f08000d;
        public static final int nd_pay_password_tip_text_size	=0x7f08000e;
        /**
         * nd_network_error_tip_text_size (0x0f) and nd_network_error_content_text_size (0x10) are
         * separate sizes for the same screen area.
         */
        public static final int nd_network_error_tip_text_size	=0x7f08000f;
        public static final int nd_network_error_content_text_size =0x7f080010;
        public static final int nd_portrait_add_text_size			=0x7f080011;
        public static final int nd_register_agreement_text_size		=0x7f080012;
        public static final int nd_register_sendsms_text_size		=0x7f080013;
        /**
         * nd_records_title_text_size and nd_records_time_text_size are 0x14 and 0x15.
         */
        public static final int nd_records_title_text_size	=0x7f080014;
        public static final int nd_records_time_text_size	=0x7f080015;
        /**
         * nd_option_margin_top is 0x16, the last entry written with a lowercase prefix.
         */
        public static final int nd_option_margin_top		=0x7f080016;
        /**
         * nd_goods_flag_w and nd_goods_flag_h are separate width and height entries 0x17 and 0x18;
         * a square result depends on both resources holding the same value.
         */
        public static final int nd_goods_flag_w							=0x7F080017;
        public static final int nd_goods_flag_h							=0x7F080018;
        /**
         * nd_goods_detail_size (0x19) and nd_about_size (0x1a) continue the numbering one by one.
         */
        public static final int nd_goods_detail_size					=0x7F080019;
        public static final int nd_about_size							=0x7F08001a;
        
        /**
         * The digits in nd_20, nd_50 and nd_10 belong to the names. The values are the IDs
         * 0x7f08001b, 0x7f08001c and 0x7f08001d, and the sizes they stand for live in the resource
         * table, not in these ints.
         */
        public static final int nd_20									=0x7F08001b;
        public static final int nd_50									=0x7F08001c;
        /**
         * nd_10 is listed last and holds the highest dimen entry, 0x1d.
         */
        public static final int nd_10                                   =0x7F08001d;
    }
    /**
     * Drawable resource IDs, type byte 0x02, with entries spanning 0x0000 to 0x014c. Most names
     * are listed alphabetically with IDs climbing in step, but black, blue, gray, translucent,
     * transparent and the whole nd_ block break that pattern, so read a value rather than infer it
     * from a neighbour. Load with getDrawable(id), or pass the ID to setImageResource or
     * setBackgroundResource, which resolve it themselves.
     */
    public static final class drawable {
        /**
         * ad_vip is entry 0, 0x7f020000.
         */
        public static final int ad_vip=0x7f020000;
        public static final int album_background=0x7f020001;
        public static final int album_notplay=0x7f020002;
        public static final int alert_dialog_icon=0x7f020003;
        public static final int bg_alert=0x7f020004;
        public static final int bg_control=0x7f020005;
        public static final int bg_history=0x7f020006;
        public static final int bg_loading=0x7f020007;
        public static final int bg_main=0x7f020008;
        public static final int bg_main_titlebar=0x7f020009;
        public static final int bg_music=0x7f02000a;
        public static final int bg_poster_default=0x7f02000b;
        public static final int bg_search=0x7f02000c;
        public static final int bg_sound=0x7f02000d;
        public static final int bg_titlebar=0x7f02000e;
        public static final int bg_top_title=0x7f02000f;
        public static final int bg_widget=0x7f020010;
        /**
         * black (0x148) and blue (0x14c) are listed among the b names but sit at the top of the
         * numbering, above white at 0x147.
         */
        public static final int black = 0x7f020148;
        public static final int blue = 0x7f02014c;
        /**
         * btn_close_normal, btn_close_press and btn_close_selector are three distinct drawables,
         * 0x11 to 0x13; a view shows whichever one its caller passes.
         */
        public static final int btn_close_normal=0x7f020011;
        public static final int btn_close_press=0x7f020012;
        public static final int btn_close_selector=0x7f020013;
        public static final int btn_delete=0x7f020014;
        public static final int btn_down_normal=0x7f020015;
        public static final int btn_down_pressed=0x7f020016;
        public static final int btn_down_selector=0x7f020017;
        public static final int btn_edit=0x7f020018;
        public static final int btn_save=0x7f020019;
        /**
         * The btn_toggle group takes 0x1a to 0x1d: btn_toggle, btn_toggle_bg, btn_toggle_no,
         * btn_toggle_yes.
         */
        public static final int btn_toggle=0x7f02001a;
        public static final int btn_toggle_bg=0x7f02001b;
        public static final int btn_toggle_no=0x7f02001c;
        public static final int btn_toggle_yes=0x7f02001d;
        public static final int btn_up_normal=0x7f02001e;
        public static final int btn_up_pressed=0x7f02001f;
        public static final int btn_up_selector=0x7f020020;
        /**
         * The btn_widget_morevideo triple uses 0x21 to 0x23; btn_morevideo in the id class is a
         * view ID, not this image.
         */
        public static final int btn_widget_morevideo_normal=0x7f020021;
        public static final int btn_widget_morevideo_pressed=0x7f020022;
        public static final int btn_widget_morevideo_selector=0x7f020023;
        /**
         * bubble (0x24) and bubble_top (0x25) are separate images.
         */
        public static final int bubble=0x7f020024;
        public static final int bubble_top=0x7f020025;
        public static final int common_btn_return_normal=0x7f020026;
        public static final int common_btn_return_press=0x7f020027;
        public static final int common_btn_return_selector=0x7f020028;
        /**
         * The common_button set has four members, focus, normal, press and selector at 0x29 to
         * 0x2c, one more than most triples here.
         */
        public static final int common_button_focus=0x7f020029;
        public static final int common_button_normal=0x7f02002a;
        public static final int common_button_press=0x7f02002b;
        public static final int common_button_selector=0x7f02002c;
        /**
         * common_wbutton_* at 0x2d to 0x2f is a separate triple from common_button_*.
         */
        public static final int common_wbutton_normal=0x7f02002d;
        public static final int common_wbutton_press=0x7f02002e;
        public static final int common_wbutton_selector=0x7f02002f;
        /**
         * data_empty is entry 0x30.
         */
        public static final int data_empty=0x7f020030;
        public static final int dialog_bg=0x7f020031;
        public static final int divideline=0x7f020032;
        public static final int do_back=0x7f020033;
        public static final int do_back_press=0x7f020034;
        public static final int do_back_selector=0x7f020035;
        /**
         * do_flush (0x36) and do_fresh (0x37) are distinct images with near names; a call site
         * uses exactly one of them.
         */
        public static final int do_flush=0x7f020036;
        public static final int do_fresh=0x7f020037;
        public static final int do_next=0x7f020038;
        public static final int do_next_press=0x7f020039;
        public static final int do_next_selector=0x7f02003a;
        public static final int do_pause=0x7f02003b;
        public static final int do_pause_press=0x7f02003c;
        public static final int do_pause_selector=0x7f02003d;
        public static final int do_play=0x7f02003e;
        public static final int do_play_press=0x7f02003f;
        public static final int do_play_selector=0x7f020040;
        public static final int do_pre=0x7f020041;
        public static final int do_pre_press=0x7f020042;
        public static final int do_pre_selector=0x7f020043;
        /**
         * do_progress and do_progress1 are separate entries 0x44 and 0x45, followed by
         * do_progress_press and do_progress_selector.
         */
        public static final int do_progress=0x7f020044;
        public static final int do_progress1=0x7f020045;
        public static final int do_progress_press=0x7f020046;
        public static final int do_progress_selector=0x7f020047;
        public static final int do_quit=0x7f020048;
        public static final int do_return_control=0x7f020049;
        public static final int download_button_normal=0x7f02004a;
        public static final int download_button_pressed=0x7f02004b;
        public static final int download_button_selector=0x7f02004c;
        /**
         * The four download_* state images are 0x4d to 0x50; a caller showing a download state
         * chooses one of them per state.
         */
        public static final int download_pause=0x7f02004d;
        public static final int download_ready=0x7f02004e;
        public static final int download_start=0x7f02004f;
        public static final int download_stop=0x7f020050;
        /**
         * The file_back set has a disable member at 0x51 in addition to normal, press and
         * selector.
         */
        public static final int file_back_disable=0x7f020051;
        public static final int file_back_normal=0x7f020052;
        public static final int file_back_press=0x7f020053;
        public static final int file_back_selector=0x7f020054;
        public static final int file_transfer_background=0x7f020055;
        /**
         * drawable.finish_download (0x56) and string.finish_download (0x7f0a035a) share a name but
         * differ in type; use each with its own API.
         */
        public static final int finish_download=0x7f020056;
        public static final int floor_lay=0x7f020057;
        public static final int folder=0x7f020058;
        public static final int frame_background=0x7f020059;
        public static final int frame_title_background=0x7f02005a;
        public static final int frame_title_clicked=0x7f02005b;
        /**
         * drawable.grabber (0x5c) is an image, while attr.grabber (0x7f01000c) is an attribute ID;
         * getDrawable(R_2.attr.grabber) does not find this image.
         */
        public static final int grabber=0x7f02005c;
        /**
         * gray is 0x14b, near the top of the numbering although listed among the g names.
         */
        public static final int gray = 0x7f02014b;
        /**
         * The three head_* images are 0x5d to 0x5f.
         */
        public static final int head_login=0x7f02005d;
        public static final int head_unvip_user=0x7f02005e;
        public static final int head_vip_user=0x7f02005f;
        public static final int history_normal=0x7f020060;
        public static final int history_press=0x7f020061;
        public static final int history_selector=0x7f020062;
        /**
         * icon is entry 0x63.
         */
        public static final int icon=0x7f020063;
        public static final int icon_search=0x7f020064;
        /**
         * The six icon_star_* images cover check, half and uncheck in normal and small sizes at
         * 0x65 to 0x6a.
         */
        public static final int icon_star_check=0x7f020065;
        public static final int icon_star_check_small=0x7f020066;
        public static final int icon_star_half=0x7f020067;
        public static final int icon_star_half_small=0x7f020068;
        public static final int icon_star_uncheck=0x7f020069;
        public static final int icon_star_uncheck_small=0x7f02006a;
        public static final int img=0x7f02006b;
        /**
         * indicater_checked (0x6c) and indicater_normal (0x6d) are two states a caller switches
         * between.
         */
        public static final int indicater_checked=0x7f02006c;
        public static final int indicater_normal=0x7f02006d;
        public static final int list_mid_nor=0x7f02006e;
        /**
         * The four list_selector_background_* images are 0x6f to 0x72.
         */
        public static final int list_selector_background_disabled=0x7f02006f;
        public static final int list_selector_background_focus=0x7f020070;
        public static final int list_selector_background_longpress=0x7f020071;
        public static final int list_selector_background_pressed=0x7f020072;
        /**
         * list_view_item_selector (0x73) and list_view_item_selector_transition (0x74) are
         * separate drawables.
         */
        public static final int list_view_item_selector=0x7f020073;
        public static final int list_view_item_selector_transition=0x7f020074;
        public static final int logo=0x7f020075;
        public static final int main_logined=0x7f020076;
        /**
         * The main_* triples run from main_manage (0x77 to 0x79) through main_sort (0x89 to 0x8b).
         */
        public static final int main_manage_normal=0x7f020077;
        public static final int main_manage_press=0x7f020078;
        public static final int main_manage_selector=0x7f020079;
        public static final int main_menu_backgroud=0x7f02007a;
        public static final int main_menu_press=0x7f02007b;
        public static final int main_menu_selector=0x7f02007c;
        public static final int main_more_normal=0x7f02007d;
        public static final int main_more_press=0x7f02007e;
        public static final int main_more_selector=0x7f02007f;
        public static final int main_online_normal=0x7f020080;
        public static final int main_online_press=0x7f020081;
        public static final int main_online_selector=0x7f020082;
        public static final int main_rank_normal=0x7f020083;
        public static final int main_rank_press=0x7f020084;
        public static final int main_rank_selector=0x7f020085;
        public static final int main_recommend_normal=0x7f020086;
        public static final int main_recommend_press=0x7f020087;
        public static final int main_recommend_selector=0x7f020088;
        public static final int main_sort_normal=0x7f020089;
        public static final int main_sort_press=0x7f02008a;
        public static final int main_sort_selector=0x7f02008b;
        public static final int main_video_default=0x7f02008c;
        public static final int main_view_more=0x7f02008d;
        public static final int menu_manage=0x7f02008e;
        public static final int menu_refresh=0x7f02008f;
        public static final int menu_unread=0x7f020090;
        public static final int menu_update=0x7f020091;
        public static final int more_about_selector=0x7f020092;
        public static final int more_clear_normal=0x7f020093;
        public static final int more_clear_pressed=0x7f020094;
        public static final int more_feedback_selector=0x7f020095;
        public static final int more_frame_left=0x7f020096;
        /**
         * The name more_setting__selector contains a double underscore; code has to use it exactly
         * as spelled to compile.
         */
        public static final int more_setting__selector=0x7f020097;
        public static final int more_skin_selector=0x7f020098;
        public static final int more_software_selector=0x7f020099;
        public static final int more_title_background=0x7f02009a;
        /**
         * more_update_selector is 0x9b, the last entry before the range that the nd_ block
         * occupies, 0x9c to 0x116.
         */
        public static final int more_update_selector=0x7f02009b;
        
        /**
         * The nd_ block starts here, but its first listed name, nd_vertical_line, is 0x10f; the
         * lowest nd_ entry is nd_3rd_platform_icon at 0x9c, listed further down.
         */
        public static final int nd_vertical_line           =0x7f02010f;
        /**
         * nd_background (0xa2) and nd_background_xml (0xa3) are two distinct drawables.
         */
        public static final int nd_background              =0x7f0200a2;
        public static final int nd_background_xml          =0x7f0200a3;
        public static final int nd_list_bg                 =0x7f0200ee;
        public static final int nd_logo48                  =0x7f0200f6;
        public static final int nd_search_layout_bg        =0x7f020103;
        public static final int nd_title_bar_action_btn    =0x7f020106;
        public static final int nd_title_bar_action_btn_pressed    =0x7f020107;
        public static final int nd_title_bar_return_btn    =0x7f02010a;
        public static final int nd_title_bar_return_btn_pressed    =0x7f02010b;
        /**
         * drawable.nd_blue (0x7f0200a9) and color.nd_blue (0x7f070003) are separate resources;
         * pass this one to drawable APIs and the color one to getColor.
         */
        public static final int nd_blue         =0x7f0200a9;
        /**
         * nd_blue1 and nd_blue2 follow nd_blue at 0xaa and 0xab.
         */
        public static final int nd_blue1         =0x7f0200aa;
        public static final int nd_blue2         =0x7f0200ab;
        /**
         * nd_bnt_01 is 0xad; the spelling bnt is part of the name.
         */
        public static final int nd_bnt_01       =0x7f0200ad;
        /**
         * nd_icon_01 and nd_icon_05 to nd_icon_08 take consecutive entries 0xd6 to 0xda, so the
         * gap in the name digits does not appear in the IDs.
         */
        public static final int nd_icon_01      =0x7f0200d6;
        public static final int nd_icon_05      =0x7f0200d7;
        public static final int nd_icon_06      =0x7f0200d8;
        public static final int nd_icon_07      =0x7f0200d9;
        public static final int nd_icon_08      =0x7f0200da;
        /**
         * nd_icon_more01 to nd_icon_more07 are consecutive, 0xdc to 0xe2.
         */
        public static final int nd_icon_more01      =0x7f0200dc;
        public static final int nd_icon_more02      =0x7f0200dd;
        public static final int nd_icon_more03      =0x7f0200de;
        public static final int nd_icon_more04      =0x7f0200df;
        public static final int nd_icon_more05      =0x7f0200e0;
        public static final int nd_icon_more06      =0x7f0200e1;
        public static final int nd_icon_more07      =0x7f0200e2;
        /**
         * nd_icon_point (0xe3) and nd_icon_selected (0xe4) follow the icon_more run directly.
         */
        public static final int nd_icon_point  	    =0x7f0200e3;
        public static final int nd_icon_selected  	    =0x7f0200e4;
        /**
         * nd_icon11 and nd_icon12 are 0xd4 and 0xd5, just below nd_icon_01 at 0xd6.
         */
        public static final int nd_icon11     	    =0x7f0200d4;
        public static final int nd_icon12     	    =0x7f0200d5;
        public static final int nd_inputbox_bg1     	=0x7f0200ec;
        public static final int nd_list_separator     	=0x7f0200ef;
        public static final int nd_bm     				=0x7f0200ac;
        /**
         * nd_true is 0x10d.
         */
        public static final int nd_true     				=0x7f02010d;
        
        /**
         * nd_white_bg is 0x111, separate from the nd_white_btn drawables at 0x112 to 0x114.
         */
        public static final int nd_white_bg     =0x7f020111;
        public static final int nd_round_bg     	=0x7f020101;
        
        /**
         * The nd_goods_* images are 0xca to 0xce, in an order that differs from this listing.
         */
        public static final int nd_goods_detail_default   =0x7f0200ca;
        public static final int nd_goods_price_down   =0x7f0200ce;
        public static final int nd_goods_limit_time   =0x7f0200cc;
        public static final int nd_goods_limit_stock   =0x7f0200cb;
        public static final int nd_goods_no_stock   =0x7f0200cd;
        
        public static final int nd_head_bg   =0x7f0200d2;
        /**
         * nd_btn_add and nd_btn_add_press are 0xb0 and 0xb1; nd_btn_reduce and its press image are
         * 0xb4 and 0xb5.
         */
        public static final int nd_btn_add   =0x7f0200b0;
        public static final int nd_btn_add_press   =0x7f0200b1;
        public static final int nd_btn_reduce   =0x7f0200b4;
        public static final int nd_btn_reduce_press   =0x7f0200b5;
        public static final int nd_horizontal_line  =0x7f0200d3;
        public static final int nd_goods_count_input_bg =0x7f0200c8;
        /**
         * nd_3rd_platform_icon is 0x9c, the lowest nd_ drawable, with nd_3rd_platform_icon_more at
         * 0x9d.
         */
        public static final int nd_3rd_platform_icon    =0x7f02009c;
        public static final int nd_3rd_platform_icon_more=0x7f02009d;
        /**
         * nd_progress_large uses the uppercase prefix 0x7F, which does not change its value.
         */
        public static final int nd_progress_large		=0x7F0200fc;
        
        public static final int nd_input_bg		=0x7f0200ea;
        public static final int nd_checkbox_button	=0x7f0200c0;
        public static final int nd_regist_checked	=0x7f0200fd;
        /**
         * drawable.nd_switch_image is 0x7f020105; the id class has a view ID with the same name
         * plus a separate nd_swtich_image, and neither of those is this image.
         */
        public static final int nd_switch_image	=0x7F020105;
        public static final int nd_input_gray	=0x7F0200eb;
        public static final int nd_search_edit_bg	=0x7F020102;
        public static final int nd_square_checkbox_button	=0x7F020104;
        public static final int nd_portrait_edit_bg	=0x7F0200fb;
        public static final int nd_friend_section_bg 	=0x7f0200c4;
        public static final int nd_goods_default		=0x7F0200c9;
        /**
         * The portrait login images are normal 0xf2, selector 0xf3 and pressed 0xf5, interleaved
         * with the landscape ones at selector 0xf0, normal 0xf1 and pressed 0xf4.
         */
        public static final int nd_login_btn_normal_portrait	=0x7F0200f2;
        public static final int nd_login_btn_pressed_portrait	=0x7F0200f5;
        public static final int nd_login_btn_portrait_selector	=0x7F0200f3;
        public static final int nd_login_btn_land_selector	   =0x7F0200f0;
        public static final int nd_login_btn_normal_land	   =0x7F0200f1;
        public static final int nd_login_btn_pressed_land	   =0x7F0200f4;
        /**
         * The portrait register images are normal 0xfe, selector 0xff and pressed 0x100.
         */
        public static final int nd_register_btn_normal_portrait	=0x7F0200fe;
        public static final int nd_register_btn_pressed_portrait=0x7F020100;
        public static final int nd_register_btn_portrait_selector=0x7F0200ff;
        /**
         * nd_input_1 and nd_input_2 are 0xe8 and 0xe9, next to nd_input_bg (0xea) and
         * nd_input_gray (0xeb).
         */
        public static final int nd_input_1	   =0x7F0200e8;
        public static final int nd_input_2	   =0x7F0200e9;
        public static final int nd_change_account	   =0x7F0200bf;
        public static final int nd_warn      =0x7F020110;
        public static final int nd_line      =0x7F0200ed;
        /**
         * drawable.nd_new_message_flag (0xf9) shares its name with a view ID in the id class; the
         * image and the view are different resources.
         */
        public static final int nd_new_message_flag =0x7F0200f9;
        public static final int nd_user_item_bg		=0x7F02010e;
        
        /**
         * nd_ad is 0x9f, next to nd_3rd_platform_icon_more (0x9d) and nd_activity_action_above_bg
         * (0x9e).
         */
        public static final int nd_ad					=0x7F02009f;
        public static final int nd_activity_action_above_bg=0x7F02009e;
        public static final int nd_banner_logo			=0x7F0200a6;
        public static final int nd_agreement_logo		=0x7F0200a0;
        /**
         * nd_xline is 0x116, the highest nd_ drawable.
         */
        public static final int nd_xline			    =0x7F020116;
        public static final int nd_image81				=0x7F0200e5;
        public static final int nd_image82		    	=0x7F0200e6; 
        public static final int nd_banner_bg		    =0x7F0200a5;
        public static final int nd_banner				=0x7F0200a4;
        /**
         * nd_default_portrait_big (0xc3) and nd_default_portrait (0xc2) are two sizes of image,
         * each with its own ID.
         */
        public static final int nd_default_portrait_big	=0x7F0200c3;
        
        /**
         * nd_message_item_1_bg and _2_bg are 0xf7 and 0xf8; a list that alternates them picks one
         * per row itself.
         */
        public static final int nd_message_item_1_bg	=0x7F0200f7;
        public static final int nd_message_item_2_bg	=0x7F0200f8;
        
        public static final int nd_default_portrait	=0x7F0200c2;
        /**
         * nd_bottom_bar_bg is 0xaf.
         */
        public static final int nd_bottom_bar_bg	=0x7F0200af;
        
        /**
         * The nd_button_action set uses 0xb7 to 0xba, with nd_button_action_reduce listed apart
         * from the others.
         */
        public static final int nd_button_action	=0x7F0200b7;
        public static final int nd_button_action_add	=0x7F0200b8;
        public static final int nd_button_action_buy	=0x7F0200b9;
        public static final int nd_white_btn_1	   =0x7F020113;
        public static final int nd_winning	   =0x7F020115;
        public static final int nd_button_long	   =0x7F0200bc;
        public static final int nd_button_action_reduce	=0x7F0200ba;
        public static final int nd_white_btn_2	   =0x7F020114;
        /**
         * nd_button_278 is 0xb6; the digits are part of the name.
         */
        public static final int nd_button_278	   =0x7F0200b6;
        public static final int nd_game_head         =0x7F0200c7;
        public static final int nd_button_long_press=0x7F0200bd;
        public static final int nd_button_logout    =0x7F0200bb;
        public static final int nd_game_face        =0x7F0200c6;
        public static final int nd_game_error_bg    =0x7F0200c5;
		/**
		 * The tab indentation of this line and the next has no effect on the constants.
		 */
		public static final int nd_close            =0x7F0200c1;
		public static final int nd_app_icon_default =0x7F0200a1;
        /**
         * nd_bg, nd_bk1 and the lines after it continue the nd_ block with entries between 0xa7
         * and 0x112.
         */
        public static final int nd_bg=0x7f0200a7;
        public static final int nd_bk1=0x7f0200a8;
        public static final int nd_bnt_zhuxiao=0x7f0200ae;
        public static final int nd_btn_buy=0x7f0200b2;
        public static final int nd_btn_buy_press=0x7f0200b3;
        public static final int nd_button_radio=0x7f0200be;
        /**
         * drawable.nd_green (0xcf) and color.nd_green (0x7f07000d) are different resources;
         * nd_green1 and nd_green2 follow at 0xd0 and 0xd1.
         */
        public static final int nd_green=0x7f0200cf;
        public static final int nd_green1=0x7f0200d0;
        public static final int nd_green2=0x7f0200d1;
        public static final int nd_icon_error=0x7f0200db;
        public static final int nd_image_48_bg=0x7f0200e7;
        /**
         * nd_platform_logo (0xfa) is a separate drawable from nd_logo48 (0xf6) and nd_banner_logo
         * (0xa6).
         */
        public static final int nd_platform_logo=0x7f0200fa;
        /**
         * nd_title_bar_action_btn_xml (0x108) and nd_title_bar_return_btn_xml (0x10c) each follow
         * their normal and pressed images.
         */
        public static final int nd_title_bar_action_btn_xml=0x7f020108;
        public static final int nd_title_bar_bg=0x7f020109;
        public static final int nd_title_bar_return_btn_xml=0x7f02010c;
        /**
         * nd_white_btn is 0x112, one below nd_white_btn_1 (0x113) and nd_white_btn_2 (0x114).
         */
        public static final int nd_white_btn=0x7f020112;
        /**
         * The numbering resumes at 0x117 after nd_xline (0x116), and from here the listing is
         * alphabetical again up to white.
         */
        public static final int open_folder_normal=0x7f020117;
        public static final int open_folder_pressed=0x7f020118;
        public static final int open_folder_selector=0x7f020119;
        public static final int order_download_focused=0x7f02011a;
        public static final int order_download_normal=0x7f02011b;
        public static final int order_download_pressed=0x7f02011c;
        public static final int other_backgroud=0x7f02011d;
        public static final int other_folder=0x7f02011e;
        /**
         * pic_default is 0x11f.
         */
        public static final int pic_default=0x7f02011f;
        public static final int play_mini=0x7f020120;
        public static final int play_normal=0x7f020121;
        public static final int play_pressed=0x7f020122;
        public static final int play_selector=0x7f020123;
        public static final int player_logo=0x7f020124;
        public static final int progressbar_bg=0x7f020125;
        public static final int search_normal=0x7f020126;
        public static final int search_press=0x7f020127;
        public static final int search_selector=0x7f020128;
        /**
         * drawable.seekbar_style (0x129) is an image resource, distinct from the style IDs in the
         * style class; only the drawable fits setProgressDrawable-type calls.
         */
        public static final int seekbar_style=0x7f020129;
        public static final int sound_disable=0x7f02012a;
        public static final int sound_enable=0x7f02012b;
        public static final int sound_enable_press=0x7f02012c;
        public static final int sound_enable_selector=0x7f02012d;
        public static final int sound_line=0x7f02012e;
        public static final int sound_line_press=0x7f02012f;
        /**
         * split_thick and split_thin are 0x130 and 0x131.
         */
        public static final int split_thick=0x7f020130;
        public static final int split_thin=0x7f020131;
        /**
         * drawable.start_download and stop_download (0x132, 0x133) share names with strings of
         * other values; pick the class that matches the API.
         */
        public static final int start_download=0x7f020132;
        public static final int stop_download=0x7f020133;
        public static final int tab_normal=0x7f020134;
        public static final int tab_press=0x7f020135;
        public static final int thumbnail=0x7f020136;
        public static final int titlebar_bg=0x7f020137;
        /**
         * toast_blue_background is 0x138.
         */
        public static final int toast_blue_background=0x7f020138;
        public static final int top_button_focus=0x7f020139;
        public static final int top_button_normal=0x7f02013a;
        public static final int top_button_pressed=0x7f02013b;
        public static final int top_button_selector=0x7f02013c;
        public static final int top_download_selector=0x7f02013d;
        /**
         * translucent (0x149) and transparent (0x14a) are listed among the t names but sit at the
         * top of the numbering.
         */
        public static final int translucent=0x7f020149;
        public static final int transparent=0x7f02014a;
        public static final int triangle=0x7f02013e;
        public static final int update_normal=0x7f02013f;
        public static final int update_press=0x7f020140;
        public static final int update_selector=0x7f020141;
        public static final int vip_divideline=0x7f020142;
        public static final int vip_download_normal=0x7f020143;
        public static final int vip_download_pressed=0x7f020144;
        public static final int vip_download_selector=0x7f020145;
        /**
         * wait is 0x146, the last drawable whose number follows its alphabetical place, with white
         * at 0x147 right after it.
         */
        public static final int wait=0x7f020146;
        /**
         * drawable.white (0x147) is an image ID; the color class has no entry named white, only
         * nd_white and android_white.
         */
        public static final int white=0x7f020147;
    }
    /**
     * View IDs, type byte 0x09, with entries from 0x0000 up to 0x023b. Used with findViewById,
     * which returns null when no view in the searched hierarchy carries the ID, so an ID from
     * another screen's layout gives null rather than an exception until the result is used.
     * Several names here also exist in other classes with other values, for example
     * id.nd_control_center 0x7f0900f0 against layout.nd_control_center 0x7f030046; only the id one
     * names a view.
     */
    public static final class id {
        /**
         * ItemImage (0x3d) and item_image (0x7e) are different IDs, since Java names are
         * case-sensitive.
         */
        public static final int ItemImage=0x7f09003d;
        public static final int ItemText=0x7f09003e;
        /**
         * LinearLayout02, LinearLayout03, ProgressBar01 and TextView01 are plain ints; the view
         * class in each name is not checked, so the cast applied to findViewById's result must
         * match the real view.
         */
        public static final int LinearLayout02=0x7f09002a;
        public static final int LinearLayout03=0x7f090033;
        public static final int ProgressBar01=0x7f090031;
        /**
         * SearchSubmit is 0x2c, next to searchEditText at 0x2b.
         */
        public static final int SearchSubmit=0x7f09002c;
        public static final int TextView01=0x7f090029;
        public static final int album_actor_view=0x7f09004a;
        public static final int album_delete_button=0x7f090046;
        public static final int album_download_icon=0x7f09005c;
        public static final int album_image=0x7f090047;
        public static final int album_name_view=0x7f090049;
        public static final int backDir=0x7f09006c;
        public static final int bottomMenu=0x7f09000d;
        /**
         * btn_cancel (0x3a), cancel (0x36) and nd_cancel_btn (0x149) are three separate view IDs.
         */
        public static final int btn_cancel=0x7f09003a;
        /**
         * btn_last (0x210) and btn_next (0x211) are consecutive.
         */
        public static final int btn_last=0x7f090210;
        public static final int btn_morevideo=0x7f0901e4;
        public static final int btn_next=0x7f090211;
        public static final int btn_switcher=0x7f09003b;
        public static final int btn_update=0x7f090039;
        /**
         * button1 to button5 are consecutive, 0x215 to 0x219; code that adds an offset to button1
         * relies on that run staying unbroken.
         */
        public static final int button1=0x7f090215;
        public static final int button2=0x7f090216;
        public static final int button3=0x7f090217;
        public static final int button4=0x7f090218;
        public static final int button5=0x7f090219;
        public static final int cancel=0x7f090036;
        public static final int close=0x7f090226;
        /**
         * id.common_back (0x17) names a view, while string.common_back (0x7f0a0388) names text;
         * setText(R_2.id.common_back) would look the view ID up as a string and fail.
         */
        public static final int common_back=0x7f090017;
        public static final int common_content=0x7f090025;
        public static final int common_download=0x7f09001d;
        /**
         * common_linear, common_main_layout and the other common_* IDs are spread between 0x11 and
         * 0x26 in an order unrelated to the alphabet.
         */
        public static final int common_linear=0x7f090014;
        public static final int common_main_layout=0x7f09001e;
        public static final int common_menu=0x7f090026;
        public static final int common_operate=0x7f09001b;
        public static final int common_viewer_top=0x7f090011;
        public static final int common_web=0x7f090013;
        public static final int common_web_dialog=0x7f090015;
        public static final int common_wrap=0x7f090012;
        public static final int delete=0x7f090227;
        public static final int delete_button=0x7f090045;
        public static final int detail=0x7f090034;
        public static final int dirName=0x7f090074;
        public static final int domobAd=0x7f09006b;
        /**
         * downloading_empty_layout (0x50) and downloading_layout (0x51) are sibling IDs; a caller
         * switching between them sets visibility on each.
         */
        public static final int downloading_empty_layout=0x7f090050;
        public static final int downloading_layout=0x7f090051;
        /**
         * The seven downloading_video_* IDs are 0x5f to 0x65, in an order that differs from the
         * listing.
         */
        public static final int downloading_video_download_icon=0x7f090065;
        public static final int downloading_video_name=0x7f09005f;
        public static final int downloading_video_percent_text=0x7f090060;
        public static final int downloading_video_progress_bar=0x7f090061;
        public static final int downloading_video_progress_text=0x7f090062;
        public static final int downloading_video_status=0x7f090064;
        public static final int downloading_video_tip=0x7f090063;
        public static final int duration=0x7f090214;
        /**
         * The edit_album_* IDs are 0x53 to 0x55 and the edit_video_* IDs 0x57 to 0x59.
         */
        public static final int edit_album_icon=0x7f090055;
        public static final int edit_album_layout=0x7f090053;
        public static final int edit_album_list=0x7f090054;
        public static final int edit_video_icon=0x7f090059;
        public static final int edit_video_layout=0x7f090057;
        public static final int edit_video_list=0x7f090058;
        /**
         * feedback_content (0x82), feedback_email (0x83) and feedback_confirm (0x84) are
         * consecutive.
         */
        public static final int feedback_confirm=0x7f090084;
        public static final int feedback_content=0x7f090082;
        public static final int feedback_email=0x7f090083;
        public static final int fileName=0x7f090071;
        public static final int file_size=0x7f090072;
        /**
         * fling is 0x0005, one of the lowest view IDs, together with none (4), slide (6),
         * slideRight (7) and slideLeft (8); slideRight is numbered before slideLeft.
         */
        public static final int fling=0x7f090005;
        public static final int flush=0x7f090234;
        public static final int gallery=0x7f09021b;
        public static final int gridview=0x7f09007d;
        /**
         * has_played is 0x212, between btn_next and seekbar.
         */
        public static final int has_played=0x7f090212;
        public static final int high_speed_button=0x7f09005a;
        public static final int history_layout=0x7f090225;
        public static final int history_linear=0x7f09002e;
        public static final int history_word=0x7f09002d;
        public static final int imageView1=0x7f09003f;
        public static final int item_image=0x7f09007e;
        public static final int item_name=0x7f090080;
        public static final int item_radio=0x7f09007f;
        /**
         * The item_star IDs come in four rows of five: row 1 runs 0x1ea to 0x1ee, and each later
         * row starts 0x0a higher, at 0x1f4, 0x1fe and 0x208. item_star11 + 1 equals item_star12
         * only because of that numbering.
         */
        public static final int item_star11=0x7f0901ea;
        public static final int item_star12=0x7f0901eb;
        public static final int item_star13=0x7f0901ec;
        public static final int item_star14=0x7f0901ed;
        public static final int item_star15=0x7f0901ee;
        public static final int item_star21=0x7f0901f4;
        public static final int item_star22=0x7f0901f5;
        public static final int item_star23=0x7f0901f6;
        public static final int item_star24=0x7f0901f7;
        public static final int item_star25=0x7f0901f8;
        public static final int item_star31=0x7f0901fe;
        public static final int item_star32=0x7f0901ff;
        public static final int item_star33=0x7f090200;
        public static final int item_star34=0x7f090201;
        public static final int item_star35=0x7f090202;
        public static final int item_star41=0x7f090208;
        public static final int item_star42=0x7f090209;
        public static final int item_star43=0x7f09020a;
        public static final int item_star44=0x7f09020b;
        public static final int item_star45=0x7f09020c;
        /**
         * layout is 0x21a, while layout_1 to layout_4 are 0x1e5, 0x1ef, 0x1f9 and 0x203, the same
         * stride of 0x0a as the star rows.
         */
        public static final int layout=0x7f09021a;
        public static final int layout_1=0x7f0901e5;
        public static final int layout_2=0x7f0901ef;
        public static final int layout_3=0x7f0901f9;
        public static final int layout_4=0x7f090203;
        /**
         * layout_image_1 to _4 are 0x1e6, 0x1f0, 0x1fa and 0x204, each one above the matching
         * layout_n.
         */
        public static final int layout_image_1=0x7f0901e6;
        public static final int layout_image_2=0x7f0901f0;
        public static final int layout_image_3=0x7f0901fa;
        public static final int layout_image_4=0x7f090204;
        public static final int layout_search=0x7f090027;
        public static final int layout_searchKeyArea=0x7f09002f;
        public static final int linearLayout1=0x7f090040;
        public static final int listview=0x7f090228;
        public static final int ll_autodownload=0x7f090079;
        public static final int ll_unpowerdownload=0x7f09007b;
        public static final int localVideoIcon=0x7f09006f;
        /**
         * id.main_tab_1 to _5 are 0x21e to 0x222; the strings with the same names are 0x7f0a03c2
         * to 0x7f0a03c6, so a view and its label each need their own constant.
         */
        public static final int main_tab_1=0x7f09021e;
        public static final int main_tab_2=0x7f09021f;
        public static final int main_tab_3=0x7f090220;
        public static final int main_tab_4=0x7f090221;
        public static final int main_tab_5=0x7f090222;
        public static final int main_title_area=0x7f09021d;
        public static final int manage=0x7f090235;
        /**
         * manage_downloaded_album_listview (0x43) and manage_downloading_album_listview (0x52) are
         * different lists.
         */
        public static final int manage_downloaded_album_listview=0x7f090043;
        public static final int manage_downloading_album_listview=0x7f090052;
        public static final int manage_downloading_video_item=0x7f09005e;
        public static final int manager_downloaded_info=0x7f090048;
        public static final int manager_downloaded_video_right=0x7f090044;
        public static final int manager_downloading_info=0x7f09005b;
        public static final int manager_downloading_video_right=0x7f090056;
        public static final int manager_frame_bgimage=0x7f090067;
        public static final int manager_frame_bottom=0x7f09006a;
        /**
         * The five manager_frame_*_id IDs run 0x22a to 0x22e, with downloading at 0x22a before
         * downloaded at 0x22b.
         */
        public static final int manager_frame_downloaded_id=0x7f09022b;
        public static final int manager_frame_downloading_id=0x7f09022a;
        public static final int manager_frame_localvideo_id=0x7f09022d;
        public static final int manager_frame_ordervideo_id=0x7f09022c;
        public static final int manager_frame_spacetext=0x7f090069;
        public static final int manager_frame_title=0x7f090068;
        public static final int manager_frame_wifi_id=0x7f09022e;
        public static final int manager_layout=0x7f090066;
        public static final int more=0x7f09023b;
        /**
         * The more_frame_* IDs from about to system_setting use 0x22f to 0x233, while
         * more_frame_left and more_frame_right are much lower at 0x76 and 0x77.
         */
        public static final int more_frame_about=0x7f090231;
        public static final int more_frame_feedback=0x7f090230;
        public static final int more_frame_left=0x7f090076;
        public static final int more_frame_right=0x7f090077;
        public static final int more_frame_skin=0x7f090232;
        public static final int more_frame_sofeware=0x7f090233;
        public static final int more_frame_system_setting=0x7f09022f;
        public static final int nd_91bean_manage_layout=0x7f090134;
        /**
         * The nd_account_bind_* IDs spread from 0x85 to 0x93, with nd_account_bind_bind_complete
         * far away at 0xac.
         */
        public static final int nd_account_bind_bind_account=0x7f090089;
        public static final int nd_account_bind_bind_complete=0x7f0900ac;
        public static final int nd_account_bind_bind_content=0x7f09008c;
        public static final int nd_account_bind_bind_layout=0x7f090088;
        public static final int nd_account_bind_bind_more=0x7f09008a;
        public static final int nd_account_bind_bind_password=0x7f09008b;
        public static final int nd_account_bind_layout=0x7f090085;
        public static final int nd_account_bind_no=0x7f090087;
        public static final int nd_account_bind_register_account=0x7f09008e;
        public static final int nd_account_bind_register_agreement=0x7f090092;
        public static final int nd_account_bind_register_is_agree=0x7f090091;
        public static final int nd_account_bind_register_layout=0x7f09008d;
        public static final int nd_account_bind_register_nickname=0x7f09008f;
        public static final int nd_account_bind_register_password=0x7f090090;
        public static final int nd_account_bind_register_send_sms=0x7f090093;
        public static final int nd_account_bind_yes=0x7f090086;
        public static final int nd_account_email_item_title=0x7f090094;
        /**
         * The nd_account_login_* IDs cover 0x95 to 0xab; the land and portrait layout IDs are 0x9a
         * and 0xab.
         */
        public static final int nd_account_login_account=0x7f09009f;
        public static final int nd_account_login_autologin=0x7f0900a5;
        public static final int nd_account_login_forget_password=0x7f0900aa;
        public static final int nd_account_login_is_autologin=0x7f0900a6;
        public static final int nd_account_login_item_checked=0x7f090099;
        public static final int nd_account_login_item_delete=0x7f090097;
        public static final int nd_account_login_item_layout=0x7f090096;
        public static final int nd_account_login_item_title=0x7f090098;
        public static final int nd_account_login_layout=0x7f090095;
        public static final int nd_account_login_layout_land=0x7f09009a;
        public static final int nd_account_login_layout_portrait=0x7f0900ab;
        public static final int nd_account_login_log=0x7f0900a2;
        public static final int nd_account_login_more=0x7f0900a0;
        public static final int nd_account_login_other=0x7f0900a8;
        public static final int nd_account_login_other_layout=0x7f0900a7;
        public static final int nd_account_login_password=0x7f0900a1;
        public static final int nd_account_login_reg=0x7f0900a4;
        public static final int nd_account_login_reg_tips=0x7f0900a3;
        public static final int nd_account_other_login_cannot_unbinded_group=0x7f0900b9;
        public static final int nd_account_other_login_group=0x7f0900b8;
        public static final int nd_account_other_login_layout=0x7f0900b6;
        public static final int nd_account_other_login_unbinded_group=0x7f0900b7;
        /**
         * nd_account_register_* view IDs are 0xaf to 0xbf, with the phone variant at 0xc0 to 0xc6.
         */
        public static final int nd_account_register_account=0x7f0900af;
        public static final int nd_account_register_agreement=0x7f0900b4;
        public static final int nd_account_register_agreement_content=0x7f0900bf;
        public static final int nd_account_register_agreement_layout=0x7f0900be;
        public static final int nd_account_register_complete=0x7f0900bc;
        public static final int nd_account_register_is_agree=0x7f0900b3;
        public static final int nd_account_register_layout=0x7f0900ba;
        public static final int nd_account_register_login=0x7f0900bb;
        public static final int nd_account_register_nickname=0x7f0900b5;
        public static final int nd_account_register_password=0x7f0900b0;
        public static final int nd_account_register_phone_agreement=0x7f0900c5;
        public static final int nd_account_register_phone_code=0x7f0900c3;
        public static final int nd_account_register_phone_gain=0x7f0900c6;
        public static final int nd_account_register_phone_is_agree=0x7f0900c4;
        public static final int nd_account_register_phone_layout=0x7f0900c0;
        public static final int nd_account_register_phone_password=0x7f0900c2;
        public static final int nd_account_register_phone_phone=0x7f0900c1;
        public static final int nd_account_register_quick=0x7f0900bd;
        public static final int nd_account_register_titlebar=0x7f0900ad;
        public static final int nd_account_secret_find_layout=0x7f0900c7;
        public static final int nd_account_secret_set_layout=0x7f0900c9;
        public static final int nd_account_sina_account=0x7f0900cb;
        public static final int nd_account_sina_content=0x7f0900cd;
        public static final int nd_account_sina_layout=0x7f0900ca;
        public static final int nd_account_sina_password=0x7f0900cc;
        /**
         * nd_activityinfo is 0xe3, between nd_bind_phone_lottery (0xe2) and nd_join (0xe4).
         */
        public static final int nd_activityinfo=0x7f0900e3;
        public static final int nd_add_goods=0x7f090102;
        public static final int nd_address=0x7f0901a0;
        public static final int nd_address_label=0x7f09019f;
        public static final int nd_app_image=0x7f0900ee;
        public static final int nd_app_name=0x7f0900ea;
        public static final int nd_appname=0x7f09011c;
        public static final int nd_appname_txt=0x7f0900ce;
        public static final int nd_appversion=0x7f09011d;
        public static final int nd_banner_title=0x7f0900d5;
        public static final int nd_bind=0x7f0900e6;
        public static final int nd_bind_edit_code=0x7f0900df;
        public static final int nd_bind_edit_phone_number=0x7f0900db;
        public static final int nd_bind_group_code=0x7f0900da;
        /**
         * id.nd_bind_phone_lottery (0xe2) is a view ID; the layout and string of the same name
         * have other values.
         */
        public static final int nd_bind_phone_lottery=0x7f0900e2;
        public static final int nd_bind_phone_number_bind=0x7f0900e0;
        public static final int nd_bind_phone_number_bind_group_phone_number=0x7f0900de;
        public static final int nd_bind_phone_number_gain=0x7f0900dd;
        public static final int nd_bind_phone_number_layout=0x7f0900d6;
        public static final int nd_bind_phone_result=0x7f0900e1;
        public static final int nd_bind_third_account=0x7f0901b5;
        public static final int nd_bind_third_account_timeout=0x7f0901b7;
        public static final int nd_bind_third_account_timeout_parent=0x7f0901b6;
        public static final int nd_borndata=0x7f09019e;
        public static final int nd_borndata_label=0x7f09019d;
        public static final int nd_cancel_btn=0x7f090149;
        public static final int nd_cancle_download=0x7f0901a8;
        public static final int nd_company=0x7f09011e;
        public static final int nd_confirm_pay=0x7f090196;
        public static final int nd_content=0x7f0900fb;
        /**
         * id.nd_control_center (0x7f0900f0) names a view, and layout.nd_control_center
         * (0x7f030046) names the layout file; setContentView needs the layout one.
         */
        public static final int nd_control_center=0x7f0900f0;
        public static final int nd_count_text=0x7f09017c;
        public static final int nd_curren_account=0x7f090194;
        public static final int nd_debug=0x7f09011f;
        public static final int nd_down_tips=0x7f0900ef;
        public static final int nd_empty_listview_no_data_txt=0x7f0900e8;
        public static final int nd_empty_listview_txt=0x7f0900e7;
        public static final int nd_enhance_advice_btn=0x7f0900d1;
        public static final int nd_error_desc=0x7f090180;
        public static final int nd_error_image=0x7f09017f;
        public static final int nd_feedback_edit=0x7f0900d3;
        public static final int nd_feedback_type_group=0x7f0900d0;
        public static final int nd_find_password_bind=0x7f0900f8;
        public static final int nd_find_password_bind_edit_account=0x7f0900f3;
        public static final int nd_find_password_bind_edit_code=0x7f0900f7;
        public static final int nd_find_password_bind_edit_phone_number=0x7f0900f4;
        public static final int nd_find_password_gain=0x7f0900f6;
        public static final int nd_find_password_gain_text=0x7f0900f5;
        public static final int nd_find_password_layout=0x7f0900f1;
        public static final int nd_find_password_tips=0x7f0900f2;
        public static final int nd_footer_more_loading=0x7f09011a;
        public static final int nd_forget_password_layout=0x7f0900a9;
        /**
         * nd_frist_id, nd_second_id, nd_third_id and nd_fourth_id are consecutive, 0x188 to 0x18b,
         * though listed apart; nd_frist_id must be written as spelled.
         */
        public static final int nd_fourth_id=0x7f09018b;
        public static final int nd_frist_id=0x7f090188;
        /**
         * The nd_goods_* view IDs spread from 0xfc to 0x118 in an order unrelated to their names.
         */
        public static final int nd_goods_action_btn=0x7f090114;
        public static final int nd_goods_buy_max_txt=0x7f09010d;
        public static final int nd_goods_buy_time_txt=0x7f09010c;
        public static final int nd_goods_content=0x7f090118;
        public static final int nd_goods_count=0x7f090101;
        public static final int nd_goods_count_rl=0x7f0900ff;
        public static final int nd_goods_desc_rl=0x7f090109;
        public static final int nd_goods_desc_title=0x7f090108;
        public static final int nd_goods_desc_txt=0x7f09010e;
        public static final int nd_goods_detail_left_rl=0x7f0900fd;
        public static final int nd_goods_detail_right_rl=0x7f090103;
        public static final int nd_goods_flag_image=0x7f090113;
        public static final int nd_goods_icon=0x7f0900fe;
        public static final int nd_goods_image=0x7f090112;
        public static final int nd_goods_item_content_rl=0x7f090115;
        public static final int nd_goods_listview=0x7f090110;
        public static final int nd_goods_name=0x7f090104;
        public static final int nd_goods_name_txt=0x7f090116;
        public static final int nd_goods_price_org_txt=0x7f090105;
        public static final int nd_goods_price_rl=0x7f0900fc;
        public static final int nd_goods_price_sale_txt=0x7f090106;
        public static final int nd_goods_price_txt=0x7f090117;
        public static final int nd_goods_use_time_txt=0x7f09010b;
        public static final int nd_goods_valid_time_txt=0x7f09010a;
        public static final int nd_guest_regist=0x7f0900b1;
        public static final int nd_head_rl=0x7f090111;
        public static final int nd_invite_sinafriend_layout=0x7f0901c6;
        public static final int nd_join=0x7f0900e4;
        public static final int nd_laster_version=0x7f0900eb;
        public static final int nd_leave=0x7f0900e5;
        /**
         * nd_left_btn_id is 0x0000, the lowest view ID; nd_right_btn_id (1), nd_title_txt_id (2)
         * and nd_title_progress_bar_id (3) follow.
         */
        public static final int nd_left_btn_id=0x7f090000;
        public static final int nd_listview_footer_txt=0x7f090119;
        /**
         * id.nd_listview_template (0x11b) is the view inside a layout, and
         * layout.nd_listview_template (0x7f03004e) is the layout itself.
         */
        public static final int nd_listview_template=0x7f09011b;
        public static final int nd_local_album_btn=0x7f090147;
        public static final int nd_login=0x7f0900b2;
        public static final int nd_lottery_exit=0x7f0900d8;
        public static final int nd_lottery_tip=0x7f0900d7;
        public static final int nd_merchantInfo=0x7f0900ed;
        public static final int nd_message_back=0x7f0901de;
        public static final int nd_message_content=0x7f0901db;
        public static final int nd_message_refresh_btn=0x7f0901df;
        public static final int nd_message_switcher_root_rl=0x7f0901dc;
        public static final int nd_message_time_txt=0x7f0901da;
        public static final int nd_money_text=0x7f09017d;
        /**
         * The nd_more_account_* IDs cover 0x123 to 0x133; the bind phone number entries are
         * grouped at 0x12f to 0x131.
         */
        public static final int nd_more_account_account_id=0x7f090124;
        public static final int nd_more_account_bind_layout=0x7f09012a;
        public static final int nd_more_account_bind_phonenumber_label=0x7f090130;
        public static final int nd_more_account_bind_phonenumber_new=0x7f09012f;
        public static final int nd_more_account_bind_phonenumber_status=0x7f090131;
        public static final int nd_more_account_bind_switch=0x7f090132;
        public static final int nd_more_account_cannot_bind_layout=0x7f09012d;
        public static final int nd_more_account_cannot_bind_title=0x7f09012e;
        public static final int nd_more_account_is_autologin=0x7f090133;
        public static final int nd_more_account_layout=0x7f090123;
        public static final int nd_more_account_other=0x7f090128;
        public static final int nd_more_account_other_binded_title=0x7f09012c;
        public static final int nd_more_account_other_icon=0x7f090129;
        public static final int nd_more_account_other_title=0x7f09012b;
        public static final int nd_more_account_password=0x7f090126;
        public static final int nd_more_account_password_title=0x7f090127;
        public static final int nd_more_change_account=0x7f090159;
        /**
         * The six nd_more_consume_detail_item_* IDs are 0x136 to 0x13b, in an order different from
         * the listing.
         */
        public static final int nd_more_consume_detail_item_app=0x7f090138;
        public static final int nd_more_consume_detail_item_date=0x7f090137;
        public static final int nd_more_consume_detail_item_money=0x7f09013b;
        public static final int nd_more_consume_detail_item_number=0x7f09013a;
        public static final int nd_more_consume_detail_item_order=0x7f090136;
        public static final int nd_more_consume_detail_item_product=0x7f090139;
        public static final int nd_more_consume_detail_layout=0x7f090135;
        public static final int nd_more_consume_layout=0x7f09013c;
        /**
         * nd_more_info_* IDs are 0x13d to 0x146; portrait_add (0x13f) sits below portrait (0x140).
         */
        public static final int nd_more_info_address=0x7f090146;
        public static final int nd_more_info_date=0x7f090145;
        public static final int nd_more_info_layout=0x7f09013d;
        public static final int nd_more_info_nickname=0x7f090143;
        public static final int nd_more_info_portrait=0x7f090140;
        public static final int nd_more_info_portrait_add=0x7f09013f;
        public static final int nd_more_info_portrait_edit=0x7f090141;
        public static final int nd_more_info_portrait_layout=0x7f09013e;
        public static final int nd_more_info_real_name=0x7f090142;
        public static final int nd_more_info_sex=0x7f090144;
        public static final int nd_more_more_about=0x7f09015e;
        public static final int nd_more_more_account=0x7f09014e;
        public static final int nd_more_more_account_line=0x7f09014f;
        /**
         * nd_more_more_feekback and nd_more_more_feekback_line are 0x15c and 0x15d and must be
         * written with that spelling.
         */
        public static final int nd_more_more_feekback=0x7f09015c;
        public static final int nd_more_more_feekback_line=0x7f09015d;
        public static final int nd_more_more_info=0x7f09014c;
        public static final int nd_more_more_info_line=0x7f09014d;
        /**
         * The four nd_more_more_item_* IDs are 0x160 to 0x163, with separator at 0x160 first.
         */
        public static final int nd_more_more_item_icon=0x7f090162;
        public static final int nd_more_more_item_layout=0x7f090161;
        public static final int nd_more_more_item_separator=0x7f090160;
        public static final int nd_more_more_item_title=0x7f090163;
        public static final int nd_more_more_layout=0x7f09014b;
        public static final int nd_more_more_layout_list=0x7f090125;
        public static final int nd_more_more_permission=0x7f090150;
        public static final int nd_more_more_permission_line=0x7f090151;
        public static final int nd_more_more_recharge=0x7f090152;
        public static final int nd_more_more_recharge_line=0x7f090153;
        public static final int nd_more_more_records=0x7f090156;
        public static final int nd_more_more_records_line=0x7f090158;
        public static final int nd_more_more_records_title=0x7f090157;
        public static final int nd_more_more_sys_msg=0x7f090154;
        public static final int nd_more_more_sys_msg_line=0x7f090155;
        public static final int nd_more_more_update=0x7f09015a;
        public static final int nd_more_more_update_line=0x7f09015b;
        public static final int nd_more_more_version=0x7f09015f;
        public static final int nd_more_no_password_layout=0x7f090164;
        public static final int nd_more_no_password_new=0x7f090166;
        public static final int nd_more_no_password_old=0x7f090165;
        public static final int nd_more_password_layout=0x7f090167;
        public static final int nd_more_password_new=0x7f090169;
        public static final int nd_more_password_old=0x7f090168;
        /**
         * nd_more_permission_* IDs run 0x16a to 0x171 in an order that mixes check, yes, no and
         * their tips.
         */
        public static final int nd_more_permission_check=0x7f09016b;
        public static final int nd_more_permission_check_tip=0x7f09016c;
        public static final int nd_more_permission_layout=0x7f09016a;
        public static final int nd_more_permission_no=0x7f09016f;
        public static final int nd_more_permission_no_tip=0x7f090170;
        public static final int nd_more_permission_pay_pwd_check=0x7f090171;
        public static final int nd_more_permission_yes=0x7f09016d;
        public static final int nd_more_permission_yes_tip=0x7f09016e;
        public static final int nd_more_recharge_detail_item_date=0x7f090173;
        public static final int nd_more_recharge_detail_item_money=0x7f090175;
        public static final int nd_more_recharge_detail_item_type=0x7f090174;
        public static final int nd_more_recharge_detail_layout=0x7f090172;
        public static final int nd_more_recharge_layout=0x7f090176;
        public static final int nd_more_records_consumes=0x7f090179;
        public static final int nd_more_records_layout=0x7f090177;
        public static final int nd_more_records_recharges=0x7f090178;
        /**
         * nd_name (0x19a), nd_name_id (0x1c8) and nd_name_label (0x199) are three separate views.
         */
        public static final int nd_name=0x7f09019a;
        public static final int nd_name_id=0x7f0901c8;
        public static final int nd_name_label=0x7f090199;
        public static final int nd_new_app_desc=0x7f0900e9;
        /**
         * id.nd_new_message_flag (0x1d8) is a view ID; the drawable with the same name is the
         * image that view may show.
         */
        public static final int nd_new_message_flag=0x7f0901d8;
        public static final int nd_nickname=0x7f090198;
        public static final int nd_nickname_label=0x7f090197;
        public static final int nd_number_gain_text=0x7f0900dc;
        public static final int nd_pay_pass_exit=0x7f090183;
        public static final int nd_pay_pass_goto_consumes=0x7f090182;
        public static final int nd_pay_pass_layout=0x7f090181;
        /**
         * nd_pay_password_check_edit, _layout and _text are 0x187, 0x185 and 0x186.
         */
        public static final int nd_pay_password_check_edit=0x7f090187;
        public static final int nd_pay_password_check_layout=0x7f090185;
        public static final int nd_pay_password_check_text=0x7f090186;
        public static final int nd_pay_select_friend_layout=0x7f09018c;
        public static final int nd_pay_select_friend_list=0x7f09018d;
        public static final int nd_pay_success_tips=0x7f090184;
        /**
         * The nd_pay_template_* IDs use 0x18e to 0x195 and nd_pay_template_layout is the lowest of
         * them.
         */
        public static final int nd_pay_template_count=0x7f090192;
        public static final int nd_pay_template_current_balance=0x7f090195;
        public static final int nd_pay_template_layout=0x7f09018e;
        public static final int nd_pay_template_money=0x7f090193;
        public static final int nd_pay_template_order_list=0x7f09018f;
        public static final int nd_pay_template_product=0x7f090191;
        public static final int nd_pay_template_recharges=0x7f090190;
        public static final int nd_payprogress=0x7f09010f;
        public static final int nd_photo_share=0x7f0901b3;
        public static final int nd_problem_feedback_btn=0x7f0900d2;
        public static final int nd_progressBarHorizontal=0x7f0901a7;
        public static final int nd_progress_tip=0x7f0901e2;
        public static final int nd_pz_btn=0x7f090148;
        public static final int nd_recharge_count_rl=0x7f0901a9;
        public static final int nd_recharge_count_txt=0x7f0901aa;
        public static final int nd_recharge_desc_txt=0x7f0901ac;
        public static final int nd_recharge_time_txt=0x7f0901ab;
        public static final int nd_records_item_id=0x7f09017a;
        public static final int nd_reduce_goods=0x7f090100;
        public static final int nd_remarks=0x7f0901a3;
        public static final int nd_remarks_label=0x7f0901a2;
        public static final int nd_remarks_layout=0x7f0901a1;
        public static final int nd_return=0x7f09014a;
        public static final int nd_right_btn_id=0x7f090001;
        public static final int nd_sdkcompany=0x7f090122;
        public static final int nd_sdkname=0x7f090120;
        public static final int nd_sdkversion=0x7f090121;
        public static final int nd_second_id=0x7f090189;
        public static final int nd_server_tel=0x7f0900d9;
        public static final int nd_servicephone_txt=0x7f0900cf;
        /**
         * nd_set_password_confirm (0x1b0), _new (0x1af) and _old (0x1ae) count down in the
         * listing.
         */
        public static final int nd_set_password_confirm=0x7f0901b0;
        public static final int nd_set_password_layout=0x7f0901ad;
        public static final int nd_set_password_new=0x7f0901af;
        public static final int nd_set_password_old=0x7f0901ae;
        public static final int nd_sex=0x7f09019c;
        public static final int nd_sex_label=0x7f09019b;
        public static final int nd_share_account_switch=0x7f0901b2;
        public static final int nd_share_account_txt=0x7f0901b1;
        public static final int nd_sina_image_id=0x7f0901c7;
        public static final int nd_sina_sperator_line_id=0x7f0901c5;
        public static final int nd_softwareName_txt=0x7f0901a5;
        public static final int nd_softwaredownloadpercent_txt=0x7f0901a6;
        /**
         * nd_switch_image (0x1a4) and nd_swtich_image (0x1c9) on the next line are different view
         * IDs; each finds only the view that carries exactly that ID.
         */
        public static final int nd_switch_image=0x7f0901a4;
        public static final int nd_swtich_image=0x7f0901c9;
        /**
         * The nd_sysmessage_* and nd_sysmessge_* IDs are two spellings used as separate names,
         * spread between 0x1bb and 0x1c4.
         */
        public static final int nd_sysmessage_action_rl=0x7f0901bf;
        public static final int nd_sysmessage_head_image=0x7f0901c1;
        public static final int nd_sysmessage_head_layout=0x7f0901bb;
        public static final int nd_sysmessage_head_rl=0x7f0901c0;
        public static final int nd_sysmessage_head_switch=0x7f0901c4;
        public static final int nd_sysmessage_head_switch_image=0x7f0901c3;
        public static final int nd_sysmessage_user_nickname=0x7f0901c2;
        public static final int nd_sysmessge_content=0x7f0901bd;
        public static final int nd_sysmessge_content_rl=0x7f0901bc;
        public static final int nd_sysmessge_time=0x7f0901be;
        public static final int nd_tel_number_edit=0x7f0900d4;
        public static final int nd_third_id=0x7f09018a;
        public static final int nd_time=0x7f0901e3;
        public static final int nd_time_text=0x7f09017e;
        public static final int nd_tips=0x7f0900ae;
        public static final int nd_title=0x7f0901e0;
        /**
         * nd_title_bar_button_left (0x9c) and nd_title_bar_button_right (0x9e) differ from
         * nd_left_btn_id and nd_right_btn_id (0x0000, 0x0001).
         */
        public static final int nd_title_bar_button_left=0x7f09009c;
        public static final int nd_title_bar_button_right=0x7f09009e;
        public static final int nd_title_bar_layout=0x7f09009b;
        public static final int nd_title_bar_progressbar=0x7f0901ca;
        public static final int nd_title_bar_title=0x7f09009d;
        public static final int nd_title_progress_bar_id=0x7f090003;
        public static final int nd_title_txt_id=0x7f090002;
        public static final int nd_titlepanel=0x7f0900fa;
        public static final int nd_to_buy=0x7f090107;
        public static final int nd_topbar=0x7f0900f9;
        public static final int nd_type_text=0x7f09017b;
        /**
         * The nd_unbind_phone_number_* IDs cover 0x1cb to 0x1d1.
         */
        public static final int nd_unbind_phone_number_bind=0x7f0901d1;
        public static final int nd_unbind_phone_number_bind_edit_code=0x7f0901d0;
        public static final int nd_unbind_phone_number_bind_edit_phone_number=0x7f0901cd;
        public static final int nd_unbind_phone_number_gain=0x7f0901cf;
        public static final int nd_unbind_phone_number_gain_text=0x7f0901ce;
        public static final int nd_unbind_phone_number_layout=0x7f0901cb;
        public static final int nd_unbind_phone_number_tips=0x7f0901cc;
        public static final int nd_unbind_third_account=0x7f0901b9;
        public static final int nd_unbind_third_account_parent=0x7f0901b8;
        public static final int nd_unbind_tip_txt=0x7f0901ba;
        /**
         * nd_user_* view IDs run 0x1d2 to 0x1d9, in an order unrelated to their names.
         */
        public static final int nd_user_action_btn=0x7f0901d3;
        public static final int nd_user_content=0x7f0901d6;
        public static final int nd_user_content_rl=0x7f0901d7;
        public static final int nd_user_image=0x7f0901d2;
        public static final int nd_user_item_content_rl=0x7f0901d4;
        public static final int nd_user_message_title_bar_rl=0x7f0901dd;
        public static final int nd_user_name_rl=0x7f0901d9;
        public static final int nd_user_name_txt=0x7f0901d5;
        public static final int nd_version_size=0x7f0900ec;
        /**
         * id.nd_version_update (0x1e1) names a view; layout.nd_version_update (0x7f030078) names
         * the layout.
         */
        public static final int nd_version_update=0x7f0901e1;
        public static final int nd_web_load_progress=0x7f0900c8;
        public static final int nd_write_message=0x7f0901b4;
        /**
         * none is the real view ID 0x7f090004, not View.NO_ID, which is -1; a view tagged with it
         * is found like any other.
         */
        public static final int none=0x7f090004;
        public static final int notify_me_tip=0x7f090032;
        public static final int order=0x7f09023a;
        public static final int other_videolist_empty=0x7f09006e;
        public static final int other_videolist_view=0x7f09006d;
        /**
         * percent (0x0b), progress (0x0c), progressbar (0x0e) and progress_text (0x0f) are low IDs
         * close to each other but not in listing order.
         */
        public static final int percent=0x7f09000b;
        public static final int play_time=0x7f090073;
        public static final int positionIndicater=0x7f09021c;
        public static final int progress=0x7f09000c;
        public static final int progress_text=0x7f09000f;
        public static final int progressbar=0x7f09000e;
        public static final int rank=0x7f090237;
        public static final int recommend=0x7f090236;
        public static final int redownload=0x7f090035;
        public static final int refresh=0x7f090229;
        public static final int scrollview=0x7f090223;
        public static final int search=0x7f090239;
        public static final int searchBar=0x7f090028;
        public static final int searchEditText=0x7f09002b;
        /**
         * search_key1 to search_key3 are consecutive, 0x20d to 0x20f.
         */
        public static final int search_key1=0x7f09020d;
        public static final int search_key2=0x7f09020e;
        public static final int search_key3=0x7f09020f;
        public static final int seekbar=0x7f090213;
        public static final int service_text=0x7f090081;
        /**
         * slide (6), slideRight (7) and slideLeft (8) are consecutive low IDs.
         */
        public static final int slide=0x7f090006;
        public static final int slideLeft=0x7f090008;
        public static final int slideRight=0x7f090007;
        public static final int soft_update_lt=0x7f090037;
        public static final int sort=0x7f090238;
        /**
         * star_layout1 to star_layout4 are 0x1e9, 0x1f3, 0x1fd and 0x207, each one below the first
         * star of its row.
         */
        public static final int star_layout1=0x7f0901e9;
        public static final int star_layout2=0x7f0901f3;
        public static final int star_layout3=0x7f0901fd;
        public static final int star_layout4=0x7f090207;
        public static final int tablelayout_main=0x7f09001f;
        /**
         * tb_setting_autodownload (0x7a) and tb_setting_unpowerdownload (0x7c) sit one above
         * ll_autodownload (0x79) and ll_unpowerdownload (0x7b).
         */
        public static final int tb_setting_autodownload=0x7f09007a;
        public static final int tb_setting_unpowerdownload=0x7f09007c;
        public static final int textView1=0x7f090041;
        public static final int textView2=0x7f090042;
        public static final int tip_update=0x7f090078;
        /**
         * The five titlebar_* IDs are 0x20 to 0x24, with titlebar_username lowest.
         */
        public static final int titlebar_history=0x7f090024;
        public static final int titlebar_login=0x7f090021;
        public static final int titlebar_search=0x7f090023;
        public static final int titlebar_title=0x7f090022;
        public static final int titlebar_username=0x7f090020;
        /**
         * topBar (0x18) and top_bar (0x1c) are two different IDs despite near names.
         */
        public static final int topBar=0x7f090018;
        public static final int top_bar=0x7f09001c;
        public static final int top_left=0x7f090019;
        public static final int top_right=0x7f09001a;
        public static final int top_title=0x7f090016;
        public static final int unread=0x7f090075;
        public static final int update_content=0x7f090038;
        public static final int update_title=0x7f090030;
        /**
         * url_show_textview is 0x3c.
         */
        public static final int url_show_textview=0x7f09003c;
        public static final int videoInfo=0x7f090070;
        /**
         * video_delete_btn (0x4d) and video_delete_button (0x5d) are two separate view IDs.
         */
        public static final int video_delete_btn=0x7f09004d;
        public static final int video_delete_button=0x7f09005d;
        public static final int video_image=0x7f09004c;
        public static final int video_name=0x7f09004f;
        public static final int video_playrecord=0x7f09004e;
        public static final int video_top=0x7f09004b;
        public static final int vv=0x7f090224;
        public static final int welcome_progressbar=0x7f090010;
        /**
         * widget_describe_1 to _4 and widget_title_1 to _4 follow the same 0x0a stride as the
         * layout_n IDs, one and two above each.
         */
        public static final int widget_describe_1=0x7f0901e8;
        public static final int widget_describe_2=0x7f0901f2;
        public static final int widget_describe_3=0x7f0901fc;
        public static final int widget_describe_4=0x7f090206;
        /**
         * widget_image (0x09) and widget_name (0x0a) are low IDs, far from the widget_title and
         * widget_describe entries.
         */
        public static final int widget_image=0x7f090009;
        public static final int widget_name=0x7f09000a;
        public static final int widget_title_1=0x7f0901e7;
        public static final int widget_title_2=0x7f0901f1;
        public static final int widget_title_3=0x7f0901fb;
        public static final int widget_title_4=0x7f090205;
    }
    /**
     * Layout resource IDs, type byte 0x03, 127 entries numbered 0x0000 to 0x007e in exactly the
     * alphabetical listing order; nd_account_bind, the 41st entry, is 0x28, which is 40. Inflate
     * with setContentView(id) or LayoutInflater.inflate(id, parent, attachToRoot); inflating does
     * not check that the view IDs a caller later looks up exist in that layout.
     */
    public static final class layout {
        /**
         * ad_download_notify is entry 0.
         */
        public static final int ad_download_notify=0x7f030000;
        /**
         * The common_* layouts take entries 0x01 to 0x10.
         */
        public static final int common_bottom=0x7f030001;
        public static final int common_loading_app=0x7f030002;
        public static final int common_main_search_titleweb=0x7f030003;
        public static final int common_main_titlelinear=0x7f030004;
        public static final int common_main_titleweb=0x7f030005;
        public static final int common_main_titleweb_small=0x7f030006;
        public static final int common_top_edit=0x7f030007;
        public static final int common_top_frame_one=0x7f030008;
        public static final int common_top_frame_three=0x7f030009;
        public static final int common_top_frame_three_1=0x7f03000a;
        public static final int common_top_frame_two=0x7f03000b;
        public static final int common_top_linear_two=0x7f03000c;
        public static final int common_top_search_title=0x7f03000d;
        public static final int common_view_group=0x7f03000e;
        public static final int common_viewer_search=0x7f03000f;
        public static final int common_web_content=0x7f030010;
        /**
         * dialog_file_exist and dialog_update_soft are 0x11 and 0x12.
         */
        public static final int dialog_file_exist=0x7f030011;
        public static final int dialog_update_soft=0x7f030012;
        public static final int file_transfer=0x7f030013;
        public static final int gridview_item=0x7f030014;
        public static final int listview_item=0x7f030015;
        /**
         * The manager_* layouts cover 0x16 to 0x21.
         */
        public static final int manager_collectvideo=0x7f030016;
        public static final int manager_downloaded=0x7f030017;
        public static final int manager_downloaded_album_item=0x7f030018;
        public static final int manager_downloaded_video_item=0x7f030019;
        public static final int manager_downloading=0x7f03001a;
        public static final int manager_downloading_album_arrange_item=0x7f03001b;
        public static final int manager_downloading_album_item=0x7f03001c;
        public static final int manager_downloading_video_arrange_item=0x7f03001d;
        public static final int manager_downloading_video_item=0x7f03001e;
        public static final int manager_frame=0x7f03001f;
        public static final int manager_localvideo=0x7f030020;
        public static final int manager_localvideo_item=0x7f030021;
        /**
         * The more_* layouts are 0x22 to 0x27.
         */
        public static final int more_about=0x7f030022;
        public static final int more_frame=0x7f030023;
        public static final int more_setting_autodownload=0x7f030024;
        public static final int more_skin=0x7f030025;
        public static final int more_skin_item=0x7f030026;
        public static final int more_user_feedback=0x7f030027;
        /**
         * nd_account_bind is 0x28, the first nd_ layout; the nd_ layouts continue up to
         * nd_version_update at 0x78.
         */
        public static final int nd_account_bind=0x7f030028;
        public static final int nd_account_bind_bind=0x7f030029;
        public static final int nd_account_bind_register=0x7f03002a;
        public static final int nd_account_email_item=0x7f03002b;
        /**
         * nd_account_login (0x2c), nd_account_login_land (0x2e) and nd_account_login_portrait
         * (0x30) are distinct IDs, so code chooses among them itself; resource qualifiers would
         * only pick variants behind a single ID.
         */
        public static final int nd_account_login=0x7f03002c;
        public static final int nd_account_login_item=0x7f03002d;
        public static final int nd_account_login_land=0x7f03002e;
        public static final int nd_account_login_other_item=0x7f03002f;
        public static final int nd_account_login_portrait=0x7f030030;
        public static final int nd_account_oauth_bind=0x7f030031;
        /**
         * nd_account_official and its landscape and portrait forms are 0x32 to 0x34, three IDs of
         * the same kind as the login ones.
         */
        public static final int nd_account_official=0x7f030032;
        public static final int nd_account_official_landscape=0x7f030033;
        public static final int nd_account_official_portrait=0x7f030034;
        public static final int nd_account_other_login=0x7f030035;
        public static final int nd_account_register=0x7f030036;
        public static final int nd_account_register_agreement=0x7f030037;
        public static final int nd_account_register_phone=0x7f030038;
        public static final int nd_account_register_quick=0x7f030039;
        public static final int nd_account_secret_find=0x7f03003a;
        public static final int nd_account_secret_set=0x7f03003b;
        public static final int nd_account_sina=0x7f03003c;
        public static final int nd_app_feedback=0x7f03003d;
        public static final int nd_banner_layout=0x7f03003e;
        /**
         * layout.nd_bind_phone_lottery (0x3f) is a layout; the view ID and the string of the same
         * name are other resources.
         */
        public static final int nd_bind_phone_lottery=0x7f03003f;
        public static final int nd_bind_phone_number=0x7f030040;
        public static final int nd_bind_phone_number_result=0x7f030041;
        public static final int nd_bind_phone_number_tip=0x7f030042;
        public static final int nd_bind_phone_number_unactivity_tip=0x7f030043;
        /**
         * nd_blank_listview (0x44) and nd_empty_listview (0x47) are separate layouts.
         */
        public static final int nd_blank_listview=0x7f030044;
        public static final int nd_check_version=0x7f030045;
        /**
         * layout.nd_control_center is the one to pass to setContentView; id.nd_control_center is
         * only for findViewById.
         */
        public static final int nd_control_center=0x7f030046;
        public static final int nd_empty_listview=0x7f030047;
        public static final int nd_find_password=0x7f030048;
        public static final int nd_frame=0x7f030049;
        public static final int nd_goods_detail=0x7f03004a;
        public static final int nd_goods_list=0x7f03004b;
        public static final int nd_goods_list_item=0x7f03004c;
        public static final int nd_listview_footer_ext=0x7f03004d;
        /**
         * nd_listview_template and nd_listview_template_no_divider are 0x4e and 0x4f.
         */
        public static final int nd_listview_template=0x7f03004e;
        public static final int nd_listview_template_no_divider=0x7f03004f;
        public static final int nd_more_about=0x7f030050;
        public static final int nd_more_account=0x7f030051;
        public static final int nd_more_bean_recharge=0x7f030052;
        public static final int nd_more_consume_detail=0x7f030053;
        public static final int nd_more_consumes=0x7f030054;
        public static final int nd_more_info=0x7f030055;
        public static final int nd_more_info_edit_head_dialog=0x7f030056;
        public static final int nd_more_more=0x7f030057;
        public static final int nd_more_more_item=0x7f030058;
        public static final int nd_more_no_password=0x7f030059;
        public static final int nd_more_password=0x7f03005a;
        public static final int nd_more_permission=0x7f03005b;
        public static final int nd_more_recharge_detail=0x7f03005c;
        public static final int nd_more_recharges=0x7f03005d;
        public static final int nd_more_records=0x7f03005e;
        public static final int nd_more_records_item=0x7f03005f;
        /**
         * nd_network_error is 0x60.
         */
        public static final int nd_network_error=0x7f030060;
        public static final int nd_pay_pass=0x7f030061;
        public static final int nd_pay_password_check=0x7f030062;
        public static final int nd_pay_products_item=0x7f030063;
        public static final int nd_pay_select_friend=0x7f030064;
        /**
         * nd_pay_template is 0x65.
         */
        public static final int nd_pay_template=0x7f030065;
        public static final int nd_person_info_detail=0x7f030066;
        public static final int nd_personinfo=0x7f030067;
        public static final int nd_progressbar=0x7f030068;
        public static final int nd_recharge_record=0x7f030069;
        public static final int nd_set_password=0x7f03006a;
        public static final int nd_share_bind_account_item=0x7f03006b;
        public static final int nd_share_sina=0x7f03006c;
        public static final int nd_share_unbind_account_item=0x7f03006d;
        public static final int nd_sysmessage_detail_action=0x7f03006e;
        public static final int nd_sysmessage_detail_no_action=0x7f03006f;
        public static final int nd_sysmessage_head_reg=0x7f030070;
        public static final int nd_thirdplatform_item=0x7f030071;
        /**
         * nd_title_bar is 0x72.
         */
        public static final int nd_title_bar=0x7f030072;
        public static final int nd_unbind_phone_number=0x7f030073;
        public static final int nd_user_item=0x7f030074;
        public static final int nd_user_item_divider=0x7f030075;
        public static final int nd_user_message=0x7f030076;
        public static final int nd_user_message_switcher=0x7f030077;
        /**
         * nd_version_update is 0x78, the last nd_ layout.
         */
        public static final int nd_version_update=0x7f030078;
        /**
         * layout.player_widget (0x79) shares its name with xml.player_widget (0x7f050000); the two
         * are different resources.
         */
        public static final int player_widget=0x7f030079;
        public static final int video_controler=0x7f03007a;
        public static final int video_homepage=0x7f03007b;
        public static final int video_player=0x7f03007c;
        /**
         * video_player and video_player_vitamio are 0x7c and 0x7d.
         */
        public static final int video_player_vitamio=0x7f03007d;
        /**
         * window_record is 0x7e, the highest layout ID.
         */
        public static final int window_record=0x7f03007e;
    }
    /**
     * Menu resource IDs, type byte 0x0d, eight entries 0x0000 to 0x0007 in listing order. Inflate
     * one with getMenuInflater().inflate(id, menu), usually from onCreateOptionsMenu; the items it
     * adds carry their own IDs.
     */
    public static final class menu {
        /**
         * local_menus is entry 0.
         */
        public static final int local_menus=0x7f0d0000;
        public static final int manager_frame_menus=0x7f0d0001;
        /**
         * more_frame_menus is entry 2.
         */
        public static final int more_frame_menus=0x7f0d0002;
        public static final int order_albuminfo_menus=0x7f0d0003;
        public static final int order_menus=0x7f0d0004;
        /**
         * order_video_menus is entry 5.
         */
        public static final int order_video_menus=0x7f0d0005;
        public static final int subview_menus=0x7f0d0006;
        /**
         * video_frame_menus is entry 7, the last menu.
         */
        public static final int video_frame_menus=0x7f0d0007;
    }
    /**
     * Raw resource IDs, type byte 0x06, two entries. getResources().openRawResource(id) returns an
     * InputStream that the caller closes.
     */
    public static final class raw {
        /**
         * download_complete is entry 0; raw.download_complete and drawable.finish_download are
         * different resources.
         */
        public static final int download_complete=0x7f060000;
        /**
         * nd_res is 0x7f060001; the spaces around the equals sign do not change the value.
         */
        public static final int nd_res = 0x7f060001;
    }
    /**
     * String resource IDs, type byte 0x0a, with entries from 0x0000 up to 0x03c8.
     * Context.getString(id) returns the text for the current locale; getString(id, args...)
     * applies String.format, so a string with placeholders given too few arguments throws
     * MissingFormatArgumentException.
     */
    public static final class string {
        /**
         * about_label_check_update is 0x2e7 and is listed before about_label_title at 0x2e6, so
         * the listing is alphabetical rather than numeric.
         */
        public static final int about_label_check_update=0x7f0a02e7;
        public static final int about_label_title=0x7f0a02e6;
        /**
         * ad_word is 0x39f.
         */
        public static final int ad_word=0x7f0a039f;
        /**
         * app_name is 0x299, right above the nd_ strings, which occupy the low entries up to
         * 0x298.
         */
        public static final int app_name=0x7f0a0299;
        /**
         * string.common_back (0x388) is text; id.common_back is a view ID with another value.
         */
        public static final int common_back=0x7f0a0388;
        /**
         * The common_* strings are mostly between 0x29b and 0x2b5, with common_back,
         * common_refresh, common_search, common_play, common_show and common_download_manage at
         * 0x387 to 0x38c.
         */
        public static final int common_buttom_stop=0x7f0a029e;
        public static final int common_button_cancel=0x7f0a029c;
        public static final int common_button_confirm=0x7f0a029d;
        public static final int common_choose_operate=0x7f0a02ab;
        public static final int common_click_fast=0x7f0a02a0;
        public static final int common_count_info=0x7f0a02a1;
        public static final int common_delete_success=0x7f0a02a5;
        public static final int common_do_delete=0x7f0a02a2;
        public static final int common_do_delete_dir_verify=0x7f0a02a3;
        public static final int common_do_delete_verify=0x7f0a02a4;
        public static final int common_do_flush=0x7f0a02ac;
        public static final int common_do_open=0x7f0a02a8;
        public static final int common_do_refresh=0x7f0a02a6;
        public static final int common_do_return=0x7f0a02a7;
        public static final int common_download_manage=0x7f0a0389;
        public static final int common_edit=0x7f0a02b0;
        public static final int common_exit=0x7f0a02af;
        public static final int common_exit_confirm=0x7f0a02ae;
        public static final int common_global_empty=0x7f0a02a9;
        public static final int common_global_unknow=0x7f0a02aa;
        /**
         * common_label_prompt is 0x29b.
         */
        public static final int common_label_prompt=0x7f0a029b;
        public static final int common_loading=0x7f0a02b4;
        public static final int common_notification=0x7f0a02b5;
        public static final int common_play=0x7f0a038b;
        public static final int common_refresh=0x7f0a0387;
        public static final int common_search=0x7f0a038a;
        public static final int common_select_all=0x7f0a02b2;
        public static final int common_show=0x7f0a038c;
        public static final int common_sort=0x7f0a02b1;
        public static final int common_space_info=0x7f0a02ad;
        public static final int common_submit=0x7f0a02b3;
        public static final int common_support_fail=0x7f0a029f;
        /**
         * The download_* strings spread from 0x2f3 to 0x376.
         */
        public static final int download_album_count=0x7f0a035e;
        public static final int download_default_value=0x7f0a0374;
        public static final int download_downloading=0x7f0a0356;
        public static final int download_exist=0x7f0a0354;
        public static final int download_file_error=0x7f0a0357;
        public static final int download_highSpeed=0x7f0a0375;
        public static final int download_label_joindownload=0x7f0a02f5;
        public static final int download_label_start_download=0x7f0a02f3;
        public static final int download_label_stop_download=0x7f0a02f4;
        public static final int download_menu_downloading=0x7f0a031a;
        public static final int download_menu_finished=0x7f0a031b;
        public static final int download_options=0x7f0a031c;
        public static final int download_options_cancel=0x7f0a0320;
        public static final int download_options_delete=0x7f0a031f;
        public static final int download_options_end=0x7f0a031d;
        public static final int download_options_start=0x7f0a031e;
        public static final int download_redownload=0x7f0a0355;
        public static final int download_resourcePage=0x7f0a0376;
        public static final int download_result_cardIsExist=0x7f0a02f8;
        public static final int download_result_create_file_fail=0x7f0a02fc;
        public static final int download_result_fail=0x7f0a02fe;
        public static final int download_result_fail_no_resource=0x7f0a02ff;
        public static final int download_result_fileIsExist=0x7f0a02f7;
        public static final int download_result_paySupport_fail=0x7f0a02fa;
        public static final int download_result_payordering=0x7f0a02f9;
        public static final int download_result_simIsExist=0x7f0a02fd;
        public static final int download_result_success=0x7f0a02fb;
        public static final int download_result_wifi_notStart=0x7f0a02f6;
        /**
         * The download_status_* strings fill 0x300 to 0x312 and follow a different order from
         * their names, starting with ready (0x300) and start (0x301).
         */
        public static final int download_status_bestop=0x7f0a030b;
        public static final int download_status_connect=0x7f0a0302;
        public static final int download_status_download=0x7f0a0303;
        public static final int download_status_fail=0x7f0a0311;
        public static final int download_status_file_error=0x7f0a030d;
        public static final int download_status_get_error=0x7f0a030e;
        public static final int download_status_length_error=0x7f0a030c;
        public static final int download_status_no_permit=0x7f0a0310;
        public static final int download_status_no_space=0x7f0a0309;
        public static final int download_status_pause=0x7f0a0306;
        /**
         * download_status_ready is 0x300, the lowest status string.
         */
        public static final int download_status_ready=0x7f0a0300;
        public static final int download_status_reconnect=0x7f0a0304;
        public static final int download_status_reconnect_fail=0x7f0a0308;
        public static final int download_status_start=0x7f0a0301;
        public static final int download_status_stop=0x7f0a0312;
        public static final int download_status_success=0x7f0a0305;
        public static final int download_status_timeout=0x7f0a0307;
        public static final int download_status_unknown_error=0x7f0a030a;
        public static final int download_status_wificonnect_error=0x7f0a030f;
        /**
         * download_task_sum is 0x321.
         */
        public static final int download_task_sum=0x7f0a0321;
        public static final int download_tip_empty=0x7f0a035d;
        public static final int download_tip_empty_title=0x7f0a035c;
        public static final int download_video_actor=0x7f0a036d;
        public static final int download_video_count=0x7f0a0373;
        public static final int download_video_director=0x7f0a036e;
        public static final int download_video_language=0x7f0a036f;
        public static final int download_video_playTime=0x7f0a0370;
        public static final int download_video_showingTime=0x7f0a0371;
        public static final int download_video_wait_count=0x7f0a0372;
        public static final int file_transfer_hint=0x7f0a0378;
        public static final int finish_download=0x7f0a035a;
        /**
         * history_empty (0x2bf) and history_error (0x2be) are listed in reverse of their
         * numbering.
         */
        public static final int history_empty=0x7f0a02bf;
        public static final int history_error=0x7f0a02be;
        public static final int label=0x7f0a029a;
        public static final int lasted_download=0x7f0a035b;
        /**
         * The local_* strings are 0x2db to 0x2df plus two at 0x3c7 and 0x3c8, the highest string
         * entries.
         */
        public static final int local_back_tip=0x7f0a02de;
        public static final int local_empty=0x7f0a02dc;
        public static final int local_empty_title=0x7f0a02db;
        public static final int local_flush_tip=0x7f0a02dd;
        public static final int local_installerror_vitamio=0x7f0a03c8;
        public static final int local_root_tip=0x7f0a02df;
        public static final int local_uninstall_vitamio=0x7f0a03c7;
        /**
         * The four main_greet_* strings are numbered morning 0x338, noon 0x339, afternoon 0x33a,
         * night 0x33b, while the listing orders them alphabetically.
         */
        public static final int main_greet_afternoon=0x7f0a033a;
        public static final int main_greet_morning=0x7f0a0338;
        public static final int main_greet_night=0x7f0a033b;
        public static final int main_greet_noon=0x7f0a0339;
        public static final int main_hot_recommend_empty=0x7f0a02bd;
        public static final int main_index=0x7f0a03ba;
        public static final int main_last_play=0x7f0a02ba;
        public static final int main_last_play_empty=0x7f0a02bb;
        public static final int main_login_tip=0x7f0a033c;
        public static final int main_logout_confirm=0x7f0a033d;
        public static final int main_manage=0x7f0a03be;
        public static final int main_menu_about=0x7f0a02b9;
        public static final int main_menu_download_manage=0x7f0a0336;
        public static final int main_menu_local=0x7f0a02b8;
        public static final int main_menu_main=0x7f0a02b6;
        public static final int main_menu_more=0x7f0a0337;
        public static final int main_menu_my_video=0x7f0a0335;
        public static final int main_menu_order=0x7f0a02b7;
        public static final int main_menu_order_video=0x7f0a0334;
        public static final int main_more=0x7f0a03bf;
        public static final int main_newest_video_detail=0x7f0a02c1;
        public static final int main_newest_video_empty=0x7f0a02bc;
        public static final int main_online=0x7f0a03bd;
        public static final int main_rank=0x7f0a03bc;
        public static final int main_sort=0x7f0a03bb;
        /**
         * string.main_tab_1 to _5 are 0x3c2 to 0x3c6; the view IDs with the same names are in the
         * id class.
         */
        public static final int main_tab_1=0x7f0a03c2;
        public static final int main_tab_2=0x7f0a03c3;
        public static final int main_tab_3=0x7f0a03c4;
        public static final int main_tab_4=0x7f0a03c5;
        public static final int main_tab_5=0x7f0a03c6;
        /**
         * The main_title_* strings are 0x33e to 0x341.
         */
        public static final int main_title_hotrecommend=0x7f0a0340;
        public static final int main_title_lastplay=0x7f0a033e;
        public static final int main_title_newestvideo=0x7f0a033f;
        public static final int main_title_search=0x7f0a0341;
        public static final int main_view_more=0x7f0a02c0;
        /**
         * The manager_* strings are 0x363 to 0x36c.
         */
        public static final int manager_cancel=0x7f0a036c;
        public static final int manager_close=0x7f0a036a;
        public static final int manager_frame_downloaded_title=0x7f0a0364;
        public static final int manager_frame_downloading_title=0x7f0a0363;
        public static final int manager_frame_localvideo_title=0x7f0a0366;
        public static final int manager_frame_ordervideo_title=0x7f0a0365;
        public static final int manager_frame_wifi_title=0x7f0a0367;
        public static final int manager_local_video=0x7f0a0368;
        public static final int manager_save=0x7f0a036b;
        public static final int manager_sort=0x7f0a0369;
        public static final int miniserver_fail=0x7f0a0379;
        /**
         * The more_* strings are 0x37a to 0x386.
         */
        public static final int more_feedback_contact_tip=0x7f0a0386;
        public static final int more_list_about=0x7f0a037f;
        public static final int more_list_clearrecord=0x7f0a037b;
        public static final int more_list_feedback=0x7f0a0382;
        public static final int more_list_feedback_reply=0x7f0a0383;
        public static final int more_list_feedback_tip=0x7f0a0385;
        public static final int more_list_setautodownload=0x7f0a037c;
        public static final int more_list_setting=0x7f0a037d;
        public static final int more_list_skin=0x7f0a0380;
        public static final int more_list_software=0x7f0a0381;
        public static final int more_list_update=0x7f0a037e;
        public static final int more_profile=0x7f0a0384;
        public static final int more_title=0x7f0a037a;
        public static final int msg_begin_to_download=0x7f0a039e;
        /**
         * The myvideo_* strings are 0x34e to 0x353.
         */
        public static final int myvideo_empty_tip=0x7f0a0353;
        public static final int myvideo_empty_title=0x7f0a0352;
        public static final int myvideo_other_back_dir=0x7f0a0350;
        public static final int myvideo_other_root_dir=0x7f0a0351;
        public static final int myvideo_other_title=0x7f0a034f;
        public static final int myvideo_title=0x7f0a034e;
        public static final int nd_91acount_check=0x7f0a00a5;
        public static final int nd_91dou_recharge=0x7f0a0188;
        /**
         * The nd_account_bind_* strings cover 0xcf to 0xe8, with nd_account_bind_tips far off at
         * 0x25f.
         */
        public static final int nd_account_bind_account=0x7f0a00d2;
        public static final int nd_account_bind_bind_already_bind=0x7f0a00e6;
        public static final int nd_account_bind_bind_button_left=0x7f0a00de;
        public static final int nd_account_bind_bind_button_right=0x7f0a00df;
        public static final int nd_account_bind_bind_complete=0x7f0a00e8;
        public static final int nd_account_bind_bind_content=0x7f0a00e5;
        public static final int nd_account_bind_bind_content_format=0x7f0a00e4;
        public static final int nd_account_bind_bind_hint_account=0x7f0a00e1;
        public static final int nd_account_bind_bind_hint_password=0x7f0a00e3;
        public static final int nd_account_bind_bind_skip=0x7f0a00e7;
        public static final int nd_account_bind_bind_tip_account=0x7f0a00e0;
        public static final int nd_account_bind_bind_tip_password=0x7f0a00e2;
        public static final int nd_account_bind_bind_title=0x7f0a00dd;
        public static final int nd_account_bind_button_left=0x7f0a00d0;
        public static final int nd_account_bind_button_right=0x7f0a00d1;
        public static final int nd_account_bind_register=0x7f0a00d3;
        public static final int nd_account_bind_register_agreement=0x7f0a00db;
        public static final int nd_account_bind_register_already_bind=0x7f0a00dc;
        public static final int nd_account_bind_register_button_left=0x7f0a00d5;
        public static final int nd_account_bind_register_button_right=0x7f0a00d6;
        public static final int nd_account_bind_register_hint_account=0x7f0a00d8;
        public static final int nd_account_bind_register_hint_password=0x7f0a00da;
        public static final int nd_account_bind_register_tip_account=0x7f0a00d7;
        public static final int nd_account_bind_register_tip_password=0x7f0a00d9;
        public static final int nd_account_bind_register_title=0x7f0a00d4;
        public static final int nd_account_bind_tips=0x7f0a025f;
        public static final int nd_account_bind_title=0x7f0a00cf;
        /**
         * The nd_account_login_* strings are 0x92 to 0xa3.
         */
        public static final int nd_account_login_button_left=0x7f0a0094;
        public static final int nd_account_login_button_right=0x7f0a0095;
        public static final int nd_account_login_cancel=0x7f0a00a0;
        public static final int nd_account_login_click_to_find=0x7f0a00a1;
        public static final int nd_account_login_hint_account=0x7f0a0097;
        public static final int nd_account_login_hint_password=0x7f0a0099;
        public static final int nd_account_login_no_account=0x7f0a00a2;
        public static final int nd_account_login_no_account_reg=0x7f0a00a3;
        public static final int nd_account_login_tip_account=0x7f0a0096;
        public static final int nd_account_login_tip_auto_login=0x7f0a009a;
        public static final int nd_account_login_tip_find_secret=0x7f0a009c;
        public static final int nd_account_login_tip_forget_password=0x7f0a009d;
        public static final int nd_account_login_tip_other_login=0x7f0a009e;
        public static final int nd_account_login_tip_other_platform=0x7f0a009f;
        public static final int nd_account_login_tip_password=0x7f0a0098;
        public static final int nd_account_login_tip_use_other_login=0x7f0a009b;
        public static final int nd_account_login_title=0x7f0a0092;
        public static final int nd_account_login_title_land=0x7f0a0093;
        public static final int nd_account_other_login_button_left=0x7f0a00c3;
        public static final int nd_account_other_login_button_right=0x7f0a00c4;
        public static final int nd_account_other_login_other_format=0x7f0a00c6;
        public static final int nd_account_other_login_sina=0x7f0a00c5;
        public static final int nd_account_other_login_title=0x7f0a00c2;
        public static final int nd_account_register_agreement=0x7f0a00bb;
        public static final int nd_account_register_agreement_button_left=0x7f0a00c0;
        public static final int nd_account_register_agreement_button_right=0x7f0a00c1;
        public static final int nd_account_register_agreement_law=0x7f0a00bc;
        public static final int nd_account_register_agreement_title=0x7f0a00bf;
        /**
         * The nd_account_register_* strings are 0xa8 to 0xc1.
         */
        public static final int nd_account_register_button_gain_code=0x7f0a00ab;
        public static final int nd_account_register_button_left=0x7f0a00a9;
        public static final int nd_account_register_button_right=0x7f0a00aa;
        public static final int nd_account_register_button_wait_format=0x7f0a00ac;
        public static final int nd_account_register_hint_account=0x7f0a00b4;
        public static final int nd_account_register_hint_code=0x7f0a00b8;
        public static final int nd_account_register_hint_nickname=0x7f0a00b6;
        public static final int nd_account_register_hint_password=0x7f0a00ba;
        public static final int nd_account_register_hint_phone=0x7f0a00b7;
        public static final int nd_account_register_initial_register=0x7f0a00bd;
        public static final int nd_account_register_phone=0x7f0a00ad;
        public static final int nd_account_register_phone_tip=0x7f0a00ae;
        public static final int nd_account_register_quick=0x7f0a00af;
        public static final int nd_account_register_quick_tip=0x7f0a00b0;
        public static final int nd_account_register_tip_account=0x7f0a00b1;
        public static final int nd_account_register_tip_code=0x7f0a00b3;
        public static final int nd_account_register_tip_nickname=0x7f0a00b5;
        public static final int nd_account_register_tip_password=0x7f0a00b9;
        public static final int nd_account_register_tip_phone=0x7f0a00b2;
        public static final int nd_account_register_title=0x7f0a00a8;
        public static final int nd_account_sina_button_left=0x7f0a00c8;
        public static final int nd_account_sina_button_right=0x7f0a00c9;
        public static final int nd_account_sina_hint_account=0x7f0a00cc;
        public static final int nd_account_sina_hint_password=0x7f0a00ce;
        public static final int nd_account_sina_tip_account=0x7f0a00cb;
        public static final int nd_account_sina_tip_password=0x7f0a00cd;
        public static final int nd_account_sina_title=0x7f0a00c7;
        public static final int nd_account_sina_title_format=0x7f0a00ca;
        public static final int nd_activity_action_btn_txt_1=0x7f0a0090;
        public static final int nd_activity_action_btn_txt_2=0x7f0a0091;
        public static final int nd_activity_dispose=0x7f0a007e;
        /**
         * nd_add_friend_default_request_1 to _6 are consecutive, 0x1b8 to 0x1bd.
         */
        public static final int nd_add_friend_default_request_1=0x7f0a01b8;
        public static final int nd_add_friend_default_request_2=0x7f0a01b9;
        public static final int nd_add_friend_default_request_3=0x7f0a01ba;
        public static final int nd_add_friend_default_request_4=0x7f0a01bb;
        public static final int nd_add_friend_default_request_5=0x7f0a01bc;
        public static final int nd_add_friend_default_request_6=0x7f0a01bd;
        public static final int nd_add_success=0x7f0a01d6;
        public static final int nd_addfriend_hint=0x7f0a01b7;
        public static final int nd_age=0x7f0a0088;
        public static final int nd_age_unit=0x7f0a0085;
        public static final int nd_agree_friend_request=0x7f0a01d1;
        public static final int nd_apksize_tip=0x7f0a0245;
        public static final int nd_app_download_confirm=0x7f0a01dc;
        /**
         * nd_app_download_progress_1 to _3 are 0x1f1 to 0x1f3.
         */
        public static final int nd_app_download_progress_1=0x7f0a01f1;
        public static final int nd_app_download_progress_2=0x7f0a01f2;
        public static final int nd_app_download_progress_3=0x7f0a01f3;
        public static final int nd_app_download_title_tip=0x7f0a01db;
        public static final int nd_app_download_too_big_tip=0x7f0a01de;
        public static final int nd_app_download_too_big_tip_1=0x7f0a01df;
        public static final int nd_app_feedback_input_hide=0x7f0a0225;
        public static final int nd_app_feedback_input_tip=0x7f0a01e2;
        public static final int nd_app_feedback_service_app=0x7f0a01e4;
        public static final int nd_app_feedback_service_app_1=0x7f0a01e5;
        public static final int nd_app_feedback_service_phone=0x7f0a01e6;
        public static final int nd_app_feedback_sub_type_1=0x7f0a01e0;
        public static final int nd_app_feedback_sub_type_2=0x7f0a01e1;
        public static final int nd_app_feedback_success_tip=0x7f0a01e7;
        public static final int nd_app_feedback_title=0x7f0a01e3;
        public static final int nd_app_name=0x7f0a0183;
        public static final int nd_balance_not_enough_recharge=0x7f0a023a;
        public static final int nd_balance_pre=0x7f0a022d;
        public static final int nd_banner_title_format=0x7f0a01fc;
        public static final int nd_bean91=0x7f0a022e;
        public static final int nd_bean91_unit=0x7f0a022f;
        public static final int nd_beyond_pay_max_count=0x7f0a0240;
        public static final int nd_beyond_pay_max_money=0x7f0a023f;
        public static final int nd_beyond_pay_max_stock=0x7f0a0241;
        public static final int nd_bind_account_timeout_tip=0x7f0a0221;
        /**
         * The nd_bind_phone_* strings are 0x24d to 0x26a.
         */
        public static final int nd_bind_phone_desc_title=0x7f0a0250;
        public static final int nd_bind_phone_failure=0x7f0a0262;
        public static final int nd_bind_phone_lottery=0x7f0a0264;
        public static final int nd_bind_phone_number_bind=0x7f0a0255;
        public static final int nd_bind_phone_number_enter_code_tip=0x7f0a0252;
        public static final int nd_bind_phone_number_enter_number_tip=0x7f0a0251;
        public static final int nd_bind_phone_number_error_empty_code=0x7f0a0258;
        public static final int nd_bind_phone_number_error_empty_number=0x7f0a0256;
        public static final int nd_bind_phone_number_error_invalid_number=0x7f0a0257;
        public static final int nd_bind_phone_number_gain_code=0x7f0a0253;
        public static final int nd_bind_phone_number_join=0x7f0a025a;
        public static final int nd_bind_phone_number_leave=0x7f0a025b;
        public static final int nd_bind_phone_number_success=0x7f0a0259;
        public static final int nd_bind_phone_number_wait_format=0x7f0a0254;
        public static final int nd_bind_phone_reason=0x7f0a025c;
        public static final int nd_bind_phone_reason1=0x7f0a025d;
        public static final int nd_bind_phone_reason2=0x7f0a025e;
        public static final int nd_bind_phone_result_confirm=0x7f0a0269;
        public static final int nd_bind_phone_result_format_2=0x7f0a026a;
        public static final int nd_bind_phone_result_success_format=0x7f0a0263;
        public static final int nd_bind_phone_result_tips=0x7f0a0265;
        public static final int nd_bind_phone_result_tips1=0x7f0a0266;
        public static final int nd_bind_phone_result_tips2=0x7f0a0267;
        public static final int nd_bind_phone_result_tips3=0x7f0a0268;
        public static final int nd_bind_phone_title=0x7f0a024d;
        public static final int nd_bind_phone_unactivity_desc=0x7f0a024f;
        public static final int nd_bind_phone_unactivity_tip=0x7f0a024e;
        public static final int nd_bind_third_account_tip=0x7f0a0222;
        public static final int nd_blance_not_enough=0x7f0a017e;
        public static final int nd_blance_not_enough_desc=0x7f0a0181;
        public static final int nd_blance_not_enough_desc_1=0x7f0a0182;
        public static final int nd_call=0x7f0a01fe;
        public static final int nd_call_phone=0x7f0a01fd;
        public static final int nd_cancel=0x7f0a0080;
        public static final int nd_cancel_friend_request=0x7f0a01d3;
        public static final int nd_cancel_share_photo=0x7f0a0218;
        public static final int nd_change_account_tis=0x7f0a0247;
        public static final int nd_change_account_tis_no_exit=0x7f0a028f;
        public static final int nd_check_remark=0x7f0a01c9;
        public static final int nd_checkupdate=0x7f0a0227;
        public static final int nd_company=0x7f0a0228;
        public static final int nd_company_title=0x7f0a021e;
        public static final int nd_complete=0x7f0a0089;
        public static final int nd_confim_pay=0x7f0a017f;
        public static final int nd_confrim_pay=0x7f0a024a;
        public static final int nd_curren_account=0x7f0a0249;
        public static final int nd_customer_service=0x7f0a018d;
        public static final int nd_date=0x7f0a0203;
        public static final int nd_debug_model=0x7f0a0226;
        public static final int nd_default_my_emotion=0x7f0a01d4;
        public static final int nd_delete=0x7f0a007f;
        public static final int nd_delete_friend=0x7f0a01be;
        public static final int nd_delete_friend_tips=0x7f0a01bf;
        public static final int nd_down_lastversion=0x7f0a0242;
        public static final int nd_downapp_failure=0x7f0a01dd;
        public static final int nd_downapp_finish_instant=0x7f0a01f5;
        public static final int nd_downapp_install_confirm_title=0x7f0a01f6;
        public static final int nd_edit_remark=0x7f0a01c7;
        public static final int nd_edit_remark_hint=0x7f0a01c8;
        public static final int nd_error_account_empty=0x7f0a01cc;
        /**
         * The digits in nd_error_code_10000 and nd_error_code_5000 are part of the names; nothing
         * here maps a numeric code to these IDs, so a caller that picks one by code does that
         * itself.
         */
        public static final int nd_error_code_10000=0x7f0a0144;
        public static final int nd_error_code_5000=0x7f0a0132;
        public static final int nd_error_newpsw_empty=0x7f0a0130;
        public static final int nd_error_newpsw_invalid=0x7f0a0131;
        public static final int nd_error_no_password_code_5000=0x7f0a0139;
        public static final int nd_error_no_password_newpsw_invalid=0x7f0a0138;
        public static final int nd_error_no_password_no_equal=0x7f0a0137;
        public static final int nd_error_oldpsw_empty=0x7f0a012e;
        public static final int nd_error_oldpsw_invalid=0x7f0a012f;
        public static final int nd_error_password_empty=0x7f0a01cd;
        public static final int nd_error_send_message_content_invalid=0x7f0a017d;
        public static final int nd_exit_program=0x7f0a028e;
        public static final int nd_feedback_tel_tip=0x7f0a021a;
        /**
         * The nd_find_password_* strings are 0x274 to 0x285.
         */
        public static final int nd_find_password_confirm=0x7f0a027d;
        public static final int nd_find_password_enter_account_tip=0x7f0a0277;
        public static final int nd_find_password_enter_code_tip=0x7f0a0279;
        public static final int nd_find_password_enter_number_tip=0x7f0a0278;
        public static final int nd_find_password_error_empty_account=0x7f0a027e;
        public static final int nd_find_password_error_empty_code=0x7f0a0281;
        public static final int nd_find_password_error_empty_number=0x7f0a027f;
        public static final int nd_find_password_error_invalid_code=0x7f0a0282;
        public static final int nd_find_password_error_invalid_number=0x7f0a0280;
        public static final int nd_find_password_error_not_match=0x7f0a0284;
        public static final int nd_find_password_error_timeout_code=0x7f0a0283;
        public static final int nd_find_password_gain_code=0x7f0a027a;
        public static final int nd_find_password_later=0x7f0a027b;
        public static final int nd_find_password_no_bind_tips=0x7f0a0275;
        public static final int nd_find_password_reset_success=0x7f0a0285;
        public static final int nd_find_password_tips=0x7f0a0274;
        public static final int nd_find_password_title=0x7f0a0276;
        public static final int nd_find_password_wait_format=0x7f0a027c;
        public static final int nd_friend_resources=0x7f0a01c3;
        public static final int nd_friend_resources_ext=0x7f0a01c4;
        /**
         * The nd_goods_* strings are 0x204 to 0x217.
         */
        public static final int nd_goods_buy_count_invalid=0x7f0a0207;
        public static final int nd_goods_buy_now=0x7f0a020b;
        public static final int nd_goods_count_limit_fmt=0x7f0a0216;
        public static final int nd_goods_count_limit_min_fmt=0x7f0a0217;
        public static final int nd_goods_desc_buy_limit_fmt=0x7f0a0212;
        public static final int nd_goods_desc_panel_title=0x7f0a020c;
        public static final int nd_goods_desc_panel_title1=0x7f0a020d;
        public static final int nd_goods_desc_panel_title2=0x7f0a020e;
        public static final int nd_goods_desc_panel_title3=0x7f0a020f;
        public static final int nd_goods_desc_panel_title4=0x7f0a0210;
        public static final int nd_goods_desc_panel_title5=0x7f0a0211;
        public static final int nd_goods_desc_use_limit_fmt=0x7f0a0213;
        public static final int nd_goods_desc_use_no_limit=0x7f0a0214;
        public static final int nd_goods_desc_valid_limit_fmt=0x7f0a0215;
        public static final int nd_goods_list_title=0x7f0a0204;
        public static final int nd_goods_no_record=0x7f0a0205;
        public static final int nd_goods_price_fmt=0x7f0a0208;
        public static final int nd_goods_price_invalid=0x7f0a0206;
        public static final int nd_goods_price_org=0x7f0a0209;
        public static final int nd_goods_price_sale=0x7f0a020a;
        public static final int nd_guest_official_tips=0x7f0a0293;
        public static final int nd_guest_official_tips0=0x7f0a0294;
        public static final int nd_guest_official_tips1=0x7f0a0295;
        public static final int nd_guest_regist=0x7f0a0296;
        public static final int nd_guest_regist_tips=0x7f0a0298;
        public static final int nd_has_account=0x7f0a0297;
        public static final int nd_importance_tis=0x7f0a0246;
        public static final int nd_instant=0x7f0a01f7;
        public static final int nd_invite91_desc=0x7f0a01d9;
        public static final int nd_invite_thirdplatform_friend=0x7f0a01c6;
        public static final int nd_is_new_desc=0x7f0a022b;
        public static final int nd_is_update_now=0x7f0a0243;
        public static final int nd_laster_version=0x7f0a0229;
        public static final int nd_list_item_loading=0x7f0a0083;
        public static final int nd_list_view_more_record=0x7f0a0084;
        public static final int nd_loaddown=0x7f0a0244;
        public static final int nd_local_album=0x7f0a0110;
        public static final int nd_message_refresh=0x7f0a0081;
        public static final int nd_month=0x7f0a0202;
        /**
         * The nd_more_account_* strings are 0x113 to 0x126 with the bind labels at 0x13b to 0x13d.
         */
        public static final int nd_more_account_account_format=0x7f0a0116;
        public static final int nd_more_account_autologin=0x7f0a0117;
        public static final int nd_more_account_bind=0x7f0a013c;
        public static final int nd_more_account_bind_hasactivity_label=0x7f0a013b;
        public static final int nd_more_account_bind_label=0x7f0a013d;
        public static final int nd_more_account_bind_phonenumber=0x7f0a011d;
        public static final int nd_more_account_button_left=0x7f0a0114;
        public static final int nd_more_account_button_right=0x7f0a0115;
        public static final int nd_more_account_cannot_bind=0x7f0a0124;
        public static final int nd_more_account_has_bind=0x7f0a0125;
        public static final int nd_more_account_no_set_password=0x7f0a0119;
        public static final int nd_more_account_not_bind=0x7f0a0126;
        public static final int nd_more_account_other_login=0x7f0a011b;
        public static final int nd_more_account_other_login_account_format=0x7f0a0122;
        public static final int nd_more_account_other_login_account_format_2=0x7f0a0123;
        public static final int nd_more_account_other_login_format=0x7f0a011c;
        public static final int nd_more_account_password=0x7f0a0118;
        public static final int nd_more_account_secret_set=0x7f0a011a;
        public static final int nd_more_account_set_other_login=0x7f0a011e;
        public static final int nd_more_account_set_other_login_binded=0x7f0a0121;
        public static final int nd_more_account_set_other_login_sina=0x7f0a011f;
        public static final int nd_more_account_set_other_login_success=0x7f0a0120;
        public static final int nd_more_account_title=0x7f0a0113;
        public static final int nd_more_bind_other_platform_fail=0x7f0a013a;
        public static final int nd_more_consume_detail_button_left=0x7f0a016a;
        public static final int nd_more_consume_detail_button_right=0x7f0a016b;
        public static final int nd_more_consume_detail_item_app=0x7f0a016e;
        public static final int nd_more_consume_detail_item_date=0x7f0a016d;
        public static final int nd_more_consume_detail_item_money=0x7f0a0171;
        public static final int nd_more_consume_detail_item_number=0x7f0a0170;
        public static final int nd_more_consume_detail_item_order=0x7f0a016c;
        public static final int nd_more_consume_detail_item_product=0x7f0a016f;
        public static final int nd_more_consume_detail_title=0x7f0a0169;
        public static final int nd_more_consumes_button_left=0x7f0a0163;
        public static final int nd_more_consumes_button_right=0x7f0a0164;
        public static final int nd_more_consumes_item_number=0x7f0a0166;
        public static final int nd_more_consumes_item_title=0x7f0a0165;
        public static final int nd_more_consumes_more=0x7f0a0168;
        public static final int nd_more_consumes_no_consume_tip=0x7f0a0167;
        public static final int nd_more_consumes_title=0x7f0a0162;
        /**
         * The nd_more_info_* strings are 0xf4 to 0x10f.
         */
        public static final int nd_more_info_add_portrait=0x7f0a00f7;
        public static final int nd_more_info_button_left=0x7f0a00f5;
        public static final int nd_more_info_button_right=0x7f0a00f6;
        public static final int nd_more_info_edit_portrait=0x7f0a00f8;
        public static final int nd_more_info_error_code_12000=0x7f0a010f;
        public static final int nd_more_info_error_code_8000=0x7f0a010c;
        public static final int nd_more_info_error_nickname_empty=0x7f0a0109;
        public static final int nd_more_info_error_realname_empty=0x7f0a010a;
        public static final int nd_more_info_error_realname_invalid=0x7f0a010b;
        public static final int nd_more_info_hint_address=0x7f0a0102;
        public static final int nd_more_info_hint_date=0x7f0a0100;
        public static final int nd_more_info_hint_nickname=0x7f0a00fc;
        public static final int nd_more_info_hint_real_name=0x7f0a00fa;
        public static final int nd_more_info_hint_sex=0x7f0a00fe;
        public static final int nd_more_info_photo_add=0x7f0a0219;
        public static final int nd_more_info_portrait_add=0x7f0a010d;
        public static final int nd_more_info_portrait_cancel=0x7f0a0105;
        public static final int nd_more_info_portrait_capture=0x7f0a0103;
        public static final int nd_more_info_portrait_edit=0x7f0a010e;
        public static final int nd_more_info_portrait_gallery=0x7f0a0104;
        public static final int nd_more_info_sex_female=0x7f0a0107;
        public static final int nd_more_info_sex_male=0x7f0a0106;
        public static final int nd_more_info_sex_secret=0x7f0a0108;
        public static final int nd_more_info_tip_address=0x7f0a0101;
        public static final int nd_more_info_tip_date=0x7f0a00ff;
        public static final int nd_more_info_tip_nickname=0x7f0a00fb;
        public static final int nd_more_info_tip_real_name=0x7f0a00f9;
        public static final int nd_more_info_tip_sex=0x7f0a00fd;
        public static final int nd_more_info_title=0x7f0a00f4;
        /**
         * nd_more_more_about is 0x21b, away from the other nd_more_more_* strings at 0xea to 0xf3.
         */
        public static final int nd_more_more_about=0x7f0a021b;
        public static final int nd_more_more_account=0x7f0a00ec;
        public static final int nd_more_more_info=0x7f0a00eb;
        public static final int nd_more_more_logout=0x7f0a00f3;
        public static final int nd_more_more_permission=0x7f0a00ed;
        public static final int nd_more_more_recharge=0x7f0a00ee;
        public static final int nd_more_more_records=0x7f0a00f0;
        public static final int nd_more_more_records_consume=0x7f0a00f2;
        public static final int nd_more_more_records_recharge=0x7f0a00f1;
        public static final int nd_more_more_sys_msg=0x7f0a00ef;
        public static final int nd_more_more_title=0x7f0a00ea;
        public static final int nd_more_no_password_password=0x7f0a0134;
        public static final int nd_more_no_password_password_again=0x7f0a0135;
        public static final int nd_more_no_password_password_content=0x7f0a0136;
        public static final int nd_more_no_password_title=0x7f0a0133;
        public static final int nd_more_password_button_left=0x7f0a0128;
        public static final int nd_more_password_button_right=0x7f0a0129;
        public static final int nd_more_password_hint_new=0x7f0a012d;
        public static final int nd_more_password_hint_old=0x7f0a012b;
        public static final int nd_more_password_tip_new=0x7f0a012c;
        public static final int nd_more_password_tip_old=0x7f0a012a;
        public static final int nd_more_password_title=0x7f0a0127;
        public static final int nd_more_permission_button_left=0x7f0a013f;
        public static final int nd_more_permission_button_right=0x7f0a0140;
        public static final int nd_more_permission_check=0x7f0a0141;
        public static final int nd_more_permission_no=0x7f0a0143;
        public static final int nd_more_permission_pay_pwd=0x7f0a0145;
        public static final int nd_more_permission_pay_pwd_content=0x7f0a0147;
        public static final int nd_more_permission_pay_pwd_tip=0x7f0a0146;
        public static final int nd_more_permission_title=0x7f0a013e;
        public static final int nd_more_permission_verify_password=0x7f0a0148;
        public static final int nd_more_permission_verify_password_empty=0x7f0a0149;
        public static final int nd_more_permission_verify_password_error=0x7f0a014a;
        public static final int nd_more_permission_yes=0x7f0a0142;
        /**
         * The nd_more_recharge_detail_* strings are 0x15b to 0x161 and the nd_more_recharges_*
         * strings 0x150 to 0x15a.
         */
        public static final int nd_more_recharge_detail_button_left=0x7f0a015c;
        public static final int nd_more_recharge_detail_button_right=0x7f0a015d;
        public static final int nd_more_recharge_detail_item_date=0x7f0a015f;
        public static final int nd_more_recharge_detail_item_money=0x7f0a0161;
        public static final int nd_more_recharge_detail_item_order=0x7f0a015e;
        public static final int nd_more_recharge_detail_item_type=0x7f0a0160;
        public static final int nd_more_recharge_detail_title=0x7f0a015b;
        public static final int nd_more_recharges_button_left=0x7f0a0151;
        public static final int nd_more_recharges_button_right=0x7f0a0152;
        public static final int nd_more_recharges_item_number=0x7f0a0154;
        public static final int nd_more_recharges_item_title=0x7f0a0153;
        public static final int nd_more_recharges_item_unit=0x7f0a0155;
        public static final int nd_more_recharges_month_cancel=0x7f0a0156;
        public static final int nd_more_recharges_month_complete=0x7f0a0157;
        public static final int nd_more_recharges_month_records_view_by_format=0x7f0a0158;
        public static final int nd_more_recharges_more=0x7f0a015a;
        public static final int nd_more_recharges_no_recharge_tip=0x7f0a0159;
        public static final int nd_more_recharges_title=0x7f0a0150;
        public static final int nd_more_records_button_left=0x7f0a014c;
        public static final int nd_more_records_button_right=0x7f0a014d;
        public static final int nd_more_records_consumes=0x7f0a014f;
        public static final int nd_more_records_recharges=0x7f0a014e;
        public static final int nd_more_records_title=0x7f0a014b;
        public static final int nd_my_message_send=0x7f0a008e;
        public static final int nd_neet_91beans=0x7f0a0185;
        public static final int nd_network_error_content=0x7f0a01d0;
        public static final int nd_network_error_title=0x7f0a01cf;
        public static final int nd_new_message=0x7f0a017c;
        public static final int nd_newapp_desc=0x7f0a022a;
        public static final int nd_no_constrait_tip=0x7f0a0086;
        public static final int nd_no_message_tip=0x7f0a0087;
        public static final int nd_no_sys_message_tip=0x7f0a008f;
        public static final int nd_notify=0x7f0a0237;
        public static final int nd_null_account=0x7f0a028c;
        public static final int nd_null_msg=0x7f0a017a;
        public static final int nd_passw_desc=0x7f0a018b;
        public static final int nd_password_check=0x7f0a00be;
        public static final int nd_password_null=0x7f0a00a6;
        public static final int nd_pay_after_recharged=0x7f0a0187;
        /**
         * The nd_pay_* strings spread from 0x186 to 0x24c.
         */
        public static final int nd_pay_button_back=0x7f0a0199;
        public static final int nd_pay_button_bean_recharge=0x7f0a019e;
        public static final int nd_pay_button_buy=0x7f0a019a;
        public static final int nd_pay_button_next=0x7f0a019b;
        public static final int nd_pay_button_recharge=0x7f0a0231;
        public static final int nd_pay_button_send=0x7f0a019c;
        public static final int nd_pay_button_view_consumes=0x7f0a019d;
        public static final int nd_pay_cannot_pay_by_friend=0x7f0a01a3;
        public static final int nd_pay_check_check_password_fail=0x7f0a023e;
        public static final int nd_pay_check_set_password=0x7f0a023c;
        public static final int nd_pay_check_set_password_empty=0x7f0a023d;
        public static final int nd_pay_failure_tips=0x7f0a0193;
        public static final int nd_pay_friend_empty=0x7f0a01b4;
        public static final int nd_pay_hint_pay_for_another=0x7f0a019f;
        public static final int nd_pay_hint_pay_for_another_fail=0x7f0a01a1;
        public static final int nd_pay_hint_pay_for_another_success=0x7f0a01a0;
        public static final int nd_pay_label_app=0x7f0a01a5;
        public static final int nd_pay_label_auto_buy=0x7f0a01aa;
        public static final int nd_pay_label_buy_success=0x7f0a01ae;
        public static final int nd_pay_label_check_pay_no_password=0x7f0a01b1;
        public static final int nd_pay_label_check_pay_password=0x7f0a01b0;
        public static final int nd_pay_label_count=0x7f0a01a7;
        public static final int nd_pay_label_current_balance=0x7f0a01a2;
        public static final int nd_pay_label_money=0x7f0a01a8;
        public static final int nd_pay_label_pay_by_friend=0x7f0a01ab;
        public static final int nd_pay_label_pay_content=0x7f0a01b3;
        public static final int nd_pay_label_pay_title=0x7f0a01b2;
        public static final int nd_pay_label_product=0x7f0a01a6;
        public static final int nd_pay_label_service_format=0x7f0a01ac;
        public static final int nd_pay_label_service_format_2=0x7f0a01ad;
        public static final int nd_pay_label_view_consumes=0x7f0a01af;
        public static final int nd_pay_pass_exit=0x7f0a024b;
        public static final int nd_pay_password_null=0x7f0a00a7;
        public static final int nd_pay_pay_by_friend=0x7f0a01a4;
        public static final int nd_pay_product_count=0x7f0a0191;
        public static final int nd_pay_recharge=0x7f0a0186;
        public static final int nd_pay_reguid_tips=0x7f0a0192;
        public static final int nd_pay_success=0x7f0a0180;
        public static final int nd_pay_success_tips=0x7f0a024c;
        public static final int nd_pay_timeout_tips=0x7f0a0194;
        public static final int nd_pay_title_balance_not_enough=0x7f0a0197;
        public static final int nd_pay_title_buy=0x7f0a0195;
        public static final int nd_pay_title_buy_success=0x7f0a0196;
        public static final int nd_pay_title_pay_for_another=0x7f0a0198;
        /**
         * The three nd_pay_value_current_balance_* format strings are 0x230, 0x232 and 0x233.
         */
        public static final int nd_pay_value_current_balance_91_format=0x7f0a0233;
        public static final int nd_pay_value_current_balance_format=0x7f0a0230;
        public static final int nd_pay_value_current_balance_virtual_format=0x7f0a0232;
        public static final int nd_pay_value_money_format=0x7f0a01a9;
        public static final int nd_person_info=0x7f0a0174;
        public static final int nd_phone_phone_invalid=0x7f0a028b;
        public static final int nd_product_name=0x7f0a0184;
        public static final int nd_products_list=0x7f0a0189;
        public static final int nd_pz=0x7f0a0111;
        public static final int nd_rank_share_btn_txt=0x7f0a0220;
        public static final int nd_receiver_null=0x7f0a01c2;
        public static final int nd_refuse=0x7f0a01d8;
        public static final int nd_refuse_friend_request=0x7f0a01d2;
        public static final int nd_remarks=0x7f0a0175;
        public static final int nd_request_serial_fail=0x7f0a023b;
        public static final int nd_restart=0x7f0a0248;
        public static final int nd_return_str=0x7f0a0112;
        /**
         * The nd_sdk_error_* strings occupy entries 0x0000 to 0x007d and are listed
         * alphabetically, so their numbers jump around the listing.
         */
        public static final int nd_sdk_error_account_has_exist=0x7f0a0013;
        public static final int nd_sdk_error_account_invalid=0x7f0a000c;
        public static final int nd_sdk_error_account_not_exist=0x7f0a000f;
        public static final int nd_sdk_error_account_password_error=0x7f0a0010;
        public static final int nd_sdk_error_achive_unexist=0x7f0a0054;
        public static final int nd_sdk_error_activity_type_invalid=0x7f0a003c;
        public static final int nd_sdk_error_already_be_your_friend=0x7f0a0038;
        public static final int nd_sdk_error_app_id_invalid=0x7f0a003b;
        public static final int nd_sdk_error_app_key_invalid=0x7f0a0008;
        public static final int nd_sdk_error_app_not_exist=0x7f0a0025;
        public static final int nd_sdk_error_app_unpass_checked=0x7f0a0048;
        public static final int nd_sdk_error_arrive_max_friend_num=0x7f0a003a;
        public static final int nd_sdk_error_balance_not_enough=0x7f0a002c;
        public static final int nd_sdk_error_binded_91account=0x7f0a005d;
        public static final int nd_sdk_error_binded_other_91account=0x7f0a005c;
        public static final int nd_sdk_error_binded_thirdplatform=0x7f0a005b;
        public static final int nd_sdk_error_can_not_send_msg_to_self=0x7f0a0040;
        public static final int nd_sdk_error_can_not_unbind=0x7f0a0064;
        public static final int nd_sdk_error_cancel=0x7f0a004a;
        public static final int nd_sdk_error_cancel_pay=0x7f0a0050;
        public static final int nd_sdk_error_client_app_id_invalid=0x7f0a0006;
        public static final int nd_sdk_error_client_tag=0x7f0a0041;
        public static final int nd_sdk_error_content_length_invalid=0x7f0a003e;
        public static final int nd_sdk_error_contloginbyguest=0x7f0a0079;
        public static final int nd_sdk_error_custom_tag_arg_not_enough=0x7f0a0044;
        public static final int nd_sdk_error_custom_tag_arg_not_invalid=0x7f0a0045;
        public static final int nd_sdk_error_emotion_content_invalid=0x7f0a001f;
        public static final int nd_sdk_error_emotion_length_too_long=0x7f0a001e;
        public static final int nd_sdk_error_fee_type_invalid=0x7f0a0062;
        public static final int nd_sdk_error_feedback_id_invalid=0x7f0a0046;
        public static final int nd_sdk_error_friend_not_exist=0x7f0a0036;
        public static final int nd_sdk_error_goods_id_valid=0x7f0a0069;
        public static final int nd_sdk_error_has_bind=0x7f0a006e;
        public static final int nd_sdk_error_has_not_login=0x7f0a000b;
        public static final int nd_sdk_error_has_set_phone_num=0x7f0a0019;
        public static final int nd_sdk_error_icon_not_changed=0x7f0a0026;
        public static final int nd_sdk_error_icon_unexist=0x7f0a004c;
        public static final int nd_sdk_error_ignore_upload=0x7f0a0049;
        public static final int nd_sdk_error_image_data_invalid=0x7f0a0022;
        public static final int nd_sdk_error_image_size_too_large=0x7f0a0021;
        public static final int nd_sdk_error_info_unexists=0x7f0a0063;
        public static final int nd_sdk_error_invalid_command_tag=0x7f0a0042;
        public static final int nd_sdk_error_invalid_content_tag=0x7f0a0043;
        public static final int nd_sdk_error_leadbroad_list_unexist=0x7f0a0052;
        public static final int nd_sdk_error_leadbroad_unexist=0x7f0a0051;
        public static final int nd_sdk_error_login_fail=0x7f0a000e;
        public static final int nd_sdk_error_lotteryed=0x7f0a0075;
        public static final int nd_sdk_error_mPhoto_too_large=0x7f0a006b;
        public static final int nd_sdk_error_miss_third_login_info=0x7f0a005e;
        public static final int nd_sdk_error_mode_param_invalid=0x7f0a004e;
        public static final int nd_sdk_error_modeid_invalid=0x7f0a004d;
        public static final int nd_sdk_error_msg_not_exist=0x7f0a003d;
        public static final int nd_sdk_error_network_error=0x7f0a0007;
        public static final int nd_sdk_error_network_fail=0x7f0a0002;
        public static final int nd_sdk_error_new_password_invalid=0x7f0a0016;
        public static final int nd_sdk_error_nickname_invalid=0x7f0a0015;
        public static final int nd_sdk_error_no_custom_app_icon=0x7f0a0027;
        public static final int nd_sdk_error_no_custom_photo=0x7f0a0024;
        public static final int nd_sdk_error_no_phone_num=0x7f0a0031;
        public static final int nd_sdk_error_no_sim=0x7f0a0009;
        public static final int nd_sdk_error_nonfriend=0x7f0a0059;
        public static final int nd_sdk_error_nonfriend_thirdaccount=0x7f0a005a;
        public static final int nd_sdk_error_not_allowed_to_be_added=0x7f0a0037;
        public static final int nd_sdk_error_not_allowed_to_send_msg=0x7f0a003f;
        /**
         * nd_sdk_error_not_found is 0x7f0a0000, the lowest string entry.
         */
        public static final int nd_sdk_error_not_found=0x7f0a0000;
        public static final int nd_sdk_error_not_match_account=0x7f0a0065;
        public static final int nd_sdk_error_not_verified=0x7f0a0073;
        public static final int nd_sdk_error_note_length_invalid=0x7f0a0039;
        public static final int nd_sdk_error_old_password_error=0x7f0a0018;
        public static final int nd_sdk_error_old_password_invalid=0x7f0a0017;
        public static final int nd_sdk_error_order_serial_duplicate=0x7f0a002d;
        public static final int nd_sdk_error_package_invalid=0x7f0a0003;
        public static final int nd_sdk_error_page_required_not_valid=0x7f0a002e;
        public static final int nd_sdk_error_param=0x7f0a0005;
        public static final int nd_sdk_error_param_invalid=0x7f0a004b;
        public static final int nd_sdk_error_password_invalid=0x7f0a000d;
        public static final int nd_sdk_error_pay_account_not_actived=0x7f0a0029;
        public static final int nd_sdk_error_pay_failure=0x7f0a004f;
        public static final int nd_sdk_error_pay_password_error=0x7f0a0028;
        public static final int nd_sdk_error_pay_password_not_set=0x7f0a002a;
        public static final int nd_sdk_error_pay_password_not_verify=0x7f0a002b;
        public static final int nd_sdk_error_permission_not_enough=0x7f0a0020;
        public static final int nd_sdk_error_phone_has_registed=0x7f0a001a;
        public static final int nd_sdk_error_phone_send_repeated=0x7f0a001b;
        public static final int nd_sdk_error_phone_verify_code_invalid=0x7f0a001c;
        public static final int nd_sdk_error_phoneno_before=0x7f0a0078;
        public static final int nd_sdk_error_phoneno_inconstistent=0x7f0a006f;
        public static final int nd_sdk_error_phoneno_invalid=0x7f0a006c;
        public static final int nd_sdk_error_photo_not_changed=0x7f0a0023;
        public static final int nd_sdk_error_product_cate_invalid=0x7f0a0061;
        public static final int nd_sdk_error_rebind=0x7f0a006d;
        public static final int nd_sdk_error_recharge_card_number_error=0x7f0a0032;
        public static final int nd_sdk_error_recharge_card_password_error=0x7f0a0033;
        public static final int nd_sdk_error_recharge_card_type_not_support=0x7f0a0034;
        public static final int nd_sdk_error_recharge_money_invalid=0x7f0a002f;
        public static final int nd_sdk_error_regist_fail=0x7f0a0012;
        public static final int nd_sdk_error_repeat_share_content=0x7f0a0056;
        public static final int nd_sdk_error_resend=0x7f0a0066;
        public static final int nd_sdk_error_sdk_valid=0x7f0a006a;
        public static final int nd_sdk_error_send_too_more=0x7f0a0076;
        public static final int nd_sdk_error_server_return_error=0x7f0a000a;
        public static final int nd_sdk_error_sessionid_invalid=0x7f0a0004;
        public static final int nd_sdk_error_sms_recharge_account_invalid=0x7f0a0030;
        public static final int nd_sdk_error_smscode_error=0x7f0a0070;
        public static final int nd_sdk_error_smscode_expired=0x7f0a0071;
        public static final int nd_sdk_error_substitue_uncurrent_user=0x7f0a0058;
        public static final int nd_sdk_error_third_bind_91acc_exception=0x7f0a0060;
        public static final int nd_sdk_error_time_out=0x7f0a0067;
        public static final int nd_sdk_error_too_much_account_logined=0x7f0a0047;
        public static final int nd_sdk_error_too_much_account_registed=0x7f0a0011;
        public static final int nd_sdk_error_true_name_invalid=0x7f0a001d;
        public static final int nd_sdk_error_uin_token_unvalid=0x7f0a007d;
        public static final int nd_sdk_error_uin_unvalid=0x7f0a007b;
        public static final int nd_sdk_error_uin_unvalid_account=0x7f0a007c;
        public static final int nd_sdk_error_un_condition=0x7f0a0074;
        public static final int nd_sdk_error_unabled_check_thirdacc_password=0x7f0a005f;
        public static final int nd_sdk_error_unbind_phone=0x7f0a0072;
        public static final int nd_sdk_error_unbind_thirdaccount=0x7f0a0055;
        public static final int nd_sdk_error_unexist_order=0x7f0a0057;
        /**
         * nd_sdk_error_unknown is entry 1.
         */
        public static final int nd_sdk_error_unknown=0x7f0a0001;
        public static final int nd_sdk_error_unneet_official=0x7f0a007a;
        public static final int nd_sdk_error_unplay_friend=0x7f0a0053;
        public static final int nd_sdk_error_use_valid=0x7f0a0068;
        public static final int nd_sdk_error_user_not_exist=0x7f0a0035;
        public static final int nd_sdk_error_verify_account_fail=0x7f0a0014;
        public static final int nd_sdk_error_vip_cant_find=0x7f0a0077;
        public static final int nd_sdkcompany=0x7f0a021f;
        public static final int nd_sdkname=0x7f0a021c;
        public static final int nd_search_input_tips=0x7f0a0200;
        public static final int nd_searchfriend_item2_str=0x7f0a01b5;
        public static final int nd_searchfriend_item3_str=0x7f0a01b6;
        public static final int nd_secret=0x7f0a01d5;
        public static final int nd_send=0x7f0a0178;
        public static final int nd_send_message_sendhint_str=0x7f0a017b;
        public static final int nd_send_sms_failure=0x7f0a0172;
        public static final int nd_send_sms_success=0x7f0a0173;
        public static final int nd_send_success=0x7f0a0179;
        public static final int nd_sendmsge=0x7f0a01c0;
        public static final int nd_sendmsge_tisp=0x7f0a01c1;
        public static final int nd_service_phone=0x7f0a0260;
        public static final int nd_set_91beans_passw=0x7f0a018a;
        /**
         * The nd_set_password_* strings are 0x286 to 0x28a.
         */
        public static final int nd_set_password_password=0x7f0a0287;
        public static final int nd_set_password_password_again=0x7f0a0289;
        public static final int nd_set_password_password_hint=0x7f0a0288;
        public static final int nd_set_password_submit=0x7f0a028a;
        public static final int nd_set_password_title=0x7f0a0286;
        public static final int nd_share_concernedmicblog=0x7f0a0291;
        public static final int nd_share_concernedmicblog_success=0x7f0a0292;
        public static final int nd_share_concernedmicblog_tips=0x7f0a0290;
        public static final int nd_share_failure=0x7f0a01cb;
        public static final int nd_share_item_name=0x7f0a0223;
        public static final int nd_share_sina=0x7f0a00e9;
        public static final int nd_share_success=0x7f0a01ca;
        public static final int nd_share_to=0x7f0a01e8;
        public static final int nd_shopping=0x7f0a018c;
        public static final int nd_show_consum_records=0x7f0a018f;
        public static final int nd_sina=0x7f0a01ce;
        public static final int nd_sina_account=0x7f0a0176;
        public static final int nd_sina_password=0x7f0a0177;
        public static final int nd_sms_had_send_tip=0x7f0a0261;
        public static final int nd_submit=0x7f0a008b;
        public static final int nd_submit_success=0x7f0a008a;
        public static final int nd_success_shopping=0x7f0a018e;
        public static final int nd_switch_account=0x7f0a028d;
        public static final int nd_sys_message_detail_title=0x7f0a008d;
        public static final int nd_sys_message_title=0x7f0a008c;
        public static final int nd_tips=0x7f0a01ff;
        public static final int nd_topbar_ret=0x7f0a0082;
        public static final int nd_unbind_account_tip=0x7f0a0224;
        /**
         * The nd_unbind_phone_* strings are 0x26b to 0x273.
         */
        public static final int nd_unbind_phone_number_bind=0x7f0a026e;
        public static final int nd_unbind_phone_number_enter_number_tip=0x7f0a026d;
        public static final int nd_unbind_phone_number_error_empty_code=0x7f0a0271;
        public static final int nd_unbind_phone_number_error_empty_number=0x7f0a026f;
        public static final int nd_unbind_phone_number_error_invalid_number=0x7f0a0270;
        public static final int nd_unbind_phone_number_title=0x7f0a026b;
        public static final int nd_unbind_phone_number_wait_format=0x7f0a026c;
        public static final int nd_unbind_phone_result_success_format=0x7f0a0272;
        public static final int nd_unbind_phone_tips=0x7f0a0273;
        public static final int nd_unmounted_sdcard=0x7f0a01da;
        public static final int nd_update=0x7f0a0236;
        public static final int nd_update_debug_model=0x7f0a022c;
        public static final int nd_update_now=0x7f0a0239;
        public static final int nd_update_tip=0x7f0a0238;
        public static final int nd_use_other_account=0x7f0a00a4;
        public static final int nd_version=0x7f0a021d;
        public static final int nd_version_download_progress=0x7f0a01fa;
        public static final int nd_version_download_progress_2=0x7f0a01fb;
        /**
         * In each nd_version_force_* and nd_version_intro_* pair the _2 string has the lower
         * entry, for example 0x1e9 for nd_version_force_91helper_2 and 0x1ea for
         * nd_version_force_91helper.
         */
        public static final int nd_version_force_91helper=0x7f0a01ea;
        public static final int nd_version_force_91helper_2=0x7f0a01e9;
        public static final int nd_version_force_normal=0x7f0a01ec;
        public static final int nd_version_force_normal_2=0x7f0a01eb;
        public static final int nd_version_intro_91helper=0x7f0a01ee;
        public static final int nd_version_intro_91helper_2=0x7f0a01ed;
        public static final int nd_version_intro_normal=0x7f0a01f0;
        public static final int nd_version_intro_normal_2=0x7f0a01ef;
        public static final int nd_version_size=0x7f0a0234;
        public static final int nd_version_update_download_percent=0x7f0a01f4;
        public static final int nd_version_update_loaded=0x7f0a01f8;
        public static final int nd_version_update_loading=0x7f0a01f9;
        public static final int nd_version_update_tips=0x7f0a0235;
        public static final int nd_view_resources=0x7f0a01c5;
        public static final int nd_wait_check=0x7f0a01d7;
        public static final int nd_year=0x7f0a0201;
        public static final int nd_yes=0x7f0a0190;
        /**
         * The order_label_* strings are 0x2c2 to 0x2da.
         */
        public static final int order_label_albumInfo_actor=0x7f0a02cf;
        public static final int order_label_albumInfo_actor_title=0x7f0a02d1;
        public static final int order_label_albumInfo_albumType=0x7f0a02cd;
        public static final int order_label_albumInfo_director=0x7f0a02d0;
        public static final int order_label_albumInfo_introduce_title=0x7f0a02d2;
        public static final int order_label_albumInfo_showingTime=0x7f0a02ce;
        public static final int order_label_albumInfo_title=0x7f0a02cc;
        public static final int order_label_albumList_empty=0x7f0a02c4;
        public static final int order_label_albumList_empty_title=0x7f0a02c3;
        public static final int order_label_albumList_title=0x7f0a02c2;
        public static final int order_label_albumType_film=0x7f0a02d3;
        public static final int order_label_albumType_teleplay=0x7f0a02d4;
        public static final int order_label_albumType_varietyShow=0x7f0a02d5;
        public static final int order_label_clearAlbumTip=0x7f0a02d9;
        public static final int order_label_clearVideoTip=0x7f0a02da;
        public static final int order_label_deleteAlbumTip=0x7f0a02d7;
        public static final int order_label_deleteDownloadingAlbumTip=0x7f0a02d8;
        public static final int order_label_totalNum_unknown=0x7f0a02cb;
        public static final int order_label_updateNum_unknown=0x7f0a02ca;
        public static final int order_label_videoList_empty=0x7f0a02c6;
        public static final int order_label_videoList_empty_title=0x7f0a02c5;
        public static final int order_label_videoList_refresh_empty=0x7f0a02d6;
        public static final int order_label_videoList_videoNum=0x7f0a02c7;
        public static final int order_label_videoName=0x7f0a02c9;
        public static final int order_label_videoNum=0x7f0a02c8;
        public static final int search_label=0x7f0a034a;
        public static final int search_null_tip=0x7f0a034b;
        /**
         * The session_* strings are 0x32c to 0x333.
         */
        public static final int session_label_login=0x7f0a032c;
        public static final int session_label_logout=0x7f0a032d;
        public static final int session_logined_tip=0x7f0a0333;
        public static final int session_logining_tip=0x7f0a0332;
        public static final int session_message_loginFail=0x7f0a032f;
        public static final int session_message_loginSuccess=0x7f0a032e;
        public static final int session_message_logoutFail=0x7f0a0331;
        public static final int session_message_logoutSuccess=0x7f0a0330;
        /**
         * The setting_autodownload_* strings are 0x395 to 0x39b.
         */
        public static final int setting_autodownload_about=0x7f0a0398;
        public static final int setting_autodownload_download_tip=0x7f0a0397;
        public static final int setting_autodownload_textoff=0x7f0a039b;
        public static final int setting_autodownload_texton=0x7f0a039a;
        public static final int setting_autodownload_tip=0x7f0a0396;
        public static final int setting_autodownload_title=0x7f0a0395;
        public static final int setting_autodownload_unpowerdownload_tip=0x7f0a0399;
        public static final int start_download=0x7f0a0358;
        public static final int stop_download=0x7f0a0359;
        /**
         * The stop_status_* strings are 0x313 to 0x319.
         */
        public static final int stop_status_create_file_fail=0x7f0a0317;
        public static final int stop_status_manual=0x7f0a0319;
        public static final int stop_status_net_link_error=0x7f0a0315;
        public static final int stop_status_no_space=0x7f0a0314;
        public static final int stop_status_resource_no_exit=0x7f0a0313;
        public static final int stop_status_unknown_error=0x7f0a0318;
        public static final int stop_status_wifi_no_exit=0x7f0a0316;
        public static final int text_successfully_downloaded=0x7f0a039c;
        public static final int text_unsuccessfully_downloaded=0x7f0a039d;
        /**
         * The tip_* strings carry exception class names only as names; nothing here links them to
         * the exception types, so a catch block that chooses a message does the mapping itself.
         */
        public static final int tip_Exception=0x7f0a032a;
        public static final int tip_FileExistException=0x7f0a0324;
        public static final int tip_IOException=0x7f0a0323;
        public static final int tip_NetWorkUnConnectException=0x7f0a0329;
        public static final int tip_NumberFormatException=0x7f0a0327;
        public static final int tip_ParserConfigurationException=0x7f0a0325;
        public static final int tip_SAXException=0x7f0a0326;
        public static final int tip_SDNotExistException=0x7f0a0322;
        public static final int tip_UnknownHostException=0x7f0a0328;
        public static final int tip_download_delete_album=0x7f0a035f;
        public static final int tip_download_delete_album_detail=0x7f0a0360;
        public static final int tip_xml_wrong=0x7f0a032b;
        public static final int title_bar_history=0x7f0a03c1;
        public static final int title_bar_search=0x7f0a03c0;
        public static final int title_download_arrange=0x7f0a0361;
        public static final int title_download_detail_arrange=0x7f0a0362;
        public static final int title_file_transfer=0x7f0a0377;
        /**
         * The update_label_* strings are 0x2e9 to 0x2f2.
         */
        public static final int update_label_bar=0x7f0a02ed;
        public static final int update_label_cant_connect=0x7f0a02f0;
        public static final int update_label_connect_error=0x7f0a02f1;
        public static final int update_label_found_title=0x7f0a02e9;
        public static final int update_label_not_found_new_version=0x7f0a02ec;
        public static final int update_label_notify=0x7f0a02f2;
        public static final int update_label_tip=0x7f0a02ef;
        public static final int update_label_title=0x7f0a02ee;
        public static final int update_label_updateing=0x7f0a02eb;
        public static final int update_label_updatenow=0x7f0a02ea;
        /**
         * The user_feedback_* strings are 0x38d to 0x394.
         */
        public static final int user_feedback_content_miss=0x7f0a0391;
        public static final int user_feedback_content_tip=0x7f0a038f;
        public static final int user_feedback_email_error=0x7f0a0393;
        public static final int user_feedback_email_miss=0x7f0a0392;
        public static final int user_feedback_email_tip=0x7f0a0390;
        public static final int user_feedback_send_success=0x7f0a0394;
        public static final int user_feedback_tip=0x7f0a038e;
        public static final int user_feedback_title=0x7f0a038d;
        public static final int userstat_appChannel=0x7f0a02e8;
        /**
         * The video_* strings are 0x2e0 to 0x2e5 and 0x342 to 0x34d.
         */
        public static final int video_common_empty=0x7f0a02e3;
        public static final int video_error=0x7f0a02e4;
        public static final int video_label_count=0x7f0a034c;
        public static final int video_label_update=0x7f0a034d;
        public static final int video_more=0x7f0a02e0;
        public static final int video_next_empty=0x7f0a02e1;
        public static final int video_nsv_error=0x7f0a02e5;
        public static final int video_order=0x7f0a0348;
        public static final int video_ordersuccess=0x7f0a0349;
        public static final int video_previous_empty=0x7f0a02e2;
        public static final int video_rank=0x7f0a0343;
        public static final int video_recommend=0x7f0a0342;
        public static final int video_search=0x7f0a0345;
        public static final int video_search_history=0x7f0a0346;
        public static final int video_search_hot=0x7f0a0347;
        public static final int video_sort=0x7f0a0344;
        /**
         * The vip_* strings are 0x3a0 to 0x3b9.
         */
        public static final int vip_apply_tip=0x7f0a03ab;
        public static final int vip_balance=0x7f0a03aa;
        public static final int vip_button_apply=0x7f0a03b9;
        public static final int vip_expired_tip=0x7f0a03b7;
        public static final int vip_extend_tip=0x7f0a03b8;
        public static final int vip_level=0x7f0a03a8;
        public static final int vip_more=0x7f0a03a6;
        public static final int vip_more_des=0x7f0a03a7;
        public static final int vip_my=0x7f0a03a0;
        public static final int vip_my_des=0x7f0a03a1;
        public static final int vip_outdate_remain_tip=0x7f0a03ad;
        public static final int vip_outdate_tip=0x7f0a03ae;
        public static final int vip_point=0x7f0a03a9;
        public static final int vip_profile=0x7f0a03a4;
        public static final int vip_profile_des=0x7f0a03a5;
        public static final int vip_recharge=0x7f0a03a2;
        public static final int vip_recharge_des=0x7f0a03a3;
        public static final int vip_recharge_fail=0x7f0a03b0;
        public static final int vip_recharge_success=0x7f0a03af;
        public static final int vip_tip=0x7f0a03ac;
        public static final int vip_tip_fail=0x7f0a03b1;
        public static final int vip_title_apply=0x7f0a03b4;
        public static final int vip_title_expired=0x7f0a03b5;
        public static final int vip_title_extend=0x7f0a03b6;
        public static final int vip_unvipuser_tip=0x7f0a03b3;
        /**
         * vip_vipuser_expire_tip is listed last but is 0x3b2; vip_button_apply at 0x3b9 is higher.
         */
        public static final int vip_vipuser_expire_tip=0x7f0a03b2;
    }
    /**
     * Style resource IDs, type byte 0x0b. The 31 entries cover 0x0000 to 0x001e, but listing and
     * numbering diverge near the end: Theme_nd_Dialog holds 0x0012 between nd_margin_style_20 and
     * transDialog. A theme ID passed to setTheme takes effect only for views created after the
     * call, so it goes before setContentView.
     */
    public static final class style {
        /**
         * nd_textview_0 to nd_textview_5 are entries 0 to 5; TextView.setTextAppearance(context,
         * id) applies one to an existing view.
         */
        public static final int nd_textview_0                 =0x7f0b0000;
        public static final int nd_textview_1           =0x7f0b0001;
        public static final int nd_textview_2            =0x7f0b0002;
        public static final int nd_textview_3            =0x7f0b0003;
        public static final int nd_textview_4            =0x7f0b0004;
        public static final int nd_textview_5            =0x7f0b0005;
        /**
         * The nd_option_* styles are 0x06 to 0x0b.
         */
        public static final int nd_option_edittext_style =0x7f0b0006;
        public static final int nd_option_textview_style =0x7f0b0007;
        public static final int nd_option_margin_padding_style =0x7f0b0008;
        public static final int nd_option_margin_style         =0x7f0b0009;
        public static final int nd_option_item_margin_style    =0x7f0b000a;
        public static final int nd_option_item_padding_style   =0x7f0b000b;
        /**
         * nd_goods_item_style and nd_check_version_style use the uppercase prefix 0x7F and hold
         * entries 0x0c and 0x0d.
         */
        public static final int nd_goods_item_style	  =0x7F0b000c;
        public static final int nd_check_version_style	  =0x7F0b000d;
        
        
        /**
         * nd_button_margin_style continues at 0x0e after the two uppercase-prefixed entries.
         */
        public static final int nd_button_margin_style=0x7f0b000e;
        public static final int nd_photo_margin_style=0x7f0b000f;
        /**
         * The digits in nd_text_margin_style_25 and nd_margin_style_20 are part of the names; the
         * values are entries 0x10 and 0x11.
         */
        public static final int nd_text_margin_style_25=0x7f0b0010;
        public static final int nd_margin_style_20=0x7f0b0011;
        /**
         * transDialog and transActivity are 0x13 and 0x14; entry 0x12 belongs to Theme_nd_Dialog
         * further down.
         */
        public static final int transDialog=0x7f0b0013;
        public static final int transActivity=0x7f0b0014;
        /** SeekBar 样式
         */
        public static final int SeekBar_Blue = 0x7f0b0015;

        /**
         动画样式 
         */
        public static final int AnimationControl = 0x7f0b0016;
        /**
         * AnimationPopUp (0x17) and AnimationWindow (0x18) follow AnimationControl at 0x16; a
         * style ID of this kind is accepted by calls such as PopupWindow.setAnimationStyle.
         */
        public static final int AnimationPopUp = 0x7f0b0017;
        public static final int AnimationWindow = 0x7f0b0018;
        
        /**
         * ThemeActivity is 0x19.
         */
        public static final int ThemeActivity = 0x7f0b0019;
        /**
         * Theme_nd_Dialog is 0x12, listed here although it precedes transDialog in the numbering;
         * a Dialog constructor taking a theme int accepts it.
         */
        public static final int Theme_nd_Dialog=0x7f0b0012;
        /**
         *  通用文字样式 
         */
        public static final int TextStyle = 0x7f0b001a;
        /**
         * TextStyle_black is 0x1b, one above TextStyle at 0x1a.
         */
        public static final int TextStyle_black = 0x7f0b001b;
        
        /**
         * AlertActivity and DialogActivity are 0x1c and 0x1d.
         */
        public static final int AlertActivity = 0x7f0b001c;
        public static final int DialogActivity = 0x7f0b001d;
        /**
         * ToggleCustom is 0x1e, the highest style entry.
         */
        public static final int ToggleCustom = 0x7f0b001e;

    }
    /**
     * Groups of attr IDs for Context.obtainStyledAttributes, each array followed by index
     * constants that name positions in it. Within each array the IDs are ascending and
     * consecutive, and each index equals the position of the attr with the same name, for example
     * CustomAlertDialog_centerDark = 2 and CustomAlertDialog[2] = 0x7f010002 = attr.centerDark.
     * The arrays are not compile-time constants, while the index ints are inlined into callers;
     * reordering an array without renumbering its indices makes TypedArray reads return the wrong
     * attribute.
     */
    public static final class styleable {
        /**
         * Holds the ten attrs 0x7f010000 to 0x7f010009. A typical read is a =
         * context.obtainStyledAttributes(attrs, R_2.styleable.CustomAlertDialog), then
         * a.getDrawable(R_2.styleable.CustomAlertDialog_topDark), then a.recycle(), because the
         * TypedArray must be recycled after use.
         */
        public static final int[] CustomAlertDialog = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
            0x7f010008, 0x7f010009
        };
        /**
         * Index 7 selects 0x7f010007, attr.bottomBright; since this array starts at entry 0, every
         * index in this group equals its attr's entry number.
         */
        public static final int CustomAlertDialog_bottomBright = 7;
        /**
         * Index 3 selects 0x7f010003, attr.bottomDark.
         */
        public static final int CustomAlertDialog_bottomDark = 3;
        /**
         * Index 8 selects 0x7f010008, attr.bottomMedium.
         */
        public static final int CustomAlertDialog_bottomMedium = 8;
        public static final int CustomAlertDialog_centerBright = 6;
        /**
         * Index 2 selects 0x7f010002, attr.centerDark.
         */
        public static final int CustomAlertDialog_centerDark = 2;
        /**
         * Index 9 is the last position of the ten-element array; 10 would be out of range.
         */
        public static final int CustomAlertDialog_centerMedium = 9;
        public static final int CustomAlertDialog_fullBright = 4;
        /**
         * Index 0 selects 0x7f010000, attr.fullDark, the first element.
         */
        public static final int CustomAlertDialog_fullDark = 0;
        public static final int CustomAlertDialog_topBright = 5;
        /**
         * Index 1 selects 0x7f010001, attr.topDark.
         */
        public static final int CustomAlertDialog_topDark = 1;
        /**
         * Holds the five attrs 0x7f01000a to 0x7f01000e, so each index equals the attr's entry
         * minus 0x0a; for example remove_mode is 0x0e minus 0x0a, which is 4.
         */
        public static final int[] DragableListView = {
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 
            0x7f01000e
        };
        /**
         * dragndrop_background is 0x0d minus 0x0a, which is 3.
         */
        public static final int DragableListView_dragndrop_background = 3;
        /**
         * expanded_height is index 1; TypedArray.getDimensionPixelSize(index, default) returns the
         * default when the XML does not set the attribute.
         */
        public static final int DragableListView_expanded_height = 1;
        /**
         * grabber is 0x0c minus 0x0a, which is 2; read with getDrawable(index), which returns null
         * when the attribute is unset.
         */
        public static final int DragableListView_grabber = 2;
        /**
         * normal_height is index 0, the first element, 0x7f01000a.
         */
        public static final int DragableListView_normal_height = 0;
        /**
         * remove_mode is index 4, the last position of this five-element array.
         */
        public static final int DragableListView_remove_mode = 4;
        /**
         * Holds the five attrs 0x7f01000f to 0x7f010013, so each index equals the attr's entry
         * minus 0x0f.
         */
        public static final int[] cn_domob_android_ads_DomobAdView = {
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 
            0x7f010013
        };
        /**
         * backgroundColor is 0x0f minus 0x0f, which is 0; getColor(index, default) returns the
         * default when the attribute is unset.
         */
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        /**
         * keywords is 0x11 minus 0x0f, which is 2.
         */
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        /**
         * primaryTextColor is 0x10 minus 0x0f, which is 1.
         */
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        /**
         * refreshInterval is 0x13 minus 0x0f, which is 4, the last position; getInt(index,
         * default) returns the default when it is unset.
         */
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
        /**
         * spots is 0x12 minus 0x0f, which is 3.
         */
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
    }
    /**
     * XML resource IDs, type byte 0x05, with one entry; getResources().getXml(id) returns an
     * XmlResourceParser that the caller closes after use.
     */
    public static final class xml {
        /**
         * xml.player_widget is 0x7f050000, entry 0; layout.player_widget (0x7f030079) has the same
         * name but is a different resource.
         */
        public static final int player_widget=0x7f050000;
    }
}
