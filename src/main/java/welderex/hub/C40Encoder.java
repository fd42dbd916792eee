/*
 * Packs uppercase letters, digits, space, carriage return, '*' and '>' into values 0 to 39, one
 * value per character. Each full group of three goes to the base encoder's triplet writer, and
 * finishEncoding settles any leftovers.
 */
package welderex.hub;

public final class C40Encoder extends BaseEncoder {
    @Override
    public final void encode(DecodeState decodeState) {
        StringBuilder sb = new StringBuilder();
        while (decodeState.hasMore()) {
            encodeChar(decodeState.nextChar(), sb);
            decodeState.position++;
            // A length divisible by 3 means a full group. For example, after 'A', '7' and ' ' the
            // buffer holds 14, 11 and 3.
            if (sb.length() % 3 == 0) {
                BaseEncoder.writeTriplet(decodeState, sb);
                // The mode is checked only after a full group is written; switching away resets
                // mode to 0 and stops consuming input.
                if (ViewUtils2.chooseEncodingMode(decodeState.position, 3, decodeState.input) != 3) {
                    decodeState.mode = 0;
                    break;
                }
            }
        }
        finishEncoding(decodeState, sb);
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        if (c != '\r') {
            if (c != ' ') {
                if (c != '*') {
                    if (c != '>') {
                        // Digits map to 4..13 and letters to 14..39; any other character goes to
                        // throwIllegalCharacter.
                        if (c >= '0' && c <= '9') {
                            sb.append((char) ((c - '0') + 4));
                        } else if (c < 'A' || c > 'Z') {
                            ViewUtils2.throwIllegalCharacter(c);
                            throw null;
                        } else {
                            sb.append((char) ((c - 'A') + 14));
                        }
                    } else {
                        sb.append((char) 2);
                    }
                } else {
                    sb.append((char) 1);
                }
            } else {
                sb.append((char) 3);
            }
        } else {
            sb.append((char) 0);
        }
        return 1;
    }

    @Override
    public final int getTripletSize() {
        return 3;
    }

    @Override
    public final void finishEncoding(DecodeState decodeState, StringBuilder sb) {
        decodeState.advance(decodeState.remaining());
        int remaining = decodeState.symbol.count - decodeState.remaining();
        int length = sb.length();
        // Rewinds position by the values still buffered, one per character, so those characters
        // count as unconsumed.
        decodeState.position -= length;
        String str = decodeState.input;
        // The value 0xFE is written unless the unconsumed character count equals the remaining
        // symbol count and both are at most 1.
        if (str.length() - decodeState.startIndex - decodeState.position > 1 || remaining > 1
                || str.length() - decodeState.startIndex - decodeState.position != remaining) {
            decodeState.write('\u00fe');
        }
        if (decodeState.mode < 0) {
            decodeState.mode = 0;
        }
    }
}
