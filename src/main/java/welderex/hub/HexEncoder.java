/*
 * A template helper registered under the name "hex" turns an instruction string into the lowercase
 * hexadecimal form of its UTF-8 bytes, and passes null through unchanged.
 */
package welderex.hub;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class HexEncoder extends TemplateHelper
{
    @Override
    public String getName()
    {
        return "hex";
    }

    @Override
    public String transform(ConversionContext ctx, TargetType target, String instruction)
    {
        if (instruction == null)
            return null;

        String hex = null;
		try
		{
			// Signum 1 makes the bytes read as a positive number, so "A" (byte 0x41) gives "41".
			// Leading zero nibbles are dropped, so a first byte of 0x0A starts the result with
			// "a".
			hex = new BigInteger(1, instruction.getBytes("UTF-8")).toString(16);
		} catch (UnsupportedEncodingException e)
		{
			// Falls back to the platform default charset if UTF-8 is reported as unsupported.
			hex = new BigInteger(1, instruction.getBytes()).toString(16);
		}

        if (hex == null)
            return instruction;
        return hex;
    }
}
