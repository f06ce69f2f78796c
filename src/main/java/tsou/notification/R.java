package tsou.notification;

public final class R {
    public static final class drawable {
        public static final int bg=0x7f020012;
        public static final int btn=0x7f020086;
        public static final int close=0x7f0200ad;
        public static final int dialog_line=0x7f0200d3;
        public static final int notification=0x7f0201db;
        public static final int notification_bg=0x7f0201dc;
        public static final int notification_btn_enter_app=0x7f0201dd;
        public static final int notification_exit=0x7f0201de;
        public static final int notification_msg_bg=0x7f0201e0;
        public static final int notification_text_bg=0x7f0201e1;
    }
    public static final class id {
        public static final int AppText=0x7f0a0017;
        public static final int btnEnterApp=0x7f0a001a;
        public static final int btnExit=0x7f0a0018;
        public static final int message=0x7f0a0019;
    }
    public static final class layout {
        public static final int activity_notification=0x7f030001;
        public static final int activity_notification_temp=0x7f030002;
    }
}
