/*
 * Limits input to a decimal field by inspecting the text as it was before the edit. Once a '.' or
 * ',' is present, a second separator and extra decimal digits are refused. Any edit is refused
 * once the text exceeds eight characters. Returning "" drops the input, and null accepts it
 * unchanged.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class DecimalInputFilter implements InputFilter {

    private final int maxDecimalDigits;

    public DecimalInputFilter(int maxDecimalDigits) {
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");

        int length = dest.length();
        int separatorIndex = -1;
        int index = 0;

        // separatorIndex ends as the position of the first '.' or ',', or stays -1 when there is
        // none or the text is empty.
        if (length > 0) {
            while (true) {
                int nextIndex = index + 1;
                char ch = dest.charAt(index);
                if (ch == '.' || ch == ',') {
                    separatorIndex = index;
                    break;
                }
                if (nextIndex >= length) {
                    break;
                }
                index = nextIndex;
            }
        }

        if (separatorIndex >= 0) {
            if (Intrinsics.areEqual(source, ".") || Intrinsics.areEqual(source, ",")) {
                return "";
            }

            // ermöglicht das Bearbeiten von Ziffern vor dem Dezimaltrennzeichen
            if (dend <= separatorIndex) {
                return null;
            }

            // Counts the separator plus the digits after it. "12.3" gives 4 - 2 = 2, so with
            // maxDecimalDigits 2 one more digit is accepted. "12.34" gives 3, so further input is
            // refused.
            int digits = length - separatorIndex;

            if (digits > this.maxDecimalDigits) {
                return "";
            }
        }

        // Checks the length before the edit and ignores the source length, so the text can reach
        // nine characters.
        if (length > 8) {
            return "";
        }

        return null;
    }
}
