package com.alvinex.rxhjxy;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 0x7f010000;
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;

        private color() {}
    }

    public static final class drawable {
        public static final int app_splash = 0x7f020000;
        public static final int bg11_m = 0x7f020001;
        public static final int icon = 0x7f020002;

        private drawable() {}
    }

    public static final class id {
        public static final int bg = 0x7f030000;
        public static final int btn_login = 0x7f030001;
        public static final int splash = 0x7f030002;
        public static final int txt_id = 0x7f030003;

        private id() {}
    }

    public static final class layout {
        public static final int activity_launcher = 0x7f040000;
        public static final int activity_login = 0x7f040001;
        public static final int activity_splash = 0x7f040002;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int btn_name = 0x7f050001;
        public static final int first_fragment_label = 0x7f050002;
        public static final int hello_first_fragment = 0x7f050003;
        public static final int hello_second_fragment = 0x7f050004;
        public static final int next = 0x7f050005;
        public static final int previous = 0x7f050006;
        public static final int second_fragment_label = 0x7f050007;
        public static final int title_activity_login = 0x7f050008;

        private string() {}
    }
}
