/*
 * Rescales a memo font size between numbered types by multiplying it by the old type's ratio
 * divided by the new type's ratio.
 */
package kr.co.cysaria.schmemo.util;

public class MemoFontSizeUtil {
   public static float convertFontSizeToCurrentType(int prevType, int currType, float prevFontSize) {
      // Example: size 13 going from type 4 (1.2) to type 9 (1.3) gives about 12.0.
      return prevFontSize * (getFontRatio(prevType) / getFontRatio(currType));
   }

   public static float getFontSizeScaleRatio(int prevType, int currType) {
      return getFontRatio(prevType) / getFontRatio(currType);
   }

   public static float getFontRatio(int type) {
      return type == 6 ? 1.0f : (type == 5 || type == 7) ? 1.1f : type == 1 ? 1.1f : type == 3 ? 1.1f : type == 4 ? 1.2f : type == 8 ? 1.05f : type == 9 ? 1.3f : (type == 10 || type == 11) ? 1.05f : 1.0f;
   }
}
