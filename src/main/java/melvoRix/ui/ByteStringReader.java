/*
 * Decodes a token into bytes, stores them and their count in the shared parse state, and returns
 * 256.
 */
package melvoRix.ui;

class ByteStringReader extends ArgumentParser
{
    @Override
    public int parseValue(String token, ParseState state) {
        byte[] decoded = ArgumentParser.parseBytes(token, -31, 31, false);
        state.buffer = decoded;
        state.length = decoded.length;
        return 256;
    }
}
