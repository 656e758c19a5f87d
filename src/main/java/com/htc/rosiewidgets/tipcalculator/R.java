package com.htc.rosiewidgets.tipcalculator;

public final class R 
{	
	public static final class string {
		
		public static final int app_name = 0x7f070000;
	    public static final int bill_text = 0x7f070001;
	    public static final int tip_text = 0x7f070002;
	    public static final int total_text = 0x7f070003;
	    public static final int ok = 0x7f070004;
	    public static final int shared_by = 0x7f070005;
	    public static final int perperson = 0x7f070006;
	    public static final int split = 0x7f070007;
	    public static final int company = 0x7f070008;
	    public static final int home_widget_plugins = 0x7f070009;
		public static final int max_people = 0x7f07000A;
	    public static final int htc_private_app = 0x7f07000B;
	    public static final int ap_version_id = 0x7f07000C;
	    public static final int dollar_sign = 0x7f07000D;
	    public static final int default_input_value = 0x7f07000E;
	    public static final int colon = 0x7f07000F;
	}
	
	public static final class layout {
		public static final int main= 0x7f030000;
		public static final int splitter_dialog= 0x7f030001;
	}
	
	public static final class integer {
		public static final int header_textsize = 0x7f060000;
		public static final int amount_textsize = 0x7f060001;
		public static final int dollar_textsize = 0x7f060002;
		public static final int split_textsize = 0x7f060003;
		public static final int bill_textsize = 0x7f060004;
		public static final int billcolon_textsize = 0x7f060005;
		public static final int tip_textsize = 0x7f060006;
		public static final int tipcolon_textsize = 0x7f060007;
		public static final int total_textsize = 0x7f060008;
		public static final int totalcolon_textsize = 0x7f060009;
		public static final int dialog_textsize = 0x7f06000A;
		public static final int gagemax_textsize = 0x7f06000B;
	}
	
	public static final class color {
		public static final int bill_color = 0x7f040000;
	}
	
	public static final class id {
		public static final int  tippannel = 0x7f080000;
		public static final int  background = 0x7f080001;
		public static final int  headerblock = 0x7f080002;
		public static final int  common_header = 0x7f080003;
		public static final int  headertext= 0x7f080004;
		public static final int  editblock = 0x7f080005;
		public static final int  amount = 0x7f080006; 
		public static final int  amount_layout = 0x7f080022;
		public static final int  perperson = 0x7f080023;
		public static final int  indicate_layout = 0x7f080024;
		public static final int indicater_bg = 0x7f080025;
		public static final int percentagetext = 0x7f08000f;
		public static final int tip = 0x7f080010;
		public static final int total = 0x7f080017;
		public static final int splitbutton_layout = 0x7f080018;
		public static final int  splitbutton = 0x7f080019;
		public static final int  splittext = 0x7f08001a;
		public static final int  splitter_layout = 0x7f08001d;
		public static final int share_layout = 0x7f08001e;
		public static final int share_text = 0x7f08001f;
		public static final int totalpeople = 0x7f080021;
		public static final int share_colon = 0x7f080020;
		public static final int shadow = 0x7f08001b;
		public static final int tipblock = 0x7f08000b;
		public static final int tiplayout = 0x7f08000c;
		public static final int tiptitle = 0x7f08000d;
		public static final int tipcolon = 0x7f08000e;
		public static final int upbutton = 0x7f080011;
		public static final int totalblock = 0x7f080013;
		public static final int totallayout = 0x7f080014;
		public static final int totaltitle = 0x7f080015;
		public static final int totalcolon = 0x7f080016;
		public static final int downbutton = 0x7f080012;
		public static final int billtext_layout  = 0x7f080008;
		public static final int billtext = 0x7f080009;
		public static final int billcolon = 0x7f08000a;
		public static final int dollar = 0x7f080007;
		public static final int people_indicator = 0x7f080026;
		public static final int gage_meter = 0x7f080027;
		public static final int gage_max = 0x7f080028;
		public static final int scroll_area = 0x7f080029;
		public static final int thumb = 0x7f08002A;
		public static final int mood = 0x7f08001c;
	}
	
	public static final class drawable {
		public static final int  common_panel = 0x7f020006;
		public static final int  header = 0x7f020009;
		public static final int  icon = 0x7f02000a;
		public static final int  input = 0x7f02000c;
		public static final int  input_focus = 0x7f02000d;
		public static final int  input_press = 0x7f02000e;
		public static final int  split_btn = 0x7f02000f;
		public static final int  split_btn_focus = 0x7f020010;
		public static final int  split_btn_press = 0x7f020011;
		public static final int  tip_btn_focus_l = 0x7f020012;
		public static final int  tip_btn_focus_r = 0x7f020013;
		public static final int  tip_btn_l = 0x7f020014;
		public static final int  tip_btn_press_l = 0x7f020015;
		public static final int  tip_btn_press_r = 0x7f020016;
		public static final int  tip_btn_r = 0x7f020017;
		public static final int  tip_hand_down = 0x7f020018;
		public static final int  tip_hand_down_press = 0x7f020019;
		public static final int  tip_hand_up = 0x7f02001a;
		public static final int  tip_hand_up_press = 0x7f02001b;
		public static final int  tip_icon_bad = 0x7f02001c;
		public static final int  tip_icon_good = 0x7f02001d;
		public static final int  tip_icon_mean = 0x7f02001e;
		public static final int  tip_icon_normal = 0x7f02001f;
		public static final int  tip_icon_shadow = 0x7f020020;
		public static final int  tip_icon_wow = 0x7f020021;
		public static final int  button_state = 0x7f020005;
		public static final int  amount_input = 0x7f020000;
		public static final int up_button = 0x7f020022;
		public static final int down_button = 0x7f020007;
		public static final int down_icon = 0x7f020008;
		public static final int up_icon = 0x7f020023;
		public static final int bill_gage_meter = 0x7f020003;
		public static final int info = 0x7f02000b;
		public static final int bill_splitter_progressdot = 0x7f020004;
		public static final int battery_gage_bg = 0x7f020001;
		public static final int battery_gage_front = 0x7f020002;
	}
	
	public static final class dimen {
		public static final int  pannel_width = 0x7f050000;
		public static final int  pannel_height = 0x7f050001;
		public static final int  pannel_margintop = 0x7f050002;
		public static final int  header_height = 0x7f050003;
		public static final int  header_text_margin_left = 0x7f050004;
		public static final int  editblock_width = 0x7f050005;
		public static final int  editblock_height = 0x7f050006;
		public static final int  editblock_margin_top = 0x7f050007;
		public static final int  dollor_text_margin_right = 0x7f050008;
		public static final int  bill_text_margin_left = 0x7f050009;
		public static final int  tipblock_margin_top = 0x7f05000A;
		public static final int  tip_button_height = 0x7f05000B;
		public static final int  tip_text_margin_left = 0x7f05000C;
		public static final int  tip_layout_width = 0x7f05000D;
		public static final int  totalblock_margin_top = 0x7f05000E;
		public static final int  percentage_layout_width = 0x7f05000F;
		public static final int  split_button_height = 0x7f050010;
		public static final int  split_button_width = 0x7f050011;
		public static final int  mood_margin_left = 0x7f050012;
		public static final int  mood_margin_top = 0x7f050013;
		public static final int  share_layout_margin_top = 0x7f050014;
		public static final int  share_layout_margin_left = 0x7f050015;
		public static final int  total_people_margin_top = 0x7f050016;
		public static final int  total_people_margin_left = 0x7f050017;
		public static final int  amount_layout_margin_top = 0x7f050018;
		public static final int  indicater_bg_margin_top = 0x7f050019;
		public static final int  indicater_bg_margin_left = 0x7f05001A;
		public static final int  indicater_bg_width = 0x7f05001B;
		public static final int  indicater_top_to_dialogbottom = 0x7f05001C;
		public static final int  thumb_margin_top = 0x7f05001D;
		public static final int  thumb_margin_left = 0x7f05001e;
		public static final int  scroll_area_margin_top = 0x7f05001f;
		public static final int  scroll_area_height = 0x7f050020;
		public static final int  gage_meter_margin_top = 0x7f050021;
		public static final int  gage_max_text_margin_top = 0x7f050022;
	}
	
	public static final class attr {
	}
}
