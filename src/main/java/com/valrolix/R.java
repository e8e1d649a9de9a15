package com.valrolix;

public final class R {

    public static final class anim {
        public static final int disappear = 2130968576;
        public static final int grow_from_bottom = 2130968577;
        public static final int grow_from_bottomleft_to_topright = 2130968578;
        public static final int grow_from_bottomright_to_topleft = 2130968579;
        public static final int grow_from_top = 2130968580;
        public static final int grow_from_topleft_to_bottomright = 2130968581;
        public static final int grow_from_topright_to_bottomleft = 2130968582;
        public static final int pump_bottom = 2130968583;
        public static final int pump_top = 2130968584;
        public static final int shrink_from_bottom = 2130968585;
        public static final int shrink_from_bottomleft_to_topright = 2130968586;
        public static final int shrink_from_bottomright_to_topleft = 2130968587;
        public static final int shrink_from_top = 2130968588;
        public static final int shrink_from_topleft_to_bottomright = 2130968589;
        public static final int shrink_from_topright_to_bottomleft = 2130968590;
        public static final int slide_left_in = 2130968591;
        public static final int slide_left_out = 2130968592;
        public static final int slide_right_in = 2130968593;
        public static final int slide_right_out = 2130968594;
    }

    public static final class array {
        public static final int dailyCaption = 2131099650;
        public static final int monthlyCaption = 2131099652;
        public static final int signArray = 2131099648;
        public static final int signValues = 2131099649;
        public static final int weeklyCaption = 2131099651;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int load = 2130771970;
    }

    public static final class drawable {
        public static final int action_item_btn = 2130837504;
        public static final int action_item_selected = 2130837505;
        public static final int arrow_down = 2130837506;
        public static final int arrow_up = 2130837507;
        public static final int background = 2130837508;
        public static final int bottomviz = 2130837509;
        public static final int email = 2130837510;
        public static final int ic_menu_about = 2130837511;
        public static final int ic_menu_exit = 2130837512;
        public static final int ic_menu_preferences = 2130837513;
        public static final int ic_menu_update = 2130837514;
        public static final int icon = 2130837515;
        public static final int il1 = 2130837516;
        public static final int il10 = 2130837517;
        public static final int il2 = 2130837518;
        public static final int il3 = 2130837519;
        public static final int il4 = 2130837520;
        public static final int il5 = 2130837521;
        public static final int il6 = 2130837522;
        public static final int il7 = 2130837523;
        public static final int il8 = 2130837524;
        public static final int il9 = 2130837525;
        public static final int minus = 2130837526;
        public static final int neutral = 2130837527;
        public static final int plus = 2130837528;
        public static final int popup = 2130837529;
        public static final int question = 2130837530;
        public static final int s1 = 2130837531;
        public static final int s10 = 2130837532;
        public static final int s11 = 2130837533;
        public static final int s12 = 2130837534;
        public static final int s2 = 2130837535;
        public static final int s3 = 2130837536;
        public static final int s4 = 2130837537;
        public static final int s5 = 2130837538;
        public static final int s6 = 2130837539;
        public static final int s7 = 2130837540;
        public static final int s8 = 2130837541;
        public static final int s9 = 2130837542;
        public static final int sms = 2130837543;
        public static final int topviz = 2130837544;
        public static final int viz = 2130837545;
        public static final int vk = 2130837546;
        public static final int wframe = 2130837547;
    }

    public static final class id {
        public static final int BANNER = 2131165184;
        public static final int FrameLayout = 2131165269;
        public static final int IAB_BANNER = 2131165186;
        public static final int IAB_LEADERBOARD = 2131165187;
        public static final int IAB_MRECT = 2131165185;
        public static final int LinearLayout01 = 2131165270;
        public static final int QA = 2131165253;
        public static final int absl1 = 2131165233;
        public static final int absl10 = 2131165251;
        public static final int absl2 = 2131165235;
        public static final int absl3 = 2131165237;
        public static final int absl4 = 2131165239;
        public static final int absl5 = 2131165241;
        public static final int absl6 = 2131165243;
        public static final int absl7 = 2131165245;
        public static final int absl8 = 2131165247;
        public static final int absl9 = 2131165249;
        public static final int adView = 2131165230;
        public static final int arrow_down = 2131165257;
        public static final int arrow_up = 2131165256;
        public static final int bottomViz = 2131165229;
        public static final int caption = 2131165193;
        public static final int centerArea = 2131165201;
        public static final int dialogText = 2131165188;
        public static final int h1 = 2131165214;
        public static final int h1Scroller = 2131165213;
        public static final int h2 = 2131165216;
        public static final int h2Scroller = 2131165215;
        public static final int h3 = 2131165218;
        public static final int h3Scroller = 2131165217;
        public static final int h4 = 2131165220;
        public static final int h4Scroller = 2131165219;
        public static final int h5 = 2131165222;
        public static final int h5Scroller = 2131165221;
        public static final int h6 = 2131165224;
        public static final int h6Scroller = 2131165223;
        public static final int h7 = 2131165226;
        public static final int h7Scroller = 2131165225;
        public static final int h8 = 2131165228;
        public static final int h8Scroller = 2131165227;
        public static final int hFlipper = 2131165212;
        public static final int horoCaption = 2131165258;
        public static final int horoFlip = 2131165259;
        public static final int icHoro = 2131165202;
        public static final int icl1 = 2131165234;
        public static final int icl10 = 2131165252;
        public static final int icl2 = 2131165236;
        public static final int icl3 = 2131165238;
        public static final int icl4 = 2131165240;
        public static final int icl5 = 2131165242;
        public static final int icl6 = 2131165244;
        public static final int icl7 = 2131165246;
        public static final int icl8 = 2131165248;
        public static final int icl9 = 2131165250;
        public static final int icon = 2131165189;
        public static final int info = 2131165210;
        public static final int leftArea = 2131165197;
        public static final int m_about = 2131165297;
        public static final int m_preferences = 2131165296;
        public static final int m_update = 2131165295;
        public static final int mainlayout = 2131165192;
        public static final int msg = 2131165191;
        public static final int optDate1 = 2131165287;
        public static final int optDate2 = 2131165288;
        public static final int optDate3 = 2131165289;
        public static final int optDate4 = 2131165290;
        public static final int optMonth = 2131165294;
        public static final int optNextWeek = 2131165293;
        public static final int optPrevWeek = 2131165291;
        public static final int optSign1 = 2131165275;
        public static final int optSign10 = 2131165284;
        public static final int optSign11 = 2131165285;
        public static final int optSign12 = 2131165286;
        public static final int optSign2 = 2131165276;
        public static final int optSign3 = 2131165277;
        public static final int optSign4 = 2131165278;
        public static final int optSign5 = 2131165279;
        public static final int optSign6 = 2131165280;
        public static final int optSign7 = 2131165281;
        public static final int optSign8 = 2131165282;
        public static final int optSign9 = 2131165283;
        public static final int optWeek = 2131165292;
        public static final int rightArea = 2131165203;
        public static final int scroller = 2131165254;
        public static final int tLayer = 2131165209;
        public static final int title = 2131165190;
        public static final int toolsArea = 2131165196;
        public static final int topViz = 2131165211;
        public static final int tracks = 2131165255;
        public static final int txl1 = 2131165194;
        public static final int txl10 = 2131165208;
        public static final int txl2 = 2131165198;
        public static final int txl3 = 2131165199;
        public static final int txl4 = 2131165200;
        public static final int txl5 = 2131165207;
        public static final int txl6 = 2131165195;
        public static final int txl7 = 2131165204;
        public static final int txl8 = 2131165205;
        public static final int txl9 = 2131165206;
        public static final int webview = 2131165268;
        public static final int wh0 = 2131165260;
        public static final int wh1 = 2131165261;
        public static final int wh2 = 2131165262;
        public static final int wh3 = 2131165263;
        public static final int wh4 = 2131165264;
        public static final int wh5 = 2131165265;
        public static final int wh6 = 2131165266;
        public static final int wh7 = 2131165267;
        public static final int wicon = 2131165271;
        public static final int widget54 = 2131165232;
        public static final int widget55 = 2131165231;
        public static final int wrinfo = 2131165272;
        public static final int wrmore = 2131165274;
        public static final int wtext = 2131165273;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int action_item = 2130903041;
        public static final int feedback = 2130903042;
        public static final int land_main = 2130903043;
        public static final int land_main_hr = 2130903044;
        public static final int land_main_hr_ld = 2130903045;
        public static final int land_main_lr = 2130903046;
        public static final int main = 2130903047;
        public static final int main_hr = 2130903048;
        public static final int main_hr_ld = 2130903049;
        public static final int main_lr = 2130903050;
        public static final int main_whr = 2130903051;
        public static final int popup_h = 2130903052;
        public static final int popup_v = 2130903053;
        public static final int readmore = 2130903054;
        public static final int readmore_land = 2130903055;
        public static final int vklogin = 2130903056;
        public static final int widget = 2130903057;
        public static final int widget_land = 2130903058;
    }

    public static final class menu {
        public static final int context_menu = 2131361792;
        public static final int date_menu = 2131361793;
        public static final int options_menu = 2131361794;
    }

    public static final class string {
        public static final int aboutClose = 2131230745;
        public static final int aboutHomepage = 2131230743;
        public static final int aboutHomepageUrl = 2131230744;
        public static final int aboutText = 2131230746;
        public static final int aboutTitle = 2131230742;
        public static final int app_name = 2131230720;
        public static final int c_sign1 = 2131230724;
        public static final int c_sign10 = 2131230733;
        public static final int c_sign11 = 2131230734;
        public static final int c_sign12 = 2131230735;
        public static final int c_sign2 = 2131230725;
        public static final int c_sign3 = 2131230726;
        public static final int c_sign4 = 2131230727;
        public static final int c_sign5 = 2131230728;
        public static final int c_sign6 = 2131230729;
        public static final int c_sign7 = 2131230730;
        public static final int c_sign8 = 2131230731;
        public static final int c_sign9 = 2131230732;
        public static final int ct_dangerous = 2131230762;
        public static final int ct_education = 2131230761;
        public static final int ct_family = 2131230758;
        public static final int ct_finance = 2131230756;
        public static final int ct_friends = 2131230764;
        public static final int ct_health = 2131230760;
        public static final int ct_love = 2131230759;
        public static final int ct_self = 2131230755;
        public static final int ct_travel = 2131230757;
        public static final int ct_work = 2131230763;
        public static final int d_cancel = 2131230748;
        public static final int datecaption = 2131230777;
        public static final int e_cantload = 2131230752;
        public static final int e_findintent = 2131230753;
        public static final int e_noconnect = 2131230749;
        public static final int e_noload = 2131230751;
        public static final int e_time = 2131230750;
        public static final int e_vkerror = 2131230754;
        public static final int feedCancel = 2131230791;
        public static final int feedSend = 2131230792;
        public static final int feedback = 2131230790;
        public static final int l_negative = 2131230767;
        public static final int l_neutral = 2131230768;
        public static final int l_positive = 2131230766;
        public static final int l_undefine = 2131230765;
        public static final int m_about = 2131230747;
        public static final int m_exit = 2131230722;
        public static final int m_preferences = 2131230723;
        public static final int m_update = 2131230721;
        public static final int month_1 = 2131230778;
        public static final int month_10 = 2131230787;
        public static final int month_11 = 2131230788;
        public static final int month_12 = 2131230789;
        public static final int month_2 = 2131230779;
        public static final int month_3 = 2131230780;
        public static final int month_4 = 2131230781;
        public static final int month_5 = 2131230782;
        public static final int month_6 = 2131230783;
        public static final int month_7 = 2131230784;
        public static final int month_8 = 2131230785;
        public static final int month_9 = 2131230786;
        public static final int od_title1 = 2131230769;
        public static final int od_title2 = 2131230770;
        public static final int od_title3 = 2131230771;
        public static final int od_title4 = 2131230772;
        public static final int odw_title1 = 2131230773;
        public static final int odw_title2 = 2131230774;
        public static final int odw_title3 = 2131230775;
        public static final int om_title = 2131230776;
        public static final int p_change_sign = 2131230740;
        public static final int p_general = 2131230736;
        public static final int p_save2db = 2131230739;
        public static final int p_updateonload = 2131230737;
        public static final int pd_change_sign = 2131230741;
        public static final int pd_updateonload = 2131230738;
        public static final int vkpost = 2131230793;
    }

    public static final class style {
        public static final int Animations = 2131296256;
        public static final int Animations_PopDownMenu = 2131296257;
        public static final int Animations_PopDownMenu_Center = 2131296258;
        public static final int Animations_PopDownMenu_Left = 2131296259;
        public static final int Animations_PopDownMenu_Reflect = 2131296261;
        public static final int Animations_PopDownMenu_Right = 2131296260;
        public static final int Animations_PopUpMenu = 2131296262;
        public static final int Animations_PopUpMenu_Center = 2131296263;
        public static final int Animations_PopUpMenu_Left = 2131296264;
        public static final int Animations_PopUpMenu_Reflect = 2131296266;
        public static final int Animations_PopUpMenu_Right = 2131296265;
    }

    public static final class styleable {
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
        public static final int com_google_ads_AdView_load = 2;
        public static final int[] com_google_ads_AdView = {R.attr.adSize, R.attr.adUnitId, R.attr.load};
    }

    public static final class xml {
        public static final int preferences = 2131034112;
        public static final int widgetinfo = 2131034113;
        public static final int wpreferences = 2131034114;
    }
}
