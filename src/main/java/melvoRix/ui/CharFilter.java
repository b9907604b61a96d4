/*
 * Strips from incoming text every character that appears in the owning TextBoxLayout's prefix
 * string, which it reads through TextBoxLayout.getPrefix on each character. Android calls filter
 * for each edit and gets back null when nothing was removed, or the shortened text otherwise.
 */
package melvoRix.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class CharFilter implements InputFilter {
    final TextBoxLayout owner;

    public CharFilter(TextBoxLayout textBoxLayout) {
        this.owner = textBoxLayout;
    }

    @Override
    public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
        StringBuilder newAllowedKey = new StringBuilder( end - start );
        // Stays true only when no character was dropped. Returning null then tells Android to
        // accept the source range as typed. For example, with prefix "$" the input "a$b" becomes
        // "ab".
        boolean keepOriginal = true;
        for( int i = start; i < end; i++ ) {
            char currentChar = source.charAt( i );
            // Membership is tested with a one-character string, so an empty prefix removes
            // nothing.
            if( TextBoxLayout.getPrefix( this.owner ).contains( "" + currentChar ) ) {
                keepOriginal = false;
            } else {
                newAllowedKey.append( currentChar );
            }
        }
        if( keepOriginal ) {
            return null;
        } else {
            if( source instanceof Spanned ) {
                SpannableString sp = new SpannableString( newAllowedKey );
                // Spans of every kind (null type) are copied into sp at offset 0, so styled input
                // keeps its styling on the filtered text.
                TextUtils.copySpansFrom( (Spanned) source, start, newAllowedKey.length(), null, sp, 0 );
                return sp;
            } else {
                return newAllowedKey;
            }
        }
    }
}
