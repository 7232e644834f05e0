/*
 * Formats a double amount as a string that starts with a dollar sign. It uses two DecimalFormat
 * patterns held in static fields that the static initializer sets. Amounts from 1000 up are
 * rounded to a whole number first, smaller ones keep up to two decimals, and zero or negative
 * amounts all print as the symbol followed by 0.
 */
package app.currency;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public class CurrencyFormatter {
    public static final Companion Companion = new Companion(null);
    /**
     * The three formatting settings live in static fields that every caller shares, and they are
     * read only through the Companion getters.
     */
    private static String currencySymbol;
    private static String decimalPattern;
    private static String wholePattern;

    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getCurrencySymbol() {
            return CurrencyFormatter.currencySymbol;
        }

        public final String getDecimalPattern() {
            return CurrencyFormatter.decimalPattern;
        }

        public final String getWholePattern() {
            return CurrencyFormatter.wholePattern;
        }

    

        public final String format(double amount) {
            if (amount > 0.0d) {
                // fraction is the part after the decimal point, for example 12.75 % 1.0 = 0.75; a
                // value of exactly zero selects the whole pattern.
                double fraction = amount % 1.0d;
                boolean isWhole = true;
                if (amount < 1000.0d) {
                    if (fraction != 0.0d) {
                        isWhole = false;
                    }
                    if (isWhole) {
                        return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getWholePattern()).format(amount));
                    }
                    // The decimal pattern shows at most two fraction digits and drops trailing
                    // zeros, so 12.5 gives "$12.5" and 7.25 gives "$7.25".
                    return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getDecimalPattern()).format(amount));
                }
                // From 1000 up, a fraction is rounded to a whole amount
                if (fraction != 0.0d) {
                    isWhole = false;
                }
                if (isWhole) {
                    return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getWholePattern()).format(amount));
                } else if (fraction <= 0.5d) {
                    return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getDecimalPattern()).format(amount - fraction));
                } else {
                    return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getDecimalPattern()).format((1.0d - fraction) + amount));
                }
            } else {
                // Zero, negative amounts and NaN all fail the > 0.0 test and print as the symbol
                // followed by 0.
                return Intrinsics.stringPlus(getCurrencySymbol(), new DecimalFormat(getWholePattern()).format(0.0d));
            }
        }
    }

    static {
        currencySymbol = "$";
        decimalPattern = "#,###.##";
        wholePattern = "#,###";
    }
}
