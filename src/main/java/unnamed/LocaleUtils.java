/*
 * Compares locales for equivalence by language, then by likely script or country, keeping the two
 * pseudo-locales apart from real ones.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale toLocale(String string) {
        return Locale.forLanguageTag(string);
    }

    /**
     * Equal locales match and different languages never do. With a shared language, a
     * pseudo-locale on either side fails, then likely scripts decide: zh-TW and zh-CN resolve to
     * Hant and Hans and differ, while en-US and en-GB both resolve to Latn and match.
     */
    public static boolean isEquivalentLocale(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        } else if (locale.getLanguage().equals(locale2.getLanguage())) {
            // Pseudo-locales only match themselves
            Locale[] pseudo = PSEUDO_LOCALES;
            int count = pseudo.length;

            int index;
            for(index = 0; index < count; ++index) {
                Locale element = pseudo[index];
                if (element.equals(locale)) {
                    return false;
                }
            }

            count = pseudo.length;

            for(index = 0; index < count; ++index) {
                Locale element = pseudo[index];
                if (element.equals(locale2)) {
                    return false;
                }
            }

            String script = android.icu.util.ULocale.addLikelySubtags(android.icu.util.ULocale.forLocale(locale)).getScript();
            // With no likely script, the first locale matches when it has no country or the same
            // country as the second.
            if (script.isEmpty()) {
                String country = locale.getCountry();
                return country.isEmpty() || country.equals(locale2.getCountry());
            } else {
                return script.equals(android.icu.util.ULocale.addLikelySubtags(android.icu.util.ULocale.forLocale(locale2)).getScript());
            }
        } else {
            return false;
        }
    }
}
