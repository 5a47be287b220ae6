package net.lingala.zip4;

public final class R {
	private R() { }

	public static final class string {
		public static int app_name = 0x7f10005a;

		private string() { }
	}
}
