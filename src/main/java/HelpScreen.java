/*
 * Shows a wait message on the first paint, then on the next paint wraps the help text to the
 * screen width with the current font and draws it. After that it redraws from the scroll line only
 * when dirty is set. Up and down scroll by one line, and fire returns to the menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen {
    private String text;
    private String[] lines;
    /**
     * 0 means show the wait message, 1 means wrap the text and then draw, and 2 means only redraw.
     */
    private int state;
    private int scroll;

    public HelpScreen() {
        state = 0;
        scroll = 0;
        text = "NO TEXT";
        loadHelpText();
    }

    /**
     * Resetting state to 0 makes the following paints show the message and rewrap the new text.
     */
    public final void setText(String newText) {
        text = newText;
        state = 0;
        scroll = 0;
    }

    private void loadHelpText() {
        setText("Robotz.##Тебе предстоит пройти 16 комнат.##В каждой комнате стоят враждебные роботы, которых нужно уничтожить.##Чем дальше ты будешь проходить, тем агрессивнее будут роботы.##Другие игры смотрите на сайте:#wap.gamesite.example");
    }

    // Splits the text into lines that fit the screen width; '#' forces a line break
    private void wrapText(Graphics graphics) {
        Vector wrapped = new Vector();
        Font font = graphics.getFont();

        for(String rest = text; rest.length() > 0; ) {
            int end = 0;

            // The line grows one character at a time while it fits in width minus 4 and no '#' is
            // reached. A '#' at the start gives an empty line, which is how '##' produces a blank
            // line.
            while(end < rest.length() && font.stringWidth(rest.substring(0, end + 1)) <= width - 4) {
                if(rest.charAt(end) == '#') {
                    break;
                }

                ++end;
            }

            String line = rest.substring(0, end);
            rest = rest.substring(end);
            // The '#' that ended the line is dropped so it is not printed at the start of the next
            // one.
            if(rest.length() > 0 && rest.charAt(0) == '#') {
                rest = rest.substring(1);
            }

            wrapped.addElement(line);
        }

        String[] result = new String[wrapped.size()];
        wrapped.copyInto(result);
        lines = result;
    }

    public final void paintScreen(Graphics graphics) {
        String line;
        if(state == 0) {
            Font font = graphics.getFont();
            fillBackground(graphics);
            graphics.setColor(0x00ffff);
            line = "Пожалуйста,";
            graphics.drawString(line, width / 2, 20, Graphics.TOP | Graphics.HCENTER);
            line = "подождите...";
            graphics.drawString(line, width / 2, 20 + font.getHeight() + 2, Graphics.TOP | Graphics.HCENTER);
            state = 1;
        } else {
            if(state == 1) {
                wrapText(graphics);
                state = 2;
            }

            if(dirty) {
                dirty = false;
                Font font = graphics.getFont();
                fillBackground(graphics);
                graphics.setColor(0x00ffff);
                int y = 2;

                // Lines are drawn until the bottom is passed, and empty strings fill the space
                // below the last line.
                for(int index = scroll; y < height; ++index) {
                    line = "";
                    if(index < lines.length) {
                        line = lines[index];
                    }

                    graphics.drawString(line, 2, y, Graphics.TOP | Graphics.LEFT);
                    y = y + font.getHeight() + 2;
                }

            }
        }
    }

    public final void onAction(int key) {
        switch(key) {
            case BaseCanvas.KUP:
                if(scroll > 0) {
                    --scroll;
                }
                break;
            case BaseCanvas.KDOWN:
                // Scrolling stops at the last line, so at least one line stays on screen.
                if(scroll < lines.length - 1) {
                    ++scroll;
                }
                break;
            case BaseCanvas.KFIRE:
                super.app.game.pressAction(AppContext.BACK_TO_MENU);
        }

        dirty = true;
        System.gc();
    }
}
