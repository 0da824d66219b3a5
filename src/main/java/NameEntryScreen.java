/*
 * Lets the player spell a name on a 7-column on-screen keyboard of 26 letters followed by del and
 * ok. The arrow keys move a red cursor box. Fire appends the chosen letter, del removes the last
 * character, and ok sends SET_NAME, using Anonym when the name is empty. reset sets name and
 * letterCount, which onAction and paintScreen rely on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NameEntryScreen extends Screen {
    private String[] letters;
    private int cursor;
    public String name;
    private Image keyboardImage;
    private int letterCount;

    public NameEntryScreen() {
        cursor = 0;
        keyboardImage = super.app.resources.getImage("abc");
        // The last two entries must stay del then ok, because onAction treats letterCount - 2 as
        // delete and letterCount - 1 as confirm.
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z","del", "ok"};
    }

    public final void reset() {
        dirty = true;
        cursor = 0;
        name = "";
        letterCount = letters.length;
    }

    public final void paintScreen(Graphics graphics) {
        if(dirty) {
            dirty = false;
            fillBackground(graphics);
            graphics.setColor(0xffffff);
            graphics.drawString("Ваше имя: " + name + "_", 2, 10, Graphics.TOP | Graphics.LEFT);
            // The keyboard image is centred horizontally and raised height/15 above the bottom
            // edge.
            int keyboardX = (width - keyboardImage.getWidth()) / 2;
            int keyboardY = height - keyboardImage.getHeight() - height / 15;
            graphics.drawImage(keyboardImage, keyboardX, keyboardY, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(0xff0000);
            // Cells are 11 by 12 pixels, so cursor 9 falls in column 2, row 1.
            int col = cursor % 7;
            int row = cursor / 7;
            graphics.drawRect(keyboardX - 1 + col * 11, keyboardY - 1 + row * 12, 11, 12);
            graphics.drawRect(keyboardX + col * 11, keyboardY + row * 12, 9, 10);
        }

    }

    public final void onAction(int key) {
        switch(key) {
            case BaseCanvas.KUP:
                // On the top row, up subtracts 7 and then adds it back, leaving the cursor where
                // it was.
                cursor -= 7;
                if(cursor < 0) {
                    cursor += 7;
                }
                break;
            case BaseCanvas.KLEFT:
                --cursor;
                if(cursor < 0) {
                    cursor += letterCount;
                }
                break;
            case BaseCanvas.KRIGHT:
                ++cursor;
                cursor %= letterCount;
                break;
            // Down wraps modulo letterCount, so from 24 it moves to 3 instead of stopping at the
            // bottom row.
            case BaseCanvas.KDOWN:
                cursor += 7;
                cursor %= letterCount;
                break;
            case BaseCanvas.KFIRE:
                if(cursor == letterCount - 1) {
                    if(name.length() == 0) {
                        name = "Anonym";
                    }

                    super.app.sendCommand(AppContext.SET_NAME);
                }

                if(cursor == letterCount - 2) {
                    int length = name.length();
                    if(length > 0) {
                        name = name.substring(0, length - 1);
                    }
                }

                // Only letter entries are appended. The del and ok indices are handled above and
                // never reach this branch.
                if(cursor < letterCount - 2) {
                    name = name + letters[cursor];
                }
        }

        dirty = true;
        System.gc();
    }
}
