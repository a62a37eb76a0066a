package tech.calmebex.uni.HJ_AliBC;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131427417;

        private string() {
        }
    }

    public static final class drawable {
        public static final int app_back = 2131099739;

        private drawable() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492871;

        public static final int AppTheme = 2131492872;

        private style() {
        }
    }
}
