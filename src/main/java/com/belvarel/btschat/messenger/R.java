package com.belvarel.btschat.messenger;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099711;
        public static int purple = 2131100511;
        public static int purple_200 = 2131100512;
        public static int purple_500 = 2131100513;
        public static int purple_700 = 2131100514;
        public static int teal_200 = 2131100527;
        public static int teal_700 = 2131100528;
        public static int white = 2131100531;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int background_button = 2131230981;
        public static int containerforad = 2131231009;
        public static int ic_launcher_background = 2131231027;
        public static int ic_launcher_foreground = 2131231028;
        public static int ic_splash = 2131231037;
        public static int nextbutton = 2131231251;
        public static int splash_bg_color = 2131231265;
        public static int white_stars = 2131231269;
    }

    public static final class id {
        private id() {
        }

        public static int PromoteAd = 2131361799;
        public static int bannermain = 2131361953;
        public static int cardview = 2131361978;
        public static int dialogMessage = 2131362028;
        public static int dialogTitle = 2131362029;
        public static int lineSeparator = 2131362138;
        public static int lineSeparator3 = 2131362139;
        public static int logo = 2131362144;
        public static int main = 2131362146;
        public static int negativeButton = 2131362406;
        public static int neutralButton = 2131362407;
        public static int nextBtn = 2131362411;
        public static int positiveButton = 2131362454;
        public static int progressBar = 2131362457;
        public static int textad = 2131362567;
        public static int webView = 2131362610;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131558428;
        public static int activity_splash_screen = 2131558429;
        public static int activity_start = 2131558430;
        public static int dialog_choose = 2131558463;
        public static int loading_dialog = 2131558467;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
    }

    public static final class raw {
        private raw() {
        }

        public static int romanticsound = 2131886085;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951698;
        public static int default_web_client_id = 2131951750;
        public static int gcm_defaultSenderId = 2131951777;
        public static int google_api_key = 2131951778;
        public static int google_app_id = 2131951779;
        public static int google_crash_reporting_api_key = 2131951780;
        public static int google_storage_bucket = 2131951781;
        public static int project_id = 2131951922;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_BTSChatBelvarel6 = 2132017275;
        public static int Theme_BTSChatBelvarel6 = 2132017735;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
    }
}
