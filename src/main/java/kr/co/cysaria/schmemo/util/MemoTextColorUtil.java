package kr.co.cysaria.schmemo.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.cysaria.schmemo.R;

/**
 * Finds span text colors in memo HTML that are hard to read on the current theme background and
 * swaps them for the theme text color.
 */
public class MemoTextColorUtil {

    /**
     * 상대 휘도를 계산하는 함수
     * @param r 빨간색 값 (0~255)
     * @param g 녹색 값 (0~255)
     * @param b 파란색 값 (0~255)
     * @return 상대 휘도 값 (0~1)
     */
    public static double getRelativeLuminance(int r, int g, int b) {
        double[] rgb = new double[3];
        rgb[0] = r / 255.0;
        rgb[1] = g / 255.0;
        rgb[2] = b / 255.0;
        for (int i = 0; i < 3; i++) {
            // Each channel is scaled to 0–1 and linearised before weighting; white gives 1.0 and
            // black 0.0.
            if (rgb[i] <= 0.03928) {
                rgb[i] = rgb[i] / 12.92;
            } else {
                rgb[i] = Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
            }
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /**
     * 명암비를 계산하는 함수
     * @param luminance1 글자색의 상대 휘도
     * @param luminance2 배경색의 상대 휘도
     * @return 명암비 (1~21)
     */
    public static double getContrastRatio(double luminance1, double luminance2) {
        // Adding 0.05 to both sides keeps black from dividing by zero. Black on white gives 1.05 /
        // 0.05 = 21, and equal colors give 1.
        return (Math.max(luminance1, luminance2) + 0.05) / (Math.min(luminance1, luminance2) + 0.05);
    }

    /**
     * 글자색과 배경색의 명암비가 4.5:1 이상인지 판단하는 함수
     * @param text 글자색의 RGB 값 (0~255)
     * @param background 배경색의 RGB 값 (0~255)
     * @return 명암비가 낮으면 true, 아니면 false
     */
    public static boolean isReadabilityPoor(int[] text, int[] background) {
        double textLuminance = getRelativeLuminance(text[0], text[1], text[2]);
        double backgroundLuminance = getRelativeLuminance(background[0], background[1], background[2]);
        double contrastRatio = getContrastRatio(textLuminance, backgroundLuminance);
        // Both arrays need at least three elements; extra ones are ignored.
        return contrastRatio < 4.5;
    }

    /**
     * 입력받은 색상의 지각적 밝기 값을 계산하여 반환하는 함수
     * @param r 빨간색 값 (0~255)
     * @param g 녹색 값 (0~255)
     * @param b 파란색 값 (0~255)
     * @return 지각적 밝기 값 (0.0~255.0)
     */
    public static double getPerceivedBrightness(int r, int g, int b) {
        // 인간의 눈은 녹색에 가장 민감하기 때문에 가중치를 다르게 부여합니다.
        return Math.sqrt(0.241 * r * r + 0.691 * g * g + 0.068 * b * b);
    }

    /**
     * 주어진 RGB 색상이 어두운 색상인지 확인하는 함수.
     *
     * @param rgb 검사할 RGB 색상 (int 배열)
     * @return 색상의 밝기가 기준값(90)보다 낮으면 true, 아니면 false
     */
    public static boolean isDarkColor(int[] rgb) {
        // The weights in getPerceivedBrightness sum to 1.0, so a grey (v, v, v) scores v. (90, 90,
        // 90) is therefore not dark, since the test is strict.
        return getPerceivedBrightness(rgb[0], rgb[1], rgb[2]) < 90.0;
    }

    /**
     * 주어진 RGB 색상이 밝은 색상인지 확인하는 함수.
     *
     * @param rgb 검사할 RGB 색상 (int 배열)
     * @return 색상의 밝기가 기준값(220)보다 높으면 true, 아니면 false
     */
    public static boolean isLightColor(int[] rgb) {
        // Likewise (220, 220, 220) is not light; only scores above 220 count.
        return getPerceivedBrightness(rgb[0], rgb[1], rgb[2]) > 220.0;
    }

    /**
     * 색상 교체 조건을 종합적으로 확인하는 함수.
     * 1. 글자색과 배경색의 가독성이 나쁜지 확인 (명암비 4.5:1 미만).
     * 2. 다크 모드일 때는 글자색이 어두운색인지, 라이트 모드일 때는 밝은색인지 확인.
     *
     * @param textRgb 글자색의 RGB 값
     * @param backgroundRgb 배경색의 RGB 값
     * @param isDarkMode 현재 테마가 다크 모드인지 여부
     * @return 글자색을 교체해야 하면 true, 아니면 false
     */
    public static boolean shouldReplaceColor(int[] textRgb, int[] backgroundRgb, boolean isDarkMode) {
        // A text color with brightness between 90 and 220 is never replaced, however poor its
        // contrast.
        if (!MemoTextColorUtil.isReadabilityPoor(textRgb, backgroundRgb)) {
            return false;  // 가독성이 좋으면 교체할 필요 없음
        }

        // Dark mode replaces only dark text and light mode only light text. The other case is left
        // as is.
        if (isDarkMode) {
            // 다크 모드: 가독성이 나쁘고, 글자색이 어두운색(밝기 < 90)일 때 교체
            return isDarkColor(textRgb);
        } else {
            // 라이트 모드: 가독성이 나쁘고, 글자색이 밝은색(밝기 > 220)일 때 교체
            return isLightColor(textRgb);
        }
    }

    /**
     * 문자열 파싱 함수: "rgb(r, g, b)" → int[R, G, B]
     */
    public static int[] parseRGB(String rgbString) {
        // Requires "rgb(" with no space before the first number, and spaces only after commas.
        // rgba(...) does not match, values above 255 are not clamped, and no match gives null.
        Pattern pattern = Pattern.compile("rgb\\((\\d+),\\s*(\\d+),\\s*(\\d+)\\)");
        java.util.regex.Matcher matcher = pattern.matcher(rgbString);

        if (matcher.find()) {
            // A digit run too long for int throws NumberFormatException, which neither this method
            // nor replaceDarkColors catches.
            int r = Integer.parseInt(matcher.group(1));
            int g = Integer.parseInt(matcher.group(2));
            int b = Integer.parseInt(matcher.group(3));
            return new int[]{r, g, b};
        }
        return null;
    }

    /**
     * return int[R, G, B]
     */
    public static int[] parseHexToRGB(String hex) {
        // Only six hex digits, with or without "#", are accepted. Three- or eight-digit forms and
        // null give null.
        try {
            // # 제거
            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }

            if (hex.length() == 6) {
                int r = Integer.parseInt(hex.substring(0, 2), 16);
                int g = Integer.parseInt(hex.substring(2, 4), 16);
                int b = Integer.parseInt(hex.substring(4, 6), 16);
                return new int[]{r, g, b};
            }
        } catch (Exception e) {
            // 잘못된 포맷
        }
        return null;
    }

    /**
     * return "rgb(255, 255, 255)"
     */
    public static String parseHexToRGBString(String hex) {
        try {
            // # 제거
            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }

            // Follows the same rules as parseHexToRGB, so "#1E1E1E" becomes "rgb(30, 30, 30)".
            if (hex.length() == 6) {
                int r = Integer.parseInt(hex.substring(0, 2), 16);
                int g = Integer.parseInt(hex.substring(2, 4), 16);
                int b = Integer.parseInt(hex.substring(4, 6), 16);
                return "rgb(" + r + ", " + g + ", " + b + ")";
            }
        } catch (Exception e) {
            // 잘못된 포맷
        }
        return null;
    }

    /**
     * 배경색이 지정되지 않은 span의 글자색 중 가독성이 나쁜 색을 replaceRgb로 교체
     */
    public static String replaceDarkColors(String html, boolean isDarkMode, String backgroundRgb, String replaceRgb) {
        if (html != null && backgroundRgb != null && replaceRgb != null) {
            int[] bgColor = MemoTextColorUtil.parseHexToRGB(backgroundRgb);              // #FFFFFF 형식으로 들어옴
            String newColor = MemoTextColorUtil.parseHexToRGBString(replaceRgb);         // rgb(255, 255, 255) 형식으로 주입

            // 만일 process error로 newColor가 "" 형식으로 넘어 왔다면 해당 코드의 결과 값은 html로 대체
            if (bgColor == null) return html;
            if (CommonUtil.nvl(newColor).equals("")) return html;

            // <span> 태그의 style 속성을 찾기 위한 정규식 패턴
            Pattern spanPattern = Pattern.compile("(<span[^>]*style=[\"']?([^\"'>]*)[\"']?[^>]*>)", Pattern.CASE_INSENSITIVE);

            // 색상값을 찾기 위한 정규식 (rgb와 hex 모두 대응)
            Pattern colorPattern = Pattern.compile("color:\\s*(rgb\\([^\\)]+\\)|#[0-9a-fA-F]{6})", Pattern.CASE_INSENSITIVE);

            // The span pattern captures the style value up to the first quote or ">", so only
            // opening tags are inspected and rewritten. Text between tags is copied unchanged.
            Pattern bgPattern = Pattern.compile("\\bbackground(-color)?\\s*:", Pattern.CASE_INSENSITIVE);

            Matcher spanMatcher = spanPattern.matcher(html);
            StringBuffer sb = new StringBuffer();

            while (spanMatcher.find()) {
                String spanTag = spanMatcher.group(1);     // 전체 span 태그
                String styleAttr = spanMatcher.group(2);   // style 속성 값 전체

                // 1. background-color 관련 속성이 있다면 스킵. 스타일 속성에서 "background-color:" 검사
                Matcher bgMatcher = bgPattern.matcher(styleAttr);
                if (bgMatcher.find()) {
                    // The transparency test reads from the first background declaration to the end
                    // of the style. A "transparent" in a later property therefore also sends the
                    // span on to the text color check.
                    String bgStyle = styleAttr.substring(bgMatcher.start());

                    // 투명한 경우는 색이 있는 것으로 간주하지 않음. 투명도를 체크하는 로직 (transparent 또는 rgba(...,0))
                    if (!bgStyle.toLowerCase().contains("transparent") && !bgStyle.matches(".*rgba\\s*\\([^)]*,\\s*0(\\.0+)?\\s*\\).*")) {
                        // 배경색이 포함된 span은 skip
                        spanMatcher.appendReplacement(sb, Matcher.quoteReplacement(spanTag));
                        continue;
                    }
                }

                // 2. 색상값만 있는 경우
                Matcher colorMatcher = colorPattern.matcher(styleAttr);
                // Only the first color match in the style is examined.
                if (colorMatcher.find()) {
                    String originalColor = colorMatcher.group(1); // "rgb(...)" 또는 "#RRGGBB"

                    int[] rgb;
                    if (originalColor.startsWith("rgb")) {
                        rgb = MemoTextColorUtil.parseRGB(originalColor);
                    } else {
                        rgb = MemoTextColorUtil.parseHexToRGB(originalColor);
                    }

                    if (rgb != null && MemoTextColorUtil.shouldReplaceColor(rgb, bgColor, isDarkMode)) {
                        // Replaces the first occurrence of the color text in the tag with an
                        // rgb(...) string, whatever the original format was.
                        String replacedTag = spanTag.replaceFirst(Pattern.quote(originalColor), newColor);
                        // quoteReplacement keeps "$" or "\" in tag text from being read as group
                        // references.
                        spanMatcher.appendReplacement(sb, Matcher.quoteReplacement(replacedTag));
                        continue;
                    }
                }

                // 변경 조건에 맞지 않으면 원본 유지
                spanMatcher.appendReplacement(sb, Matcher.quoteReplacement(spanTag));
            }

            spanMatcher.appendTail(sb);
            html = sb.toString();
        }

        return html;
    }

    /**
     * MEMO CONTENT TextColor CHECK
     */
    public static String memoTextColorCheck(Context context, int currentDarkMode, String currentTheme, String html) {

        boolean isDarkMode;

        String bgColor;
        String textColor;

        // A recognised theme string overrides the passed mode.
        currentDarkMode = getDarkModeId(currentDarkMode, currentTheme);

        // Modes 1, 5, 11 and 12 count as dark.
        if (currentDarkMode == 1 || currentDarkMode == 5 || currentDarkMode == 11 || currentDarkMode == 12) {
            isDarkMode = true;
        } else {
            isDarkMode = false;
        }

        if (currentDarkMode == 1) {
            // 다크모드 일때.
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_bg_color)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_text_color)));
        } else if (currentDarkMode == 2) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color1)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color1)));
        } else if (currentDarkMode == 3) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color2)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color2)));
        } else if (currentDarkMode == 4) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color3)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color3)));
        } else if (currentDarkMode == 5) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color4)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color4)));
        } else if (currentDarkMode == 6) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color5)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color5)));
        } else if (currentDarkMode == 7) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color6)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color6)));
        } else if (currentDarkMode == 8) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color7)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color7)));
        } else if (currentDarkMode == 9) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color8)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color8)));
        } else if (currentDarkMode == 10) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color9)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color9)));
        } else if (currentDarkMode == 11) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color10)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color10)));
        } else if (currentDarkMode == 12) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_bg_color11)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color11)));

        } else {
            // 라이트 모드일때,
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseBgColor)));
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor)));
        }

        try {
            // The theme text color is the replacement color. Any exception gives an empty result.
            html = MemoTextColorUtil.replaceDarkColors(html, isDarkMode, bgColor, textColor);
        } catch (Exception e) {
            html = "";
        }

        return html;
    }

    /**
     * 우선 순위를 지정하여 Theme 반환
     *
     * @param currentDarkMode (로컬 사용자 혹은 접속 정보, 없을경우 0)
     * @param currentTheme    (히스토리 백업 데이터의 테마 정보값 (Y, N, T1, T2, T3, T4, T5, T6,..))
     * @return int
     */
    public static int getDarkModeId(int currentDarkMode, String currentTheme) {
        int darkModeId = currentDarkMode;
        // "N" maps to 0, "Y" to 1, and "T1" to "T11" to 2 to 12. Any other value keeps
        // currentDarkMode.
        if (CommonUtil.nvl(currentTheme).equals("N")) {
            darkModeId = 0;
        } else if (CommonUtil.nvl(currentTheme).equals("Y")) {
            darkModeId = 1;
        } else if (CommonUtil.nvl(currentTheme).equals("T1")) {
            darkModeId = 2;
        } else if (CommonUtil.nvl(currentTheme).equals("T2")) {
            darkModeId = 3;
        } else if (CommonUtil.nvl(currentTheme).equals("T3")) {
            darkModeId = 4;
        } else if (CommonUtil.nvl(currentTheme).equals("T4")) {
            darkModeId = 5;
        } else if (CommonUtil.nvl(currentTheme).equals("T5")) {
            darkModeId = 6;
        } else if (CommonUtil.nvl(currentTheme).equals("T6")) {
            darkModeId = 7;
        } else if (CommonUtil.nvl(currentTheme).equals("T7")) {
            darkModeId = 8;
        } else if (CommonUtil.nvl(currentTheme).equals("T8")) {
            darkModeId = 9;
        } else if (CommonUtil.nvl(currentTheme).equals("T9")) {
            darkModeId = 10;
        } else if (CommonUtil.nvl(currentTheme).equals("T10")) {
            darkModeId = 11;
        } else if (CommonUtil.nvl(currentTheme).equals("T11")) {
            darkModeId = 12;
        }
        return darkModeId;
    }

}
