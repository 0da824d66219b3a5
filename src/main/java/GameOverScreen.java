/*
 * Shows the final score and its letter code, redrawing only when the dirty flag is set. Fire
 * returns to the menu and star sends the GO_HIGH command.
 */
import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends Screen {
    public int finalScore;
    public String code;

    public GameOverScreen() {
        finalScore = 0;
        code = "";
    }
    public final void paintScreen(Graphics graphics) {
        // The static text is painted once per key press instead of every frame, because onAction
        // sets dirty again.
        if (dirty) {
            dirty = false;
            fillBackground(graphics);
            graphics.setColor(0x00ffff);
            graphics.drawString("Битва закончена!", 5, 10, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("Счёт: " + finalScore, 5, 30, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("Код: " + code, 5, 50, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("Нажмите * для отправки!" + code, 5, 70, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void onAction(int key) {
        switch(key) {
            case BaseCanvas.KFIRE:
                super.app.game.pressAction(AppContext.BACK_TO_MENU);
                break;
            case BaseCanvas.KSTAR:
                app.sendCommand(AppContext.GO_HIGH);
        }

        // Every key, including unhandled ones, marks the screen for a redraw.
        dirty = true;
        System.gc();
    }
}
