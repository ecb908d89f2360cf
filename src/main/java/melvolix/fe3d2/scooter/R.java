package melvolix.fe3d2.scooter;

public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 2131427328;
        public static int app_icon_round = 2131427329;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_banner = 2131099737;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131558434;
    }

}
