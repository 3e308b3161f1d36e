/*
 * Holds a fixed table of named int constants and nothing else: there are no methods, no state that
 * changes and no calls between members. Callers read a value by name, for example
 * ViewIds.img_send_chat, and pass or compare it as a plain int. The values form one unbroken run
 * from 2131296256 up to 2131296644, rising by exactly one per field in the order the names are
 * sorted. As a result, each name maps to its own value and no two fields share one. Because each
 * field is a static final int set from a literal, Java treats it as a constant variable and copies
 * its value into every class that uses it when that class is compiled.
 */
package app.ui.ids;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers need no
 * instance. The fields are sorted in plain case-sensitive character order. At any position, a
 * digit sorts first, then an uppercase letter, then an underscore, then a lowercase letter, and a
 * name that is a prefix of another comes before it. The numbering follows that sort, so inserting
 * a new name in the middle while keeping the run unbroken means moving every later value up by
 * one.
 */
public final class ViewIds {

    /**
     * ALT opens the run at 2131296256. The six all-uppercase names come first because uppercase
     * letters sort before lowercase ones. Each later field is this value plus its position counted
     * from zero, so SYM, the sixth field, is 2131296256 + 5 = 2131296261.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * action0 is 2131296262, six above ALT, as the first lowercase name after the six uppercase
     * ones. A digit sorts before an underscore, which is why action0 comes ahead of action_bar at
     * 2131296263.
     */
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296279;
    /**
     * actions follows every name that starts with action_ because the underscore sorts before the
     * letter s. Its value, 2131296280, sits right after action_text at 2131296279.
     */
    public static final int actions = 2131296280;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int add = 2131296282;
    public static final int alertTitle = 2131296283;
    public static final int all = 2131296284;
    public static final int always = 2131296285;
    public static final int app_bar_layout = 2131296286;
    public static final int app_bar_layout_contact = 2131296287;
    public static final int async = 2131296288;
    public static final int auto = 2131296289;
    public static final int avatar_view = 2131296290;
    public static final int beginning = 2131296291;
    public static final int blocking = 2131296292;
    public static final int bottom = 2131296293;
    public static final int bottom_sheet = 2131296294;
    public static final int browser_actions_header_text = 2131296295;
    public static final int browser_actions_menu_item_icon = 2131296296;
    public static final int browser_actions_menu_item_text = 2131296297;
    public static final int browser_actions_menu_items = 2131296298;
    public static final int browser_actions_menu_view = 2131296299;
    public static final int btn_cancel = 2131296300;
    public static final int btn_not_now = 2131296301;
    public static final int btn_ok = 2131296302;
    /**
     * buttonPanel lands after btn_ok (2131296302) rather than near the other b names with an
     * uppercase letter, because the second letters t and u decide the order first. That gives it
     * 2131296303.
     */
    public static final int buttonPanel = 2131296303;
    public static final int cancel_action = 2131296304;
    public static final int center = 2131296305;
    public static final int center_horizontal = 2131296306;
    public static final int center_vertical = 2131296307;
    public static final int checkbox = 2131296308;
    public static final int chronometer = 2131296309;
    public static final int clamp = 2131296310;
    public static final int clip_horizontal = 2131296311;
    public static final int clip_vertical = 2131296312;
    public static final int collapseActionView = 2131296313;
    public static final int collapsing = 2131296314;
    public static final int container = 2131296315;
    public static final int content = 2131296316;
    public static final int contentPanel = 2131296317;
    public static final int coordinator = 2131296318;
    public static final int custom = 2131296319;
    public static final int customPanel = 2131296320;
    public static final int decor_content_parent = 2131296321;
    public static final int default_activity_button = 2131296322;
    public static final int design_bottom_sheet = 2131296323;
    public static final int design_menu_item_action_area = 2131296324;
    public static final int design_menu_item_action_area_stub = 2131296325;
    public static final int design_menu_item_text = 2131296326;
    public static final int design_navigation_view = 2131296327;
    public static final int disableHome = 2131296328;
    public static final int edit_query = 2131296329;
    public static final int edt_body_chat = 2131296330;
    public static final int edt_custom_status_online = 2131296331;
    public static final int edt_search_1 = 2131296332;
    public static final int end = 2131296333;
    public static final int end_padder = 2131296334;
    public static final int enterAlways = 2131296335;
    public static final int enterAlwaysCollapsed = 2131296336;
    public static final int et_name = 2131296337;
    public static final int exitUntilCollapsed = 2131296338;
    public static final int expand_activities_button = 2131296339;
    public static final int expanded_menu = 2131296340;
    public static final int fill = 2131296341;
    public static final int fill_horizontal = 2131296342;
    public static final int fill_vertical = 2131296343;
    public static final int filled = 2131296344;
    public static final int fixed = 2131296345;
    public static final int forever = 2131296346;
    public static final int frame_layout = 2131296347;
    public static final int ghost_view = 2131296348;
    public static final int give_us_a_review_landmine_button = 2131296349;
    public static final int give_us_a_review_landmine_main_layout = 2131296350;
    public static final int give_us_a_review_landmine_text_1 = 2131296351;
    public static final int give_us_a_review_landmine_text_2 = 2131296352;
    public static final int group_divider = 2131296353;
    /**
     * home is 2131296354 and homeAsUp is 2131296355, since a name that is a prefix of a longer one
     * is numbered just before it.
     */
    public static final int home = 2131296354;
    public static final int homeAsUp = 2131296355;
    public static final int icon = 2131296356;
    public static final int icon_group = 2131296357;
    public static final int ifRoom = 2131296358;
    public static final int image = 2131296359;
    public static final int image_view_crop = 2131296360;
    public static final int image_view_logo = 2131296361;
    public static final int image_view_state_aspect_ratio = 2131296362;
    public static final int image_view_state_rotate = 2131296363;
    public static final int image_view_state_scale = 2131296364;
    public static final int img_add_contact = 2131296365;
    public static final int img_add_picture_me = 2131296366;
    public static final int img_add_picture_you = 2131296367;
    public static final int img_avatar = 2131296368;
    public static final int img_avatar_select = 2131296369;
    public static final int img_back_active = 2131296370;
    public static final int img_back_body = 2131296371;
    public static final int img_back_contact = 2131296372;
    public static final int img_call = 2131296373;
    public static final int img_camera = 2131296374;
    public static final int img_close_gallery = 2131296375;
    public static final int img_close_photo_chat = 2131296376;
    public static final int img_contact = 2131296377;
    public static final int img_delete = 2131296378;
    public static final int img_done = 2131296379;
    public static final int img_edit = 2131296380;
    public static final int img_from_contact = 2131296381;
    public static final int img_gallery = 2131296382;
    public static final int img_gradient_settings = 2131296383;
    public static final int img_icon_app = 2131296384;
    public static final int img_icon_settings = 2131296385;
    public static final int img_icon_switch = 2131296386;
    public static final int img_info = 2131296387;
    public static final int img_me = 2131296388;
    public static final int img_new = 2131296389;
    public static final int img_new_sms = 2131296390;
    public static final int img_notification = 2131296391;
    public static final int img_notification_false = 2131296392;
    public static final int img_online_video = 2131296393;
    public static final int img_pan = 2131296394;
    public static final int img_photo_chat = 2131296395;
    public static final int img_photo_mms = 2131296396;
    public static final int img_photo_select = 2131296397;
    public static final int img_read = 2131296398;
    public static final int img_search_contact = 2131296399;
    public static final int img_search_conversation = 2131296400;
    public static final int img_send_chat = 2131296401;
    public static final int img_settings = 2131296402;
    public static final int img_share = 2131296403;
    public static final int img_sticker = 2131296404;
    public static final int img_story = 2131296405;
    public static final int img_tab_add_call = 2131296406;
    public static final int img_tab_camera = 2131296407;
    public static final int img_tab_camera_call = 2131296408;
    public static final int img_tab_contact = 2131296409;
    public static final int img_tab_message = 2131296410;
    public static final int img_tab_message_call = 2131296411;
    public static final int img_tab_mic_call = 2131296412;
    public static final int img_tab_more = 2131296413;
    public static final int img_tab_photo = 2131296414;
    public static final int img_tab_record = 2131296415;
    public static final int img_tab_video_end_call = 2131296416;
    public static final int img_video = 2131296417;
    public static final int img_video_call = 2131296418;
    public static final int img_you = 2131296419;
    public static final int info = 2131296420;
    public static final int italic = 2131296421;
    /**
     * Being constant variables with distinct values, any of these fields can serve as case labels
     * in one switch statement without a duplicate-label error. For example, item_receive and
     * item_send hold 2131296422 and 2131296423.
     */
    public static final int item_receive = 2131296422;
    public static final int item_send = 2131296423;
    public static final int item_touch_helper_previous_elevation = 2131296424;
    public static final int labeled = 2131296425;
    public static final int largeLabel = 2131296426;
    public static final int layout_aspect_ratio = 2131296427;
    public static final int layout_enter = 2131296428;
    public static final int layout_rotate_wheel = 2131296429;
    public static final int layout_scale_wheel = 2131296430;
    public static final int layout_send = 2131296431;
    public static final int layout_tab_bar = 2131296432;
    public static final int layout_theme = 2131296433;
    public static final int left = 2131296434;
    /**
     * line1 and line3 hold the consecutive values 2131296435 and 2131296436. Digits inside a field
     * name carry no meaning for the numbering, which depends only on the sort position.
     */
    public static final int line1 = 2131296435;
    public static final int line3 = 2131296436;
    public static final int linear_action_bar = 2131296437;
    public static final int linear_bottom = 2131296438;
    public static final int linear_date = 2131296439;
    public static final int linear_select_me = 2131296440;
    public static final int linear_select_you = 2131296441;
    public static final int linear_send = 2131296442;
    public static final int linear_tab_contact = 2131296443;
    public static final int linear_tab_message = 2131296444;
    public static final int linear_tab_settings = 2131296445;
    public static final int linear_title = 2131296446;
    /**
     * listMode comes before list_item because an uppercase M sorts ahead of an underscore. Their
     * values are 2131296447 and 2131296448.
     */
    public static final int listMode = 2131296447;
    public static final int list_item = 2131296448;
    public static final int masked = 2131296449;
    public static final int media_actions = 2131296450;
    public static final int menu_crop = 2131296451;
    public static final int menu_loader = 2131296452;
    public static final int message = 2131296453;
    public static final int middle = 2131296454;
    public static final int mini = 2131296455;
    public static final int mirror = 2131296456;
    public static final int mtrl_child_content_container = 2131296457;
    public static final int mtrl_internal_children_alpha_tag = 2131296458;
    public static final int multiply = 2131296459;
    public static final int navigation_header_container = 2131296460;
    public static final int never = 2131296461;
    public static final int none = 2131296462;
    public static final int normal = 2131296463;
    public static final int notification_background = 2131296464;
    public static final int notification_main_column = 2131296465;
    public static final int notification_main_column_container = 2131296466;
    public static final int outline = 2131296467;
    public static final int parallax = 2131296468;
    public static final int parentPanel = 2131296469;
    public static final int parent_matrix = 2131296470;
    public static final int pin = 2131296471;
    public static final int progress_circular = 2131296472;
    public static final int progress_horizontal = 2131296473;
    public static final int radio = 2131296474;
    public static final int radio_group = 2131296475;
    public static final int ratingBar = 2131296476;
    public static final int rb_custom = 2131296477;
    public static final int rb_offline = 2131296478;
    public static final int rb_online = 2131296479;
    public static final int recycler_view_activate = 2131296480;
    public static final int recycler_view_chat = 2131296481;
    public static final int recycler_view_contact = 2131296482;
    public static final int recycler_view_contact_conversation = 2131296483;
    public static final int recycler_view_conversations = 2131296484;
    public static final int recycler_view_gallery = 2131296485;
    public static final int recycler_view_gradient = 2131296486;
    public static final int recycler_view_settings = 2131296487;
    public static final int relative_active_background = 2131296488;
    /**
     * relative_active_background is 2131296488, and the longer name that extends it follows at
     * 2131296489 under the prefix-first rule.
     */
    public static final int relative_active_background_ho = 2131296489;
    public static final int relative_avatar = 2131296490;
    public static final int relative_background_online = 2131296491;
    public static final int relative_bottom_bar = 2131296492;
    public static final int relative_end = 2131296493;
    public static final int relative_home = 2131296494;
    public static final int relative_icon = 2131296495;
    public static final int relative_item_conversation = 2131296496;
    public static final int relative_message = 2131296497;
    public static final int relative_mms = 2131296498;
    public static final int relative_mms_image = 2131296499;
    public static final int relative_record = 2131296500;
    public static final int relative_search = 2131296501;
    public static final int relative_search_contact = 2131296502;
    public static final int relative_search_conversation = 2131296503;
    public static final int relative_select_photo = 2131296504;
    public static final int relative_sms = 2131296505;
    public static final int relative_tab_background = 2131296506;
    public static final int relative_tab_body = 2131296507;
    public static final int relative_tool_bar = 2131296508;
    /**
     * relative_tool_bar (2131296508), relative_tool_bar_contact (2131296509) and relative_toolbar
     * (2131296510) are separate fields with separate values. A comparison against one of them does
     * not match the others, so pick the exact spelling.
     */
    public static final int relative_tool_bar_contact = 2131296509;
    public static final int relative_toolbar = 2131296510;
    public static final int relative_touch = 2131296511;
    public static final int relative_video = 2131296512;
    public static final int repeat = 2131296513;
    public static final int right = 2131296514;
    public static final int right_icon = 2131296515;
    public static final int right_side = 2131296516;
    public static final int rotate_scroll_wheel = 2131296517;
    public static final int save_image_matrix = 2131296518;
    public static final int save_non_transition_alpha = 2131296519;
    public static final int save_scale_type = 2131296520;
    public static final int scale_scroll_wheel = 2131296521;
    public static final int screen = 2131296522;
    public static final int scroll = 2131296523;
    public static final int scrollIndicatorDown = 2131296524;
    public static final int scrollIndicatorUp = 2131296525;
    public static final int scrollView = 2131296526;
    public static final int scrollable = 2131296527;
    public static final int search_badge = 2131296528;
    public static final int search_bar = 2131296529;
    public static final int search_button = 2131296530;
    public static final int search_close_btn = 2131296531;
    public static final int search_edit_frame = 2131296532;
    public static final int search_go_btn = 2131296533;
    public static final int search_mag_icon = 2131296534;
    public static final int search_plate = 2131296535;
    public static final int search_src_text = 2131296536;
    public static final int search_voice_btn = 2131296537;
    public static final int select_dialog_listview = 2131296538;
    public static final int selected = 2131296539;
    public static final int shortcut = 2131296540;
    public static final int showCustom = 2131296541;
    public static final int showHome = 2131296542;
    public static final int showTitle = 2131296543;
    public static final int showcase_button = 2131296544;
    public static final int showcase_sub_text = 2131296545;
    public static final int showcase_title_text = 2131296546;
    public static final int smallLabel = 2131296547;
    public static final int snackbar_action = 2131296548;
    public static final int snackbar_text = 2131296549;
    public static final int snap = 2131296550;
    public static final int snapMargins = 2131296551;
    public static final int space_chat = 2131296552;
    public static final int space_photo = 2131296553;
    public static final int spacer = 2131296554;
    public static final int spinner = 2131296555;
    public static final int split_action_bar = 2131296556;
    /**
     * src_atop, src_in and src_over hold 2131296557 to 2131296559. They are ordered by the letter
     * after the shared underscore: a, then i, then o.
     */
    public static final int src_atop = 2131296557;
    public static final int src_in = 2131296558;
    public static final int src_over = 2131296559;
    public static final int start = 2131296560;
    public static final int state_aspect_ratio = 2131296561;
    public static final int state_rotate = 2131296562;
    public static final int state_scale = 2131296563;
    public static final int status_bar_latest_event_content = 2131296564;
    public static final int stretch = 2131296565;
    public static final int submenuarrow = 2131296566;
    public static final int submit_area = 2131296567;
    public static final int swipe_menu = 2131296568;
    public static final int switch_active = 2131296569;
    public static final int tabMode = 2131296570;
    public static final int tag_transition_group = 2131296571;
    public static final int tag_unhandled_key_event_manager = 2131296572;
    public static final int tag_unhandled_key_listeners = 2131296573;
    /**
     * In this block text is 2131296574 and text2 is 2131296575, because a digit sorts first. The
     * names with an uppercase S follow, then those with an underscore, and textinput_counter comes
     * last at 2131296582, since lowercase i sorts after the underscore.
     */
    public static final int text = 2131296574;
    public static final int text2 = 2131296575;
    public static final int textSpacerNoButtons = 2131296576;
    public static final int textSpacerNoTitle = 2131296577;
    public static final int textStart = 2131296578;
    public static final int text_input_password_toggle = 2131296579;
    public static final int text_view_rotate = 2131296580;
    public static final int text_view_scale = 2131296581;
    public static final int textinput_counter = 2131296582;
    public static final int textinput_error = 2131296583;
    public static final int textinput_helper_text = 2131296584;
    public static final int time = 2131296585;
    /**
     * title (2131296586), titleDividerNoCustom (2131296587) and title_template (2131296588) follow
     * the same rule: a bare prefix, then an uppercase letter, then an underscore.
     */
    public static final int title = 2131296586;
    public static final int titleDividerNoCustom = 2131296587;
    public static final int title_template = 2131296588;
    /**
     * toolbar (2131296589) and toolbar_title (2131296590) are distinct from relative_toolbar and
     * relative_tool_bar. Each spelling is its own field with its own number.
     */
    public static final int toolbar = 2131296589;
    public static final int toolbar_title = 2131296590;
    public static final int top = 2131296591;
    public static final int topPanel = 2131296592;
    public static final int touch_outside = 2131296593;
    public static final int transition_current_scene = 2131296594;
    public static final int transition_layout_save = 2131296595;
    public static final int transition_position = 2131296596;
    public static final int transition_scene_layoutid_cache = 2131296597;
    public static final int transition_transform = 2131296598;
    public static final int txt_body = 2131296599;
    public static final int txt_body_chat = 2131296600;
    public static final int txt_cancel = 2131296601;
    public static final int txt_chat_date = 2131296602;
    public static final int txt_chat_time = 2131296603;
    public static final int txt_copy = 2131296604;
    public static final int txt_date = 2131296605;
    public static final int txt_delete = 2131296606;
    public static final int txt_edit = 2131296607;
    public static final int txt_input_custom_online = 2131296608;
    public static final int txt_message_dialog = 2131296609;
    public static final int txt_name = 2131296610;
    public static final int txt_name_app = 2131296611;
    public static final int txt_name_contact = 2131296612;
    public static final int txt_name_setting = 2131296613;
    public static final int txt_save_contact = 2131296614;
    public static final int txt_send_void = 2131296615;
    public static final int txt_status_online_text = 2131296616;
    public static final int txt_title = 2131296617;
    public static final int txt_title_body = 2131296618;
    public static final int txt_title_conversations = 2131296619;
    public static final int txt_title_dialog = 2131296620;
    public static final int txt_title_settings = 2131296621;
    public static final int txt_to_name = 2131296622;
    /**
     * ucrop, ucrop_frame and ucrop_photobox hold 2131296623 through 2131296625, with the shared
     * prefix numbered first.
     */
    public static final int ucrop = 2131296623;
    public static final int ucrop_frame = 2131296624;
    public static final int ucrop_photobox = 2131296625;
    public static final int uniform = 2131296626;
    public static final int unlabeled = 2131296627;
    public static final int up = 2131296628;
    public static final int useLogo = 2131296629;
    public static final int view_gradient_bubble = 2131296630;
    public static final int view_list = 2131296631;
    public static final int view_offset_helper = 2131296632;
    public static final int view_overlay = 2131296633;
    public static final int view_shadow_body = 2131296634;
    public static final int view_shadow_create_active = 2131296635;
    public static final int view_shadow_create_contact = 2131296636;
    public static final int view_shadow_home = 2131296637;
    public static final int visible = 2131296638;
    public static final int withText = 2131296639;
    public static final int wrap_content = 2131296640;
    public static final int wrapper_controls = 2131296641;
    public static final int wrapper_reset_rotate = 2131296642;
    public static final int wrapper_rotate_by_angle = 2131296643;
    /**
     * wrapper_states closes the run at 2131296644, which is 2131296256 + 388, so the class holds
     * 389 fields. The largest value is still 16187003 below Integer.MAX_VALUE (2147483647), so the
     * int type has room above it. If any value here changes, classes compiled against the old
     * value keep that copied constant until they are recompiled.
     */
    public static final int wrapper_states = 2131296644;
}
