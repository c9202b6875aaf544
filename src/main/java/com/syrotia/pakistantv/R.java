package com.syrotia.pakistantv;

public final class R {

    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int black = 2131099717;
        public static final int blackNewClr = 2131099718;
        public static final int black_20 = 2131099719;
        public static final int bottomBarClr = 2131099720;
        public static final int greyClr = 2131099796;
        public static final int orangeClr = 2131100435;
        public static final int player_text = 2131100436;
        public static final int purpleDarkClr = 2131100445;
        public static final int purpleLightClr = 2131100446;
        public static final int purple_200 = 2131100447;
        public static final int purple_500 = 2131100448;
        public static final int purple_700 = 2131100449;
        public static final int redClr = 2131100450;
        public static final int screenBgClr = 2131100453;
        public static final int screenBgClrNew = 2131100454;
        public static final int splashDarkGreyClr = 2131100460;
        public static final int teal_200 = 2131100467;
        public static final int teal_700 = 2131100468;
        public static final int white = 2131100471;
        public static final int yellowClr = 2131100472;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ad_action_btn_bg = 2131230851;
        public static final int app_icon = 2131230898;
        public static final int app_icon_new = 2131230899;
        public static final int black_grey_grad_bg = 2131230995;
        public static final int bottom_navigation_color_selector = 2131230996;
        public static final int btn_ad_bg = 2131230997;
        public static final int catimg1 = 2131231006;
        public static final int catimg2 = 2131231007;
        public static final int catimg3 = 2131231008;
        public static final int catimg4 = 2131231009;
        public static final int catimg5 = 2131231010;
        public static final int catimg6 = 2131231011;
        public static final int catimg7 = 2131231012;
        public static final int catimg8 = 2131231013;
        public static final int catimg9 = 2131231014;
        public static final int circle = 2131231015;
        public static final int green_round4 = 2131231072;
        public static final int grey_stroke_10corner = 2131231073;
        public static final int grey_stroke_sharp_corner = 2131231074;
        public static final int ic_back = 2131231083;
        public static final int ic_baseline_share = 2131231084;
        public static final int ic_close = 2131231087;
        public static final int ic_exit_fullscreen = 2131231088;
        public static final int ic_headlines = 2131231089;
        public static final int ic_launcher_background = 2131231091;
        public static final int ic_launcher_foreground = 2131231092;
        public static final int ic_pause = 2131231100;
        public static final int ic_play_button_stream = 2131231101;
        public static final int ic_sad = 2131231102;
        public static final int ic_share = 2131231104;
        public static final int ic_share_toolbar = 2131231105;
        public static final int ic_smile = 2131231106;
        public static final int ic_sports = 2131231107;
        public static final int image1 = 2131231109;
        public static final int image_not_available = 2131231110;
        public static final int ion_home = 2131231111;
        public static final int live_btn_background = 2131231112;
        public static final int nextbutton = 2131231185;
        public static final int orangback = 2131231198;
        public static final int orangcheck = 2131231199;
        public static final int pause = 2131231200;
        public static final int play = 2131231201;
        public static final int purple_grad_bg = 2131231202;
        public static final int purple_grad_bg_sharp = 2131231203;
        public static final int splash_bg = 2131231205;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity_player = 2131361882;
        public static final int adContainer = 2131361883;
        public static final int adContainerView = 2131361884;
        public static final int adLay = 2131361885;
        public static final int adLayAdmob = 2131361886;
        public static final int adView = 2131361887;
        public static final int ad_advertiser = 2131361888;
        public static final int ad_app_icon = 2131361889;
        public static final int ad_body = 2131361890;
        public static final int ad_call_to_action = 2131361891;
        public static final int ad_choices_container = 2131361892;
        public static final int ad_headline = 2131361895;
        public static final int ad_media = 2131361896;
        public static final int ad_price = 2131361898;
        public static final int ad_stars = 2131361899;
        public static final int ad_store = 2131361900;
        public static final int ad_unit = 2131361901;
        public static final int back = 2131361986;
        public static final int bottom_navigation = 2131361998;
        public static final int btn = 2131362008;
        public static final int btnWatchNow = 2131362009;
        public static final int btnmext = 2131362010;
        public static final int btnnext = 2131362011;
        public static final int cardChannel1 = 2131362017;
        public static final int cardChannel2 = 2131362018;
        public static final int cardChannel3 = 2131362019;
        public static final int cardChannel4 = 2131362020;
        public static final int cardChannelAgent = 2131362021;
        public static final int cardEntertainment1 = 2131362022;
        public static final int cardEntertainment2 = 2131362023;
        public static final int cardIslamic1 = 2131362024;
        public static final int cardIslamic2 = 2131362025;
        public static final int cardSports1 = 2131362026;
        public static final int cardSports2 = 2131362027;
        public static final int center_layout = 2131362033;
        public static final int channel_category = 2131362038;
        public static final int close = 2131362048;
        public static final int containerEntertaiment = 2131362055;
        public static final int containerIslamic = 2131362056;
        public static final int containerSports = 2131362057;
        public static final int controls_per = 2131362063;
        public static final int error_layout;
        public static final int fullScreen;
        public static final int fullScreenSmallScreen = 2131362184;
        public static final int hand = 2131362195;
        public static final int icon = 2131362204;
        public static final int img = 2131362213;
        public static final int ivNewsAnchor = 2131362224;
        public static final int ivThumbChannel1 = 2131362225;
        public static final int ivThumbChannel2 = 2131362226;
        public static final int ivThumbChannel3 = 2131362227;
        public static final int ivThumbChannel4 = 2131362228;
        public static final int ivThumbEntertainment1 = 2131362229;
        public static final int ivThumbEntertainment2 = 2131362230;
        public static final int ivThumbIslamic1 = 2131362231;
        public static final int ivThumbIslamic2 = 2131362232;
        public static final int ivThumbSports1 = 2131362233;
        public static final int ivThumbSports2 = 2131362234;
        public static final int ivThumbnailAgent = 2131362235;
        public static final int iv_relative = 2131362236;
        public static final int layAdsAgent = 2131362240;
        public static final int layBottom = 2131362241;
        public static final int layChannelAgent = 2131362242;
        public static final int layControls;
        public static final int live_badge = 2131362255;
        public static final int lottieRatingBar = 2131362257;
        public static final int lower_panel = 2131362259;
        public static final int lrnbackselect = 2131362260;
        public static final int menuHeadlines = 2131362312;
        public static final int menuHome = 2131362313;
        public static final int menuShare = 2131362314;
        public static final int menuSports = 2131362315;
        public static final int native_ad_body = 2131362355;
        public static final int native_ad_call_to_action = 2131362356;
        public static final int native_ad_container = 2131362357;
        public static final int native_ad_icon = 2131362358;
        public static final int native_ad_media = 2131362359;
        public static final int native_ad_social_context = 2131362360;
        public static final int native_ad_sponsored_label = 2131362361;
        public static final int native_ad_title = 2131362362;
        public static final int native_admob = 2131362364;
        public static final int native_applovin = 2131362365;
        public static final int playPause = 2131362408;
        public static final int playerContainer = 2131362410;
        public static final int playerControls = 2131362411;
        public static final int playerview = 2131362412;
        public static final int progress = 2131362416;
        public static final int progress1;
        public static final int progressBar = 2131362418;
        public static final int rate = 2131362422;
        public static final int recyclerChannels = 2131362425;
        public static final int recyclerNews = 2131362426;
        public static final int recyclerSports = 2131362427;
        public static final int recyclerView;
        public static final int recyler = 2131362430;
        public static final int retry = 2131362433;
        public static final int screen = 2131362450;
        public static final int secondAry = 2131362483;
        public static final int share = 2131362487;
        public static final int swipeRefresh = 2131362537;
        public static final int thumbnail1 = 2131362570;
        public static final int toggleFull = 2131362576;
        public static final int touchListener;
        public static final int tvAgentName = 2131362590;
        public static final int tvAnchorAuthor = 2131362591;
        public static final int tvAnchorTitle = 2131362592;
        public static final int tvChannelViews = 2131362593;
        public static final int tvTitleChannel1 = 2131362594;
        public static final int tvTitleChannel2 = 2131362595;
        public static final int tvTitleChannel3 = 2131362596;
        public static final int tvTitleChannel4 = 2131362597;
        public static final int tvTitleEntertainment1 = 2131362598;
        public static final int tvTitleEntertainment2 = 2131362599;
        public static final int tvTitleIslamic1 = 2131362600;
        public static final int tvTitleIslamic2 = 2131362601;
        public static final int tvTitleSports1 = 2131362602;
        public static final int tvTitleSports2 = 2131362603;
        public static final int tvUpdateNow = 2131362604;
        public static final int tvViewAllChannels = 2131362605;
        public static final int tvViewAllEntertainment = 2131362606;
        public static final int tvViewAllIslamic = 2131362607;
        public static final int tvViewAllSports = 2131362608;
        public static final int txt = 2131362609;
        public static final int txttext = 2131362610;
        public static final int upper_panel = 2131362615;
        public static final int viewPager = 2131362620;
        public static final int webViewAgent = 2131362629;
        public static final int webview = 2131362630;
        public static final int youtube_player_view = 2131362644;

        static {
            layControls = 2131362243;
            fullScreen = 2131362183;
            recyclerView = 2131362428;
            error_layout = 2131362132;
            progress1 = 2131362417;
            touchListener = 2131362579;
        }

        private id() {
        }
    }

    public static final class string {
        public static final int NativeAdmobID = 2131951616;
        public static final int all_channels = 2131951698;
        public static final int app_id = 2131951700;
        public static final int app_name = 2131951701;
        public static final int applovin_app_open = 2131951705;
        public static final int applovin_banner = 2131951706;
        public static final int applovin_interstitial = 2131951710;
        public static final int applovin_native = 2131951712;
        public static final int banner_unit_id = 2131951725;
        public static final int default_web_client_id = 2131951755;
        public static final int drama = 2131951757;
        public static final int entertainment = 2131951758;
        public static final int exit = 2131951761;
        public static final int facebook_app_id = 2131951797;
        public static final int firebase_database_url = 2131951802;
        public static final int gcm_defaultSenderId = 2131951803;
        public static final int google_api_key = 2131951804;
        public static final int google_app_id = 2131951805;
        public static final int google_crash_reporting_api_key = 2131951806;
        public static final int google_storage_bucket = 2131951807;
        public static final int hello_blank_fragment = 2131951808;
        public static final int interstitial_unit_id = 2131951811;
        public static final int newsAnchor = 2131951920;
        public static final int project_id = 2131951933;
        public static final int regional = 2131951941;
        public static final int religion = 2131951942;
        public static final int sports = 2131951957;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_all_channels = 2131558428;
        public static final int activity_category = 2131558429;
        public static final int activity_dashboard = 2131558430;
        public static final int activity_intro = 2131558431;
        public static final int activity_play_channel = 2131558432;
        public static final int activity_play_youtube = 2131558433;
        public static final int activity_player = 2131558434;
        public static final int activity_read_news = 2131558435;
        public static final int activity_splash = 2131558436;
        public static final int activity_web = 2131558437;
        public static final int channel_item = 2131558457;
        public static final int fragment_home = 2131558482;
        public static final int fragment_main = 2131558483;
        public static final int fragment_news = 2131558484;
        public static final int fragment_sports = 2131558485;
        public static final int imglayout = 2131558486;
        public static final int lay_admob_native_big = 2131558487;
        public static final int lay_admob_native_normal = 2131558488;
        public static final int lay_admob_native_small = 2131558489;
        public static final int lay_error = 2131558490;
        public static final int native_ad_layout = 2131558580;
        public static final int news_item = 2131558581;
        public static final int rate_dialog = 2131558597;
        public static final int update_app_dialog_lay = 2131558606;

        private layout() {
        }
    }

    public static final class style {
        public static final int Theme_FznTv = 2132017804;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class raw {
        public static final int hand = 2131886085;
        public static final int rating = 2131886087;

        private raw() {
        }
    }

    public static final class font {
        public static final int plus_jakarta_sans_regular = 2131296256;
        public static final int plusjakartasans_semibold = 2131296257;

        private font() {
        }
    }

    public static final class menu {
        public static final int home_menu = 2131689473;
        public static final int menu_bottom_navigation = 2131689475;
        public static final int youtube_menu = 2131689476;

        private menu() {
        }
    }
}
