package com.brivemex.mabol;

public final class R {
    public static final class array {
        public static final int klasemenkategori=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bannerm88=0x7f020000;
        public static final int bghead=0x7f020001;
        public static final int bgmenu=0x7f020002;
        public static final int bgtab=0x7f020003;
        public static final int bigbola=0x7f020004;
        public static final int btn=0x7f020005;
        public static final int btnlogin=0x7f020006;
        public static final int btnregis=0x7f020007;
        public static final int bumper=0x7f020008;
        public static final int button_menu=0x7f020009;
        public static final int button_refresh=0x7f02000a;
        public static final int cell=0x7f02000b;
        public static final int connectionlost=0x7f02000c;
        public static final int foreground_loading_image=0x7f02000d;
        public static final int headalert=0x7f02000e;
        public static final int headbgmenu=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int icon_berita=0x7f020011;
        public static final int icon_gossip=0x7f020012;
        public static final int icon_klasemen=0x7f020013;
        public static final int icon_prediksi=0x7f020014;
        public static final int icon_share=0x7f020015;
        public static final int logo=0x7f020016;
        public static final int lost=0x7f020017;
        public static final int lost_background=0x7f020018;
        public static final int notification=0x7f020019;
        public static final int shadow=0x7f02001a;
        public static final int shadow2=0x7f02001b;
        public static final int shadows=0x7f02001c;
        public static final int tab_search=0x7f02001d;
    }
    public static final class id {
        public static final int ChanelTv=0x7f0a0005;
        public static final int EditText01=0x7f0a0049;
        public static final int EditText02=0x7f0a004a;
        public static final int ImageView01=0x7f0a004c;
        public static final int ImageView02=0x7f0a004b;
        public static final int LYBigSignUp=0x7f0a001f;
        public static final int LYDJudul=0x7f0a0024;
        public static final int LYDLayout=0x7f0a0028;
        public static final int LYDShadow=0x7f0a0026;
        public static final int LYDdesk=0x7f0a0027;
        public static final int LYDgambar=0x7f0a0022;
        public static final int LYDtanggal=0x7f0a0025;
        public static final int LYDthemeJudul=0x7f0a0023;
        public static final int LYID=0x7f0a003e;
        public static final int LYJkompetisi=0x7f0a0029;
        public static final int LYJpertandingan=0x7f0a002a;
        public static final int LYJsiaran=0x7f0a002c;
        public static final int LYJstatus=0x7f0a002d;
        public static final int LYJtgl=0x7f0a002b;
        public static final int LYKgp=0x7f0a0036;
        public static final int LYKnom=0x7f0a0032;
        public static final int LYKpm=0x7f0a0035;
        public static final int LYKpts=0x7f0a0034;
        public static final int LYKteam=0x7f0a0033;
        public static final int LYShowHideMenuBerita=0x7f0a0055;
        public static final int LYTKET=0x7f0a0019;
        public static final int LYTTGL=0x7f0a001a;
        public static final int LYTpemain=0x7f0a0018;
        public static final int LYTtransfer=0x7f0a0017;
        public static final int LYbtnBerita=0x7f0a0050;
        public static final int LYbtnGosip=0x7f0a0051;
        public static final int LYbtnKlasemen=0x7f0a0053;
        public static final int LYbtnPreadiksi=0x7f0a0052;
        public static final int LYgambarnya=0x7f0a003b;
        public static final int LYjudul=0x7f0a003c;
        public static final int LYtanggal=0x7f0a003d;
        public static final int Layoutlistmain=0x7f0a003a;
        public static final int LiveSiaran=0x7f0a0003;
        public static final int LostConnection=0x7f0a0015;
        public static final int PERTANDINGAN=0x7f0a0004;
        public static final int StrMnBrt_1=0x7f0a0056;
        public static final int StrMnBrt_2=0x7f0a0057;
        public static final int StrMnBrt_3=0x7f0a0058;
        public static final int StrMnBrt_4=0x7f0a0059;
        public static final int StrMnBrt_5=0x7f0a005a;
        public static final int StrMnBrt_6=0x7f0a005b;
        public static final int TextView01=0x7f0a0011;
        public static final int TextView02=0x7f0a0010;
        public static final int TextView03=0x7f0a0013;
        public static final int TextView04=0x7f0a0031;
        public static final int TglDateFormat=0x7f0a002f;
        public static final int TxtPassword=0x7f0a001d;
        public static final int TxtUsername=0x7f0a001c;
        public static final int action_settings=0x7f0a0060;
        public static final int angka=0x7f0a005f;
        public static final int bannerM88=0x7f0a001e;
        public static final int benner=0x7f0a0038;
        public static final int bgheadmenuleft=0x7f0a004f;
        public static final int btnAktif=0x7f0a0046;
        public static final int btnCencel=0x7f0a0045;
        public static final int btnRefresh=0x7f0a000c;
        public static final int btnSHare=0x7f0a0021;
        public static final int btnsignIn=0x7f0a0020;
        public static final int button1=0x7f0a0007;
        public static final int editText1=0x7f0a0047;
        public static final int editText2=0x7f0a0048;
        public static final int error_proses=0x7f0a0040;
        public static final int header=0x7f0a000a;
        public static final int idjadwals=0x7f0a002e;
        public static final int imageView1=0x7f0a0002;
        public static final int imageView2=0x7f0a0016;
        public static final int imgsbenners=0x7f0a0000;
        public static final int kompetisi=0x7f0a0008;
        public static final int layoutheader=0x7f0a000f;
        public static final int listPopuptext=0x7f0a005e;
        public static final int listView1=0x7f0a0014;
        public static final int listberitadepan=0x7f0a0039;
        public static final int listjadwal=0x7f0a0042;
        public static final int menuPanel=0x7f0a004d;
        public static final int menuViewButton=0x7f0a000b;
        public static final int menulist=0x7f0a0054;
        public static final int notApplicable=0x7f0a005c;
        public static final int pages=0x7f0a000e;
        public static final int popup_element=0x7f0a0043;
        public static final int relativeLayout1=0x7f0a0001;
        public static final int serviceStatus=0x7f0a005d;
        public static final int slidingPanel=0x7f0a0009;
        public static final int tai=0x7f0a004e;
        public static final int textView1=0x7f0a0012;
        public static final int textView2=0x7f0a0044;
        public static final int textView3=0x7f0a0006;
        public static final int titleheader=0x7f0a001b;
        public static final int titleheaders=0x7f0a0041;
        public static final int titleheaderx=0x7f0a000d;
        public static final int titleklasmen=0x7f0a0030;
        public static final int titlemenu=0x7f0a0037;
        public static final int webview=0x7f0a003f;
    }
    public static final class layout {
        public static final int benner=0x7f030000;
        public static final int layouralert=0x7f030001;
        public static final int layout_transfer=0x7f030002;
        public static final int layout_transfer_list=0x7f030003;
        public static final int layoutbigbola=0x7f030004;
        public static final int layoutdetail=0x7f030005;
        public static final int layoutjadwal=0x7f030006;
        public static final int layoutklasemen=0x7f030007;
        public static final int layoutklasemen_list=0x7f030008;
        public static final int layoutmain=0x7f030009;
        public static final int layoutmain_list_item=0x7f03000a;
        public static final int layoutmaingame=0x7f03000b;
        public static final int layoutmainjadwal=0x7f03000c;
        public static final int layoutpopup=0x7f03000d;
        public static final int layoutsignbigbola=0x7f03000e;
        public static final int layoutslidemenuleft=0x7f03000f;
        public static final int layoutsplash=0x7f030010;
        public static final int popupklasemen=0x7f030011;
        public static final int popupklasmen_list=0x7f030012;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int beritanotif=0x7f040000;
        public static final int ringtonmabol=0x7f040001;
    }
    public static final class string {
        public static final int StrMnBrt_1=0x7f060003;
        public static final int StrMnBrt_2=0x7f060004;
        public static final int StrMnBrt_3=0x7f060005;
        public static final int StrMnBrt_4=0x7f060006;
        public static final int StrMnBrt_5=0x7f060007;
        public static final int StrMnBrt_6=0x7f060008;
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int service_name=0x7f060009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int CustomDialogTheme=0x7f080002;
    }
}
