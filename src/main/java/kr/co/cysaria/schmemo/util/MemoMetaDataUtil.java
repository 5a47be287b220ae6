/*
 * Prepares memo HTML for display and records the font type it was written with. Plain text is
 * wrapped line by line into div and span paragraphs. A hidden span with a fixed id stores the font
 * type and a fixed-font flag as data attributes. Inserting that span is accepted only if removing
 * it again gives the same body HTML. getMemoFontSizeUpdate reads the span back and scales inline
 * font sizes when the current font type differs.
 */
package kr.co.cysaria.schmemo.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MemoMetaDataUtil {

    /**
     * Id of the hidden metadata span; every lookup uses getElementById, which finds only the first
     * element with this id.
     */
    public static final String META_ID = "__ste_memo_meta__";

    /**
     * STE_MEMO_CONTENT (String html) 에 대한 PRAGAM & 줄 변경 MARK-UP 함수
     */
    public static String wrapHTMLWithDivSpanIfNeeded(String html) {

        // Null input returns an empty string, which is also what any exception during wrapping
        // returns.
        if (html == null) return "";

        try {
            String trimmedHtml = html.trim();

            // 단락(div) 유무 체크, 글자(span) 유무 체크
            boolean hasDiv  = Pattern.compile("(?i)<div[\\s>]").matcher(trimmedHtml).find();
            // Input with only div tags or only span tags still goes through line processing; only
            // lines that contain one of these tags themselves are copied unchanged.
            boolean hasSpan = Pattern.compile("(?i)<span[\\s>]").matcher(trimmedHtml).find();

            // 만약 이미 div 와 span이 포함되어 있다면 처리하지 않고 종료
            if (hasDiv && hasSpan) return trimmedHtml;

            // Entries ending in '>' are replaced case-insensitively with a newline; the last entry
            // instead runs a general pattern that turns any br tag, with attributes or without a
            // closing bracket, into a newline.
            String[] brs = {"<br>", "<br/>", "<br />", "<br >", "< br>", "<br  >", "<br data-original-font-size"};
            StringBuilder result = new StringBuilder();
            // Example: "a<br>b\n\nc" yields paragraphs a, b, an empty one and c, then the closing
            // empty paragraph. Empty input gives two empty paragraphs, because splitting ""
            // returns one empty line.
            String[] lines = trimmedHtml.split("\n");

            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty()) {
                    result.append("<div><span>\u200B</span></div>");
                } else if (Pattern.compile("(?i)<div[\\s>]").matcher(line).find()
                        || Pattern.compile("(?i)<span[\\s>]").matcher(line).find()) {
                    // 이미 div나 span 태그가 있는 라인은 그대로 삽입
                    result.append(line);
                } else {
                    for (String br : brs) {
                        if (br.endsWith(">")) {
                            // → 개행 문자로 변환
                            line = line.replaceAll("(?i)" + Pattern.quote(br), "\n");
                        } else {
                            // → <br data-original-font-size="..."> 제거
                            line = line.replaceAll("(?i)<br[^>]*>?", "\n");
                        }
                    }

                    for (String part : line.split("\n")) {
                        part = part.trim();
                        if (part.isEmpty()) {
                            result.append("<div><span>\u200B</span></div>");
                        } else {
                            result.append("<div><span>").append(part).append("</span></div>");
                        }
                    }
                }
            }
            // Every wrapped result ends with exactly this one extra empty paragraph.
            result.append("<div><span>\u200B</span></div>");

            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * STE_MEMO_CONTENT (String html) MARK-UP(MetaDate Tag)삽입후 현재 폰트타입과 다를경우 폰트사이즈 조정, 같을경우 ""
     */
    public static String getMemoFontSizeUpdate(String html, int fontType) {
        int memoFontType = getFontTypeFromMeta(html);
        String resultHtml = "";
        // Returns "" when the memo has no readable font type, already matches fontType, or scaling
        // gives empty HTML. The meta span keeps its old data-font-type here.
        if (memoFontType > -1 && fontType != memoFontType) {
            String fontSizeAdjustHtml = adjustFontSize(html , MemoFontSizeUtil.getFontSizeScaleRatio(fontType, memoFontType));
            if (!CommonUtil.nvl(fontSizeAdjustHtml).equals("")) resultHtml = CommonUtil.nvl(fontSizeAdjustHtml);
        }
        return resultHtml;
    }

    /**
     * STE_MEMO_CONTENT (String html) 에 MARK-UP를 함
     */
    public static String insertMemoMetaTag(String originalHtml, int tagValue, int fontFixYn) {
        Document doc = Jsoup.parse(originalHtml);
        // Pretty printing is off, so the serialized body has no added whitespace; the exact string
        // comparison in isContentPreserved depends on this.
        doc.outputSettings().prettyPrint(false);

        Element body = doc.body();
        Element metaTag = body.getElementById(META_ID);

        if (metaTag == null) {
            // 태그가 없으면 새로 생성
            metaTag = new Element("span");
            metaTag.attr("id", META_ID);
            // A new span is placed first in the body. An existing span stays where it is, and only
            // its attributes are overwritten, including style.
            body.prependChild(metaTag);
        }

        // 기존 span 스타일 또는 속성 유지한 채 값만 변경
        metaTag.attr("data-font-type", String.valueOf(tagValue));
        metaTag.attr("data-font-fix-yn", String.valueOf(fontFixYn));
        metaTag.attr("style", "display:none;");

        String insertResultHtml = body.html();

        //  변경 전/후 콘텐츠 비교
        if (!isContentPreserved(originalHtml, insertResultHtml) || !isMetaTagPresent(insertResultHtml)) {
            // Empty output means failure: the content other than the span changed, or the span has
            // no data-font-type.
            insertResultHtml = "";
        }

        return insertResultHtml;
    }

    /**
     * STE_MEMO_CONTENT (String html) 에 MARK-UP(MetaDate Tag)삽입후 원본데이터 일치 여부
     */
    public static boolean isContentPreserved(String originalHtml, String modifiedHtml) {
        // Both sides go through the same Jsoup parse and serialization, so differences that
        // parsing normalizes away do not count as changes.
        Document doc1 = Jsoup.parse(modifiedHtml);
        doc1.outputSettings().prettyPrint(false);

        // meta 태그 제거 후 비교용 HTML 추출
        Element meta1 = doc1.getElementById(META_ID);
        if (meta1 != null) meta1.remove();

        String strippedUpdated = doc1.body().html().trim();

        // original 콘텐츠도 같은 방식으로 정규화
        Document doc0 = Jsoup.parse(originalHtml);
        doc0.outputSettings().prettyPrint(false);

        Element meta0 = doc0.getElementById(META_ID);
        if (meta0 != null) meta0.remove();

        String strippedOriginal = doc0.body().html().trim();

        return strippedOriginal.equals(strippedUpdated);
    }

    /**
     * STE_MEMO_CONTENT (String html) 에 MARK-UP(MetaDate Tag) 유무 체크
     */
    public static boolean isMetaTagPresent(String originalHtml) {
        Document doc1 = Jsoup.parse(originalHtml);
        Element checkMeta = doc1.getElementById(META_ID);
        // True for any value of data-font-type, including an empty one.
        return checkMeta != null && checkMeta.hasAttr("data-font-type") ? true : false;
    }

    /**
     * STE_MEMO_CONTENT (String html) 에 MARK-UP(MetaDate Tag) 폰트타입 확인
     */
    public static int getFontTypeFromMeta(String originalHtml) {
        Document doc1 = Jsoup.parse(originalHtml);
        Element metaTag = doc1.getElementById(META_ID);
        if (metaTag != null) {
            String value = metaTag.attr("data-font-type");
            try {
                // An absent attribute reads as "", which fails to parse, so missing and
                // non-numeric values both give -1; "3" gives 3.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * STE_MEMO_CONTENT (String html) STYLE(font-size) 조정
     */
    public static String adjustFontSize(String html, float ratio) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Element body = doc.body();

        // Only div and span elements with a style attribute are rewritten; each of their styles is
        // trimmed even if it has no font-size.
        Elements elements = body.select("div[style], span[style]");

        for (Element element : elements) {
            String style = element.attr("style");
            String newStyle = updateFontSizeInStyle(style, ratio);
            element.attr("style", newStyle);
        }

        return body.html();
    }

    private static String updateFontSizeInStyle(String style, float ratio) {
        // The lookahead rejects a value followed by a digit, dot, letter or %, so 1.2em, 120% and
        // 14pt are left as they are.
        Pattern fontSizePattern = Pattern.compile("(font-size\\s*:\\s*)(\\d+(\\.\\d+)?)(px)?(?![\\d.a-zA-Z%])", Pattern.CASE_INSENSITIVE);
        Matcher matcher = fontSizePattern.matcher(style);

        StringBuffer sb = new StringBuffer();
        boolean isFontSized = false;
        float newFontSize = -1;

        while (matcher.find()) {

            String size = matcher.group(2);

            try {
                // Adding 0.5 before the int cast rounds to the nearest pixel: 15px at ratio 1.2
                // gives 18.5, written as 18px.
                float adjusted = (Float.parseFloat(size) * ratio) + 0.5f;
                // 1 미만일 경우 기본 12px 설정
                newFontSize = adjusted < 1 ? 12 : adjusted;

                matcher.appendReplacement(sb, matcher.group(1) + (int)newFontSize + "px");
                isFontSized = true;
            } catch (NumberFormatException e) {
                // 무시, 기존 스타일 유지
            }
        }

        matcher.appendTail(sb);

        // Once any size changes, every line-height is removed and one is appended, based on the
        // unrounded last size: "font-size: 15px" at ratio 1.2 becomes "font-size: 18px;
        // line-height: 22px;" because 18.5 * 1.2 = 22.2.
        String updated = sb.toString();

        // 기존 line-height 제거
        if (isFontSized) updated = updated.replaceAll("(?i)line-height\\s*:\\s*[^;]+;?", "");

        // line-height 재설정
        if (isFontSized && newFontSize > 0) {
            // 줄 간격 일반적으로 font-size * 1.2로 처리
            if (!updated.trim().endsWith(";")) {
                updated += ";";
            }
            updated += " line-height: " + (int)(newFontSize * 1.2f) + "px;";
        }

        return updated.trim();
    }

}
