/*
 * Holds a text string that write appends to the writer only when the visible field is true, and
 * the constructor starts it false; toString returns the text.
 */
package welderex.hub;

import java.io.IOException;
import java.io.StringWriter;

public class TextNode {

    public boolean visible;
    public String text;

    public TextNode(String menu) {
        this.visible = false;
        this.text = menu;
    }

    public boolean isVisible() {
        return false;
    }

    public void write(StringWriter writer, ConversionContext context, String charset,
                      int stackSize) throws IOException {
        if (visible) {
            writer.append(text);
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
