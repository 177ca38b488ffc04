package com.lanvelor.fnsdk.tool.recordfloatingball;

public final class R {
	public static final class xml {
		public static final int fn_file_paths = 0x7f060004;
	}

	public static final class string {
		public static final int fnsdk_demo_app_name = 0x7f0400cb;
	}

	public static final class layout {
		public static final int activity_fnsdk_crashcatch2 = 0x7f10001c;
		public static final int floating_view = 0x7f10006a;
		public static final int fnsdk_demo_activity_main_v2 = 0x7f10006b;
		public static final int fnsdk_demo_div_line = 0x7f10006c;
		public static final int fnsdk_demo_panel_view = 0x7f10006d;
		public static final int fnsdk_demo_panel_view_tab_btn = 0x7f10006e;
		public static final int fnsdk_demo_trace_list_item = 0x7f10006f;
	}

	public static final class id {
		public static final int fn_btn_clear = 0x7f02011d;
		public static final int fn_div_line_title = 0x7f020122;
		public static final int fn_layout_all = 0x7f020123;
		public static final int fn_layout_custom = 0x7f020124;
		public static final int fn_layout_trace = 0x7f020125;
		public static final int fn_line_for_horizontal = 0x7f020126;
		public static final int fn_line_for_vertical = 0x7f020127;
		public static final int fn_list = 0x7f020128;
		public static final int fn_panel_layout = 0x7f020129;
		public static final int fn_panel_layout_content = 0x7f02012a;
		public static final int fn_panel_layout_title = 0x7f02012b;
		public static final int fn_panel_layout_title_extra = 0x7f02012c;
		public static final int fn_panel_layout_title_tab = 0x7f02012d;
		public static final int fn_panel_tab_btn = 0x7f02012e;
		public static final int fn_panel_tab_btn_bg = 0x7f02012f;
		public static final int fn_title = 0x7f020130;
		public static final int fn_trace_tv_expand = 0x7f020131;
		public static final int fn_trace_tv_msg = 0x7f020132;
		public static final int img_floatingball = 0x7f020146;
		public static final int img_floatingball_process = 0x7f020147;
		public static final int shadowlayout_floatingball = 0x7f02019a;
		public static final int tev_floatingball = 0x7f0201bd;
	}

	public static final class drawable {
		public static final int record_floatingball_img = 0x7f010118;
		public static final int record_floatingball_timebg = 0x7f010119;
	}
}
