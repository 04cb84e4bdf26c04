package win.smartown.android.library.certificateCamera;

public final class R {
    public static final class color {
        public static final int preview_mock = 0x7f060146;
    }

    public static final class id {
        public static final int camera_close = 0x7f090087;
        public static final int camera_crop = 0x7f090088;
        public static final int camera_crop_container = 0x7f090089;
        public static final int camera_flash = 0x7f09008a;
        public static final int camera_option = 0x7f09008b;
        public static final int camera_result = 0x7f09008c;
        public static final int camera_result_cancel = 0x7f09008d;
        public static final int camera_result_ok = 0x7f09008e;
        public static final int camera_surface = 0x7f09008f;
        public static final int camera_take = 0x7f090090;
    }

    public static final class layout {
        public static final int activity_camera = 0x7f0b0029;
    }

    public static final class mipmap {
        public static final int camera_box = 0x7f0c0025;
        public static final int camera_close = 0x7f0c0026;
        public static final int camera_company = 0x7f0c0027;
        public static final int camera_company_landscape = 0x7f0c0028;
        public static final int camera_flash_off = 0x7f0c002a;
        public static final int camera_flash_on = 0x7f0c002b;
        public static final int camera_idcard_back = 0x7f0c002c;
        public static final int camera_idcard_front = 0x7f0c002d;
        public static final int camera_result_cancel = 0x7f0c002e;
        public static final int camera_result_ok = 0x7f0c002f;
        public static final int camera_take = 0x7f0c0030;
    }

    public static final class string {
        public static final int touch_to_focus = 0x7f0e017d;
    }
}
