package com.ts.support;

public final class R {
    public static final class color {
        public static final int button_green = 0x7f050000;
    }

    public static final class drawable {
        public static final int icon1 = 0x7f020024;
    }

    public static final class layout {
        public static final int main11 = 0x7f030000;
    }

    public static final class string {
        public static final int app_name = 0x7f060001;
        public static final int authFail = 0x7f060004;
        public static final int backupTitle = 0x7f06000d;
        public static final int bkactivate = 0x7f060003;
        public static final int bkdeactivate = 0x7f060002;
        public static final int city = 0x7f06001f;
        public static final int citycountry = 0x7f060027;
        public static final int citysize = 0x7f06002e;
        public static final int close = 0x7f060023;
        public static final int country = 0x7f060020;
        public static final int countrysize = 0x7f06002f;
        public static final int deactiv = 0x7f060005;
        public static final int error = 0x7f06002a;
        public static final int firstsubmit = 0x7f06001c;
        public static final int hello = 0x7f060000;
        public static final int invalidinput = 0x7f060012;
        public static final int key = 0x7f06000a;
        public static final int keyMsg = 0x7f060007;
        public static final int myrank = 0x7f060017;
        public static final int nameincorrect = 0x7f060028;
        public static final int namesize = 0x7f06002d;
        public static final int passLength = 0x7f060011;
        public static final int password = 0x7f060009;
        public static final int passwordMsg = 0x7f060006;
        public static final int player = 0x7f060024;
        public static final int playername = 0x7f06001e;
        public static final int provideinfo = 0x7f06001d;
        public static final int rank = 0x7f060025;
        public static final int restore = 0x7f06000c;
        public static final int restoreMsg = 0x7f06000e;
        public static final int score = 0x7f060021;
        public static final int score1 = 0x7f060026;
        public static final int scoreResMsg = 0x7f060014;
        public static final int scoreRestore = 0x7f060010;
        public static final int scoreRestore1 = 0x7f060013;
        public static final int scoreupdated = 0x7f060029;
        public static final int set = 0x7f06000b;
        public static final int setMsg = 0x7f06000f;
        public static final int setPassword = 0x7f060008;
        public static final int submit = 0x7f060022;
        public static final int submitscore = 0x7f06002b;
        public static final int topscore = 0x7f06001b;
        public static final int topscoredaily = 0x7f060018;
        public static final int topscoremonthly = 0x7f06001a;
        public static final int topscoreweekly = 0x7f060019;
        public static final int topscr = 0x7f06002c;
        public static final int waitloading = 0x7f060015;
        public static final int waitsubmit = 0x7f060016;
    }

}
