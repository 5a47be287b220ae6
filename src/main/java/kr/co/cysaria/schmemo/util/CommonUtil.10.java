package kr.co.cysaria.schmemo.util;

import android.content.Context;

import kr.co.cysaria.schmemo.R;

/**
 * Stateless static helper. The icon lookup is a fixed table compiled against the generated R
 * class, so every drawable it names must exist at build time in both its plain and "_t1" form, or
 * this class will not compile.
 */
public class CommonUtil {

	// Maps a special icon name and a variant index to a drawable resource id (0 when unknown).
	public static int getSpecialIcon(Context mContext, String mName, int type) {

		
		
		
		// mName must not be null, because equals is called on it first and would throw
		// NullPointerException before any branch is tried. Matching is exact and case-sensitive,
		// so "Star", " star" or an empty string fail every branch and end at the final return of
		// 0. All names are distinct, so branch order changes only how many comparisons run, not
		// the result. "s_icon192" is reached after 198 failed comparisons.
		if(mName.equals("star")){
			// Only type 0 selects the plain drawable. Every other value, including 1, 2 or a
			// negative number, selects the "_t1" variant. For example, ("star", 0) gives
			// R.drawable.star and ("star", 1) gives R.drawable.star_t1. The same two-way rule
			// repeats in every branch below, so no third variant can be requested.
			return type==0?R.drawable.star:R.drawable.star_t1;
		}else if(mName.equals("heart")){
			return type==0?R.drawable.heart:R.drawable.heart_t1;
		}else if(mName.equals("cake")){
			return type==0?R.drawable.cake:R.drawable.cake_t1;
		}else if(mName.equals("hospital")){
			return type==0?R.drawable.hospital:R.drawable.hospital_t1;
		}else if(mName.equals("flower")){
			return type==0?R.drawable.flower:R.drawable.flower_t1;
		}else if(mName.equals("airport")){
			return type==0?R.drawable.airport:R.drawable.airport_t1;
		}else if(mName.equals("restaurant")){
			// This is the last of the seven word-named icons. From the next branch on, names
			// follow the pattern "s_icon" plus a number.
			return type==0?R.drawable.restaurant:R.drawable.restaurant_t1;
		}else if(mName.equals("s_icon1")){
			// Numbered names run from s_icon1 to s_icon192 with no gaps and no leading zeros, so
			// "s_icon01" and "s_icon0" are unknown and return 0. With the seven word names this
			// makes 199 recognised names, each mapping to two drawables, 398 ids in all.
			return type==0?R.drawable.s_icon1:R.drawable.s_icon1_t1;
		}else if(mName.equals("s_icon2")){
			return type==0?R.drawable.s_icon2:R.drawable.s_icon2_t1;
		}else if(mName.equals("s_icon3")){
			return type==0?R.drawable.s_icon3:R.drawable.s_icon3_t1;
		}else if(mName.equals("s_icon4")){
			return type==0?R.drawable.s_icon4:R.drawable.s_icon4_t1;
		}else if(mName.equals("s_icon5")){
			return type==0?R.drawable.s_icon5:R.drawable.s_icon5_t1;
		}else if(mName.equals("s_icon6")){
			return type==0?R.drawable.s_icon6:R.drawable.s_icon6_t1;
		}else if(mName.equals("s_icon7")){
			return type==0?R.drawable.s_icon7:R.drawable.s_icon7_t1;
		}else if(mName.equals("s_icon8")){
			return type==0?R.drawable.s_icon8:R.drawable.s_icon8_t1;
		}else if(mName.equals("s_icon9")){
			return type==0?R.drawable.s_icon9:R.drawable.s_icon9_t1;
		}else if(mName.equals("s_icon10")){
			// Because equals compares the whole string, the "s_icon1" branch above never captures
			// "s_icon10" through "s_icon19". Replacing these tests with a prefix test such as
			// startsWith would make the shorter name win and return the wrong icon for every two-
			// and three-digit name sharing its prefix.
			return type==0?R.drawable.s_icon10:R.drawable.s_icon10_t1;
		}else if(mName.equals("s_icon11")){
			return type==0?R.drawable.s_icon11:R.drawable.s_icon11_t1;
		}else if(mName.equals("s_icon12")){
			return type==0?R.drawable.s_icon12:R.drawable.s_icon12_t1;
		}else if(mName.equals("s_icon13")){
			return type==0?R.drawable.s_icon13:R.drawable.s_icon13_t1;
		}else if(mName.equals("s_icon14")){
			return type==0?R.drawable.s_icon14:R.drawable.s_icon14_t1;
		}else if(mName.equals("s_icon15")){
			return type==0?R.drawable.s_icon15:R.drawable.s_icon15_t1;
		}else if(mName.equals("s_icon16")){
			return type==0?R.drawable.s_icon16:R.drawable.s_icon16_t1;
		}else if(mName.equals("s_icon17")){
			return type==0?R.drawable.s_icon17:R.drawable.s_icon17_t1;
		}else if(mName.equals("s_icon18")){
			return type==0?R.drawable.s_icon18:R.drawable.s_icon18_t1;
		}else if(mName.equals("s_icon19")){
			return type==0?R.drawable.s_icon19:R.drawable.s_icon19_t1;
		}else if(mName.equals("s_icon20")){
			return type==0?R.drawable.s_icon20:R.drawable.s_icon20_t1;
		}else if(mName.equals("s_icon21")){
			return type==0?R.drawable.s_icon21:R.drawable.s_icon21_t1;
		}else if(mName.equals("s_icon22")){
			return type==0?R.drawable.s_icon22:R.drawable.s_icon22_t1;
		}else if(mName.equals("s_icon23")){
			return type==0?R.drawable.s_icon23:R.drawable.s_icon23_t1;
		}else if(mName.equals("s_icon24")){
			return type==0?R.drawable.s_icon24:R.drawable.s_icon24_t1;
		}else if(mName.equals("s_icon25")){
			return type==0?R.drawable.s_icon25:R.drawable.s_icon25_t1;
		}else if(mName.equals("s_icon26")){
			return type==0?R.drawable.s_icon26:R.drawable.s_icon26_t1;
		}else if(mName.equals("s_icon27")){
			return type==0?R.drawable.s_icon27:R.drawable.s_icon27_t1;
		}else if(mName.equals("s_icon28")){
			return type==0?R.drawable.s_icon28:R.drawable.s_icon28_t1;
		}else if(mName.equals("s_icon29")){
			return type==0?R.drawable.s_icon29:R.drawable.s_icon29_t1;
		}else if(mName.equals("s_icon30")){
			return type==0?R.drawable.s_icon30:R.drawable.s_icon30_t1;
		}else if(mName.equals("s_icon31")){
			return type==0?R.drawable.s_icon31:R.drawable.s_icon31_t1;
		}else if(mName.equals("s_icon32")){
			return type==0?R.drawable.s_icon32:R.drawable.s_icon32_t1;
		}else if(mName.equals("s_icon33")){
			return type==0?R.drawable.s_icon33:R.drawable.s_icon33_t1;
		}else if(mName.equals("s_icon34")){
			return type==0?R.drawable.s_icon34:R.drawable.s_icon34_t1;
		}else if(mName.equals("s_icon35")){
			return type==0?R.drawable.s_icon35:R.drawable.s_icon35_t1;
		}else if(mName.equals("s_icon36")){
			return type==0?R.drawable.s_icon36:R.drawable.s_icon36_t1;
		}else if(mName.equals("s_icon37")){
			return type==0?R.drawable.s_icon37:R.drawable.s_icon37_t1;
		}else if(mName.equals("s_icon38")){
			return type==0?R.drawable.s_icon38:R.drawable.s_icon38_t1;
		}else if(mName.equals("s_icon39")){
			return type==0?R.drawable.s_icon39:R.drawable.s_icon39_t1;
		}else if(mName.equals("s_icon40")){
			return type==0?R.drawable.s_icon40:R.drawable.s_icon40_t1;
		}else if(mName.equals("s_icon41")){
			return type==0?R.drawable.s_icon41:R.drawable.s_icon41_t1;
		}else if(mName.equals("s_icon42")){
			return type==0?R.drawable.s_icon42:R.drawable.s_icon42_t1;
		}else if(mName.equals("s_icon43")){
			return type==0?R.drawable.s_icon43:R.drawable.s_icon43_t1;
		}else if(mName.equals("s_icon44")){
			return type==0?R.drawable.s_icon44:R.drawable.s_icon44_t1;
		}else if(mName.equals("s_icon45")){
			return type==0?R.drawable.s_icon45:R.drawable.s_icon45_t1;
		}else if(mName.equals("s_icon46")){
			return type==0?R.drawable.s_icon46:R.drawable.s_icon46_t1;
		}else if(mName.equals("s_icon47")){
			return type==0?R.drawable.s_icon47:R.drawable.s_icon47_t1;
		}else if(mName.equals("s_icon48")){
			return type==0?R.drawable.s_icon48:R.drawable.s_icon48_t1;
		}else if(mName.equals("s_icon49")){
			return type==0?R.drawable.s_icon49:R.drawable.s_icon49_t1;
		}else if(mName.equals("s_icon50")){
			return type==0?R.drawable.s_icon50:R.drawable.s_icon50_t1;
		}else if(mName.equals("s_icon51")){
			return type==0?R.drawable.s_icon51:R.drawable.s_icon51_t1;
		}else if(mName.equals("s_icon52")){
			return type==0?R.drawable.s_icon52:R.drawable.s_icon52_t1;
		}else if(mName.equals("s_icon53")){
			return type==0?R.drawable.s_icon53:R.drawable.s_icon53_t1;
		}else if(mName.equals("s_icon54")){
			return type==0?R.drawable.s_icon54:R.drawable.s_icon54_t1;
		}else if(mName.equals("s_icon55")){
			return type==0?R.drawable.s_icon55:R.drawable.s_icon55_t1;
		}else if(mName.equals("s_icon56")){
			return type==0?R.drawable.s_icon56:R.drawable.s_icon56_t1;
		}else if(mName.equals("s_icon57")){
			return type==0?R.drawable.s_icon57:R.drawable.s_icon57_t1;
		}else if(mName.equals("s_icon58")){
			return type==0?R.drawable.s_icon58:R.drawable.s_icon58_t1;
		}else if(mName.equals("s_icon59")){
			return type==0?R.drawable.s_icon59:R.drawable.s_icon59_t1;
		}else if(mName.equals("s_icon60")){
			return type==0?R.drawable.s_icon60:R.drawable.s_icon60_t1;
		}else if(mName.equals("s_icon61")){
			return type==0?R.drawable.s_icon61:R.drawable.s_icon61_t1;
		}else if(mName.equals("s_icon62")){
			return type==0?R.drawable.s_icon62:R.drawable.s_icon62_t1;
		}else if(mName.equals("s_icon63")){
			return type==0?R.drawable.s_icon63:R.drawable.s_icon63_t1;
		}else if(mName.equals("s_icon64")){
			return type==0?R.drawable.s_icon64:R.drawable.s_icon64_t1;
		}else if(mName.equals("s_icon65")){
			return type==0?R.drawable.s_icon65:R.drawable.s_icon65_t1;
		}else if(mName.equals("s_icon66")){
			return type==0?R.drawable.s_icon66:R.drawable.s_icon66_t1;
		}else if(mName.equals("s_icon67")){
			return type==0?R.drawable.s_icon67:R.drawable.s_icon67_t1;
		}else if(mName.equals("s_icon68")){
			return type==0?R.drawable.s_icon68:R.drawable.s_icon68_t1;
		}else if(mName.equals("s_icon69")){
			return type==0?R.drawable.s_icon69:R.drawable.s_icon69_t1;
		}else if(mName.equals("s_icon70")){
			return type==0?R.drawable.s_icon70:R.drawable.s_icon70_t1;
		}else if(mName.equals("s_icon71")){
			return type==0?R.drawable.s_icon71:R.drawable.s_icon71_t1;
		}else if(mName.equals("s_icon72")){
			return type==0?R.drawable.s_icon72:R.drawable.s_icon72_t1;
		}else if(mName.equals("s_icon73")){
			return type==0?R.drawable.s_icon73:R.drawable.s_icon73_t1;
		}else if(mName.equals("s_icon74")){
			return type==0?R.drawable.s_icon74:R.drawable.s_icon74_t1;
		}else if(mName.equals("s_icon75")){
			return type==0?R.drawable.s_icon75:R.drawable.s_icon75_t1;
		}else if(mName.equals("s_icon76")){
			return type==0?R.drawable.s_icon76:R.drawable.s_icon76_t1;
		}else if(mName.equals("s_icon77")){
			return type==0?R.drawable.s_icon77:R.drawable.s_icon77_t1;
		}else if(mName.equals("s_icon78")){
			return type==0?R.drawable.s_icon78:R.drawable.s_icon78_t1;
		}else if(mName.equals("s_icon79")){
			return type==0?R.drawable.s_icon79:R.drawable.s_icon79_t1;
		}else if(mName.equals("s_icon80")){
			return type==0?R.drawable.s_icon80:R.drawable.s_icon80_t1;
		}else if(mName.equals("s_icon81")){
			return type==0?R.drawable.s_icon81:R.drawable.s_icon81_t1;
		}else if(mName.equals("s_icon82")){
			return type==0?R.drawable.s_icon82:R.drawable.s_icon82_t1;
		}else if(mName.equals("s_icon83")){
			return type==0?R.drawable.s_icon83:R.drawable.s_icon83_t1;
		}else if(mName.equals("s_icon84")){
			return type==0?R.drawable.s_icon84:R.drawable.s_icon84_t1;
		}else if(mName.equals("s_icon85")){
			return type==0?R.drawable.s_icon85:R.drawable.s_icon85_t1;
		}else if(mName.equals("s_icon86")){
			return type==0?R.drawable.s_icon86:R.drawable.s_icon86_t1;
		}else if(mName.equals("s_icon87")){
			return type==0?R.drawable.s_icon87:R.drawable.s_icon87_t1;
		}else if(mName.equals("s_icon88")){
			return type==0?R.drawable.s_icon88:R.drawable.s_icon88_t1;
		}else if(mName.equals("s_icon89")){
			return type==0?R.drawable.s_icon89:R.drawable.s_icon89_t1;
		}else if(mName.equals("s_icon90")){
			return type==0?R.drawable.s_icon90:R.drawable.s_icon90_t1;
		}else if(mName.equals("s_icon91")){
			return type==0?R.drawable.s_icon91:R.drawable.s_icon91_t1;
		}else if(mName.equals("s_icon92")){
			return type==0?R.drawable.s_icon92:R.drawable.s_icon92_t1;
		}else if(mName.equals("s_icon93")){
			return type==0?R.drawable.s_icon93:R.drawable.s_icon93_t1;
		}else if(mName.equals("s_icon94")){
			return type==0?R.drawable.s_icon94:R.drawable.s_icon94_t1;
		}else if(mName.equals("s_icon95")){
			return type==0?R.drawable.s_icon95:R.drawable.s_icon95_t1;
		}else if(mName.equals("s_icon96")){
			return type==0?R.drawable.s_icon96:R.drawable.s_icon96_t1;
		}else if(mName.equals("s_icon97")){
			return type==0?R.drawable.s_icon97:R.drawable.s_icon97_t1;
		}else if(mName.equals("s_icon98")){
			return type==0?R.drawable.s_icon98:R.drawable.s_icon98_t1;
		}else if(mName.equals("s_icon99")){
			return type==0?R.drawable.s_icon99:R.drawable.s_icon99_t1;
		}else if(mName.equals("s_icon100")){
			// Three-digit numbers start here. They are matched as whole strings like the shorter
			// ones, and the numeric suffix is never parsed.
			return type==0?R.drawable.s_icon100:R.drawable.s_icon100_t1;
		}else if(mName.equals("s_icon101")){
			return type==0?R.drawable.s_icon101:R.drawable.s_icon101_t1;
		}else if(mName.equals("s_icon102")){
			return type==0?R.drawable.s_icon102:R.drawable.s_icon102_t1;
		}else if(mName.equals("s_icon103")){
			return type==0?R.drawable.s_icon103:R.drawable.s_icon103_t1;
		}else if(mName.equals("s_icon104")){
			return type==0?R.drawable.s_icon104:R.drawable.s_icon104_t1;
		}else if(mName.equals("s_icon105")){
			return type==0?R.drawable.s_icon105:R.drawable.s_icon105_t1;
		}else if(mName.equals("s_icon106")){
			return type==0?R.drawable.s_icon106:R.drawable.s_icon106_t1;
		}else if(mName.equals("s_icon107")){
			return type==0?R.drawable.s_icon107:R.drawable.s_icon107_t1;
		}else if(mName.equals("s_icon108")){
			return type==0?R.drawable.s_icon108:R.drawable.s_icon108_t1;
		}else if(mName.equals("s_icon109")){
			return type==0?R.drawable.s_icon109:R.drawable.s_icon109_t1;
		}else if(mName.equals("s_icon110")){
			return type==0?R.drawable.s_icon110:R.drawable.s_icon110_t1;
		}else if(mName.equals("s_icon111")){
			return type==0?R.drawable.s_icon111:R.drawable.s_icon111_t1;
		}else if(mName.equals("s_icon112")){
			return type==0?R.drawable.s_icon112:R.drawable.s_icon112_t1;
		}else if(mName.equals("s_icon113")){
			return type==0?R.drawable.s_icon113:R.drawable.s_icon113_t1;
		}else if(mName.equals("s_icon114")){
			return type==0?R.drawable.s_icon114:R.drawable.s_icon114_t1;
		}else if(mName.equals("s_icon115")){
			return type==0?R.drawable.s_icon115:R.drawable.s_icon115_t1;
		}else if(mName.equals("s_icon116")){
			return type==0?R.drawable.s_icon116:R.drawable.s_icon116_t1;
		}else if(mName.equals("s_icon117")){
			return type==0?R.drawable.s_icon117:R.drawable.s_icon117_t1;
		}else if(mName.equals("s_icon118")){
			return type==0?R.drawable.s_icon118:R.drawable.s_icon118_t1;
		}else if(mName.equals("s_icon119")){
			return type==0?R.drawable.s_icon119:R.drawable.s_icon119_t1;
		}else if(mName.equals("s_icon120")){
			return type==0?R.drawable.s_icon120:R.drawable.s_icon120_t1;
		}else if(mName.equals("s_icon121")){
			return type==0?R.drawable.s_icon121:R.drawable.s_icon121_t1;
		}else if(mName.equals("s_icon122")){
			return type==0?R.drawable.s_icon122:R.drawable.s_icon122_t1;
		}else if(mName.equals("s_icon123")){
			return type==0?R.drawable.s_icon123:R.drawable.s_icon123_t1;
		}else if(mName.equals("s_icon124")){
			return type==0?R.drawable.s_icon124:R.drawable.s_icon124_t1;
		}else if(mName.equals("s_icon125")){
			return type==0?R.drawable.s_icon125:R.drawable.s_icon125_t1;
		}else if(mName.equals("s_icon126")){
			return type==0?R.drawable.s_icon126:R.drawable.s_icon126_t1;
		}else if(mName.equals("s_icon127")){
			return type==0?R.drawable.s_icon127:R.drawable.s_icon127_t1;
		}else if(mName.equals("s_icon128")){
			return type==0?R.drawable.s_icon128:R.drawable.s_icon128_t1;
		}else if(mName.equals("s_icon129")){
			return type==0?R.drawable.s_icon129:R.drawable.s_icon129_t1;
		}else if(mName.equals("s_icon130")){
			return type==0?R.drawable.s_icon130:R.drawable.s_icon130_t1;
		}else if(mName.equals("s_icon131")){
			return type==0?R.drawable.s_icon131:R.drawable.s_icon131_t1;
		}else if(mName.equals("s_icon132")){
			return type==0?R.drawable.s_icon132:R.drawable.s_icon132_t1;
		}else if(mName.equals("s_icon133")){
			return type==0?R.drawable.s_icon133:R.drawable.s_icon133_t1;
		}else if(mName.equals("s_icon134")){
			return type==0?R.drawable.s_icon134:R.drawable.s_icon134_t1;
		}else if(mName.equals("s_icon135")){
			return type==0?R.drawable.s_icon135:R.drawable.s_icon135_t1;
		}else if(mName.equals("s_icon136")){
			return type==0?R.drawable.s_icon136:R.drawable.s_icon136_t1;
		}else if(mName.equals("s_icon137")){
			return type==0?R.drawable.s_icon137:R.drawable.s_icon137_t1;
		}else if(mName.equals("s_icon138")){
			return type==0?R.drawable.s_icon138:R.drawable.s_icon138_t1;
		}else if(mName.equals("s_icon139")){
			return type==0?R.drawable.s_icon139:R.drawable.s_icon139_t1;
		}else if(mName.equals("s_icon140")){
			return type==0?R.drawable.s_icon140:R.drawable.s_icon140_t1;
		}else if(mName.equals("s_icon141")){
			return type==0?R.drawable.s_icon141:R.drawable.s_icon141_t1;
		}else if(mName.equals("s_icon142")){
			return type==0?R.drawable.s_icon142:R.drawable.s_icon142_t1;
		}else if(mName.equals("s_icon143")){
			return type==0?R.drawable.s_icon143:R.drawable.s_icon143_t1;
		}else if(mName.equals("s_icon144")){
			return type==0?R.drawable.s_icon144:R.drawable.s_icon144_t1;
		}else if(mName.equals("s_icon145")){
			return type==0?R.drawable.s_icon145:R.drawable.s_icon145_t1;
		}else if(mName.equals("s_icon146")){
			return type==0?R.drawable.s_icon146:R.drawable.s_icon146_t1;
		}else if(mName.equals("s_icon147")){
			return type==0?R.drawable.s_icon147:R.drawable.s_icon147_t1;
		}else if(mName.equals("s_icon148")){
			return type==0?R.drawable.s_icon148:R.drawable.s_icon148_t1;
		}else if(mName.equals("s_icon149")){
			return type==0?R.drawable.s_icon149:R.drawable.s_icon149_t1;
		}else if(mName.equals("s_icon150")){
			return type==0?R.drawable.s_icon150:R.drawable.s_icon150_t1;
		}else if(mName.equals("s_icon151")){
			return type==0?R.drawable.s_icon151:R.drawable.s_icon151_t1;
		}else if(mName.equals("s_icon152")){
			return type==0?R.drawable.s_icon152:R.drawable.s_icon152_t1;
		}else if(mName.equals("s_icon153")){
			return type==0?R.drawable.s_icon153:R.drawable.s_icon153_t1;
		}else if(mName.equals("s_icon154")){
			return type==0?R.drawable.s_icon154:R.drawable.s_icon154_t1;
		}else if(mName.equals("s_icon155")){
			return type==0?R.drawable.s_icon155:R.drawable.s_icon155_t1;
		}else if(mName.equals("s_icon156")){
			return type==0?R.drawable.s_icon156:R.drawable.s_icon156_t1;
		}else if(mName.equals("s_icon157")){
			return type==0?R.drawable.s_icon157:R.drawable.s_icon157_t1;
		}else if(mName.equals("s_icon158")){
			return type==0?R.drawable.s_icon158:R.drawable.s_icon158_t1;
		}else if(mName.equals("s_icon159")){
			return type==0?R.drawable.s_icon159:R.drawable.s_icon159_t1;
		}else if(mName.equals("s_icon160")){
			return type==0?R.drawable.s_icon160:R.drawable.s_icon160_t1;
		}else if(mName.equals("s_icon161")){
			return type==0?R.drawable.s_icon161:R.drawable.s_icon161_t1;
		}else if(mName.equals("s_icon162")){
			return type==0?R.drawable.s_icon162:R.drawable.s_icon162_t1;
		}else if(mName.equals("s_icon163")){
			return type==0?R.drawable.s_icon163:R.drawable.s_icon163_t1;
		}else if(mName.equals("s_icon164")){
			return type==0?R.drawable.s_icon164:R.drawable.s_icon164_t1;
		}else if(mName.equals("s_icon165")){
			return type==0?R.drawable.s_icon165:R.drawable.s_icon165_t1;
		}else if(mName.equals("s_icon166")){
			return type==0?R.drawable.s_icon166:R.drawable.s_icon166_t1;
		}else if(mName.equals("s_icon167")){
			return type==0?R.drawable.s_icon167:R.drawable.s_icon167_t1;
		}else if(mName.equals("s_icon168")){
			return type==0?R.drawable.s_icon168:R.drawable.s_icon168_t1;
		}else if(mName.equals("s_icon169")){
			return type==0?R.drawable.s_icon169:R.drawable.s_icon169_t1;
		}else if(mName.equals("s_icon170")){
			return type==0?R.drawable.s_icon170:R.drawable.s_icon170_t1;
		}else if(mName.equals("s_icon171")){
			return type==0?R.drawable.s_icon171:R.drawable.s_icon171_t1;
		}else if(mName.equals("s_icon172")){
			return type==0?R.drawable.s_icon172:R.drawable.s_icon172_t1;
		}else if(mName.equals("s_icon173")){
			return type==0?R.drawable.s_icon173:R.drawable.s_icon173_t1;
		}else if(mName.equals("s_icon174")){
			return type==0?R.drawable.s_icon174:R.drawable.s_icon174_t1;
		}else if(mName.equals("s_icon175")){
			return type==0?R.drawable.s_icon175:R.drawable.s_icon175_t1;
		}else if(mName.equals("s_icon176")){
			return type==0?R.drawable.s_icon176:R.drawable.s_icon176_t1;
		}else if(mName.equals("s_icon177")){
			return type==0?R.drawable.s_icon177:R.drawable.s_icon177_t1;
		}else if(mName.equals("s_icon178")){
			return type==0?R.drawable.s_icon178:R.drawable.s_icon178_t1;
		}else if(mName.equals("s_icon179")){
			return type==0?R.drawable.s_icon179:R.drawable.s_icon179_t1;
		}else if(mName.equals("s_icon180")){
			return type==0?R.drawable.s_icon180:R.drawable.s_icon180_t1;
		}else if(mName.equals("s_icon181")){
			return type==0?R.drawable.s_icon181:R.drawable.s_icon181_t1;
		}else if(mName.equals("s_icon182")){
			return type==0?R.drawable.s_icon182:R.drawable.s_icon182_t1;
		}else if(mName.equals("s_icon183")){
			return type==0?R.drawable.s_icon183:R.drawable.s_icon183_t1;
		}else if(mName.equals("s_icon184")){
			return type==0?R.drawable.s_icon184:R.drawable.s_icon184_t1;
		}else if(mName.equals("s_icon185")){
			return type==0?R.drawable.s_icon185:R.drawable.s_icon185_t1;
		}else if(mName.equals("s_icon186")){
			return type==0?R.drawable.s_icon186:R.drawable.s_icon186_t1;
		}else if(mName.equals("s_icon187")){
			return type==0?R.drawable.s_icon187:R.drawable.s_icon187_t1;
		}else if(mName.equals("s_icon188")){
			return type==0?R.drawable.s_icon188:R.drawable.s_icon188_t1;
		}else if(mName.equals("s_icon189")){
			return type==0?R.drawable.s_icon189:R.drawable.s_icon189_t1;
		}else if(mName.equals("s_icon190")){
			return type==0?R.drawable.s_icon190:R.drawable.s_icon190_t1;
		}else if(mName.equals("s_icon191")){
			return type==0?R.drawable.s_icon191:R.drawable.s_icon191_t1;
		}else if(mName.equals("s_icon192")){
			// This is the highest recognised number, and s_icon193 and above return 0. Nothing
			// derives the id from the name, so a new icon needs its own branch plus both its plain
			// and "_t1" drawables.
			return type==0?R.drawable.s_icon192:R.drawable.s_icon192_t1;
		}else{
			// 0 is never a valid Android resource id, so callers can test for it to tell an
			// unrecognised name from a real drawable. The type argument is not consulted on this
			// path, so an unknown name gives 0 whatever type is passed.
			return 0;
		}
	}
}
