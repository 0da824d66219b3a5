import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends Screen {
    public int finalScore;
    public String code;

    public GameOverScreen() {
        finalScore = 0;
        code = "";
    }
    public final void paintScreen(Graphics graphics) {
        if (dirty) {
            dirty = false;
            fillBackground(graphics);
            graphics.setColor(65535);
            graphics.drawString("Битва закончена!", 5, 10, 20);
            graphics.drawString("Счёт: " + finalScore, 5, 30, 20);
            graphics.drawString("Код: " + code, 5, 50, 20);
            graphics.drawString("Нажмите * для отправки!" + code, 5, 70, 20);
        }
    }

    public final void onAction(int key) {
        switch(key) {
            case 8:
                super.context.game.pressAction(3);
                break;
            case 42:
                app.sendCommand(26);
        }

        dirty = true;
        System.gc();
    }
}
