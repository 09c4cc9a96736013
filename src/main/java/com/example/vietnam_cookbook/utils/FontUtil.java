/*
 * Loads typefaces from the app's assets and builds text with one styled section. setFont and
 * getTypeFace share the static path-keyed cache, so each asset path is read once per process,
 * while the named font helpers such as brandonReg read the asset again on every call. The span
 * builders copy the whole text, mark one section bold or resized, and return plain text when there
 * is no match, the section text is blank, or an exception occurs.
 */
package com.example.vietnam_cookbook.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Locale;

public class FontUtil {

    /**
     * Shared cache from asset path to the Typeface loaded for it; entries are never removed.
     */
    private static Hashtable<String, Typeface> sTypeFaces = new Hashtable<>(10);

    /**
     * A null context or view is ignored. Button, EditText and CheckBox all extend TextView, so the
     * first check covers them, and any view that is not a TextView is left unchanged.
     */
    public static void setFont(Context context, String fontPath, View tv) {
        if (context == null || tv == null) {
            return;
        }
        if (tv instanceof TextView) {
            ((TextView) tv).setTypeface(getTypeFace(context, fontPath));
        } else if (tv instanceof Button) {
            ((Button) tv).setTypeface(getTypeFace(context, fontPath));
        } else if (tv instanceof EditText) {
            ((EditText) tv).setTypeface(getTypeFace(context, fontPath));
        } else if (tv instanceof CheckBox) {
            ((CheckBox) tv).setTypeface(getTypeFace(context, fontPath));
        }
    }

    /**
     * The first call for a path loads it from assets and stores it, and later calls with the same
     * path return that same object.
     */
    public static Typeface getTypeFace(Context context, String fontPath) {
        Typeface typeface = sTypeFaces.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            sTypeFaces.put(fontPath, typeface);
        }
        return typeface;
    }

    /**
     * Capitalises only the first character, so "pho" becomes "Pho"; an empty string throws from
     * substring and null throws on the first call.
     */
    public static String uppercaseFirstLetter(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Null passes through unchanged, and lowering uses the default locale.
     */
    static String lowerCase(String str) {
        return (str != null ? str.toLowerCase() : str);
    }

    /**
     * Both the global font and the normal branding font come from Brandon_reg and are loaded
     * uncached each time.
     */
    public static Typeface getGlobalFont(Context context) {
        return brandonReg(context);
    }

    public static Typeface getBrandingFontNormal(Context context) {
        return brandonReg(context);
    }

    public static Typeface getBrandingFontBold(Context context) {
        return brandonBold(context);
    }

    public static Typeface getBrandingFontNormalItalic(Context context) {
        return bookerRegIt(context);
    }

    /**
     * Bolds the first case-insensitive match of textToBold. For example, with "Pho Bo" and "bo",
     * the lowercased text "pho bo" gives index 4, so characters 4 to 6 are bolded. A null
     * textToBold throws inside the try, which falls back to unstyled text.
     */
    public static SpannableStringBuilder makeSectionOfTextBold(String text, String textToBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            if (textToBold.length() > 0 && !textToBold.trim().equals("")) {
                //for counting start/end indexes
                String testText = text.toLowerCase(Locale.US);
                String textToBoldBold = textToBold.toLowerCase(Locale.US);
                int startingIndex = testText.indexOf(textToBoldBold);
                int endingIndex = startingIndex + textToBoldBold.length();
                // When there is no match, indexOf returns -1, so startingIndex fails this test
                // even if endingIndex is non-negative, and the text comes back without a span.
                if (startingIndex >= 0 && endingIndex >= 0) {
                    if (startingIndex >= 0 && endingIndex >= 0) {
                        builder.append(text);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), startingIndex, endingIndex, 0);
                    }
                } else {
                    return builder.append(text);
                }
            } else {
                return builder.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder = new SpannableStringBuilder();
            builder.append(text);
        }
        return builder;
    }

    /**
     * Works like the bold variant but scales the first case-insensitive match by relativeSize, for
     * example 1.5f for half again as large.
     */
    public static SpannableStringBuilder makeSectionOfTextLarger(String text, String textToBold, float relativeSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            if (textToBold.length() > 0 && !textToBold.trim().equals("")) {
                //for counting start/end indexes
                String testText = text.toLowerCase(Locale.US);
                String textToBoldBold = textToBold.toLowerCase(Locale.US);
                int startingIndex = testText.indexOf(textToBoldBold);
                int endingIndex = startingIndex + textToBoldBold.length();
                if (startingIndex >= 0 && endingIndex >= 0) {
                    if (startingIndex >= 0 && endingIndex >= 0) {
                        builder.append(text);
                        builder.setSpan(new RelativeSizeSpan(relativeSize), startingIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    return builder.append(text);
                }
            } else {
                return builder.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder = new SpannableStringBuilder();
            builder.append(text);
        }
        return builder;
    }

    /**
     * Rather than searching, builds trimmed text, a newline, textToBold and extendedText, then
     * resizes only the textToBold part.
     */
    public static SpannableStringBuilder makeSectionOfTextLarger2(String text, String textToBold, float relativeSize,
                                                                         String extendedText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            if (textToBold.length() > 0 && !textToBold.trim().equals("")) {
                //for counting start/end indexes
                text = text.trim().concat("\n");
                int startingIndex = text.length();
                String withBold = text.concat(textToBold);
                int endingIndex = withBold.length();
                String fullText = withBold.concat(extendedText);
                if (startingIndex >= 0 && endingIndex >= 0) {
                    if (startingIndex >= 0 && endingIndex >= 0) {
                        builder.append(fullText);
                        builder.setSpan(new RelativeSizeSpan(relativeSize), startingIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    return builder.append(text);
                }
            } else {
                // Here text is still untrimmed, because the trim happens only inside the other
                // branch. A null extendedText instead throws after the trim, so the fallback holds
                // the trimmed text plus its newline.
                return builder.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder = new SpannableStringBuilder();
            builder.append(text);
        }
        return builder;
    }

    /**
     * The named font helpers below bypass sTypeFaces and create a new Typeface from a fixed asset
     * path on every call.
     */
    public static Typeface bookerBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Bookerly-Bold.ttf");
    }

    public static Typeface bookerReg(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Bookerly-Regular.ttf");
    }

    public static Typeface bookerBoldIt(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Bookerly-BoldItalic.ttf");
    }

    private static Typeface bookerRegIt(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Bookerly-RegularItalic.ttf");
    }

    public static Typeface getSignatureFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/artysignature.otf");
    }

    public static Typeface brandonReg(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Brandon_reg.otf");
    }

    public static Typeface brandonBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Brandon_bld.otf");
    }

    public static Typeface robotoLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/roboto-light.ttf");
    }

    public static Typeface robotoRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/roboto-regular.ttf");
    }

    public static Typeface robotoThin(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/roboto-thin.ttf");
    }

    public static Typeface robotoBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/roboto-bold.ttf");
    }

    /**
     * Zero-pads to two digits and appends a newline, so 7 gives "07\n" and 123 gives "123\n".
     */
    public static String format(int value) {
        return String.format(Locale.getDefault(), "%02d\n", value);
    }

    /**
     * Wraps text with no spans, so callers get the same builder type as the styling methods
     * return.
     */
    public static SpannableStringBuilder makeSpannableString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        return builder;
    }
}
