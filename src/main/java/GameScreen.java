/*
 * Runs one round of the game using fixed pools of 20 robots, 25 shots and 20 explosions that are
 * reused through their alive or active flags. tick moves the player, steps the robots, and checks
 * for contact with the player. It then moves the shots and checks them against the robots, and
 * finally handles timed spawning and automatic fire. onAction and onRelease only set the movement
 * axes and fire, and tick applies them. On contact the player dies, and deathTimer counts down to
 * build the code and send END. paintScreen draws the pools' current state in layers.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends Screen {
    /**
     * Spawn methods reuse the first entry whose flag is clear, so the array sizes cap how many
     * robots, shots and explosions can exist at once.
     */
    private Enemy[] robots;
    private Mover[] shots;
    private Image floorImage;
    private Image scoreImage;
    private Image bulletImage;
    private int scoreX;
    private int scoreY;

    /**
     * The nine player images are indexed by (lastMoveX + 1) + (lastMoveY + 1) * 3. Standing still
     * before any move gives index 4, and moving up-left gives index 0.
     */
    private Image[] playerFrames;
    private Image[] robotFrames;
    private int playerX;
    private int playerY;
    private int moveX;
    private int moveY;
    /**
     * These hold the last nonzero direction, so the sprite and new shots keep facing that way
     * after the keys are released.
     */
    private int lastMoveX;
    private int lastMoveY;
    private int animToggle;

    private ExplosionEffect[] explosions;
    public int score;
    /**
     * Zero while the player is alive. Contact sets it to 50, and it drops by one per tick until
     * the round ends.
     */
    public int deathTimer;
    public String code;
    private Image[] digits;
    private Image[] bonuses;

    /**
     * Every image is loaded and every pooled object is allocated here, so spawning during play
     * only reuses existing entries.
     */
    public GameScreen() {
        playerFrames = new Image[9];
        robotFrames = new Image[2];
        robots = new Enemy[20];
        shots = new Mover[25];
        explosions = new ExplosionEffect[20];
        digits = new Image[10];
        bonuses = new Image[3];
        floorImage = super.app.resources.getImage("flr");
        scoreImage = super.app.resources.getImage("sct");
        bulletImage = super.app.resources.getImage("blt");
        animToggle = 0;
        score = 0;
        deathTimer = 0;
        code = "";
        robotFrames[0] = super.app.resources.getImage("r0");
        robotFrames[1] = super.app.resources.getImage("r1");
        for(int i = 0; i < 9; i++) {
            playerFrames[i] = super.app.resources.getImage("h" + i);
        }

        for(int i = 0; i < 10; i++) {
            digits[i] = super.app.resources.getImage("d" + i);
        }

        for(int i = 0; i < 3; i++) {
            bonuses[i] = super.app.resources.getImage("bns" + i);
        }

        for(int i = 0; i < 20; i++) {
            robots[i] = new Enemy();
        }

        for(int i = 0; i < 25; i++) {
            shots[i] = new Mover();
        }

        for(int i = 0; i < 20; i++) {
            explosions[i] = new ExplosionEffect();
        }

    }

    /**
     * Centres the player and clears every pool flag. The pooled objects themselves are kept.
     */
    public final void reset() {
        super.reset();
        scoreX = 0;
        scoreY = 10;
        playerX = super.width / 2;
        playerY = super.height / 2;
        moveY = 0;
        moveX = 0;
        score = 0;
        deathTimer = 0;

        for (int i = 0; i < 20; i++) {
            robots[i].alive = false;
        }

        for (int i = 0; i < 25; i++) {
            shots[i].active = false;
        }

        for (int i = 0; i < 20; i++) {
            explosions[i].active = false;
        }

    }
    /**
     * Draws exactly digitCount digits from right to left, 6 pixels apart, padded with zeros. For
     * example, 42 with 6 digits shows 000042. Higher digits are dropped, and negative values draw
     * nothing.
     */
    private void drawNumber(Graphics graphics, int x, int y, int value, int digitCount) {
        int rest = value;
        if (value >= 0) {
            for(int i = 0; i < digitCount; i++) {
                graphics.drawImage(digits[rest % 10], x + digitCount * 6 - (i + 1) * 6, y, Graphics.TOP | Graphics.LEFT);
                rest /= 10;
            }

        }
    }
    /**
     * The panel sits 3 pixels above the bottom-left corner, and the digits start 7 pixels right
     * and 3 pixels down inside it.
     */
    private void drawScore(Graphics graphics) {
        scoreX = 3;
        scoreY = super.height - scoreImage.getHeight() - 3;
        graphics.drawImage(scoreImage, scoreX, scoreY, Graphics.TOP | Graphics.LEFT);
        drawNumber(graphics, scoreX + 7, scoreY + 3, score, 6);
    }

    /**
     * One icon is shown for each threshold passed (100, 500 and 1000), drawn from the right edge
     * leftward with 4-pixel gaps. A score of 600 shows two icons.
     */
    private void drawBonusIcons(Graphics graphics) {
        int iconWidth = bonuses[0].getWidth();
        int iconHeight = bonuses[0].getHeight();
        int screenWidth = super.app.width;
        int screenHeight = super.app.height;
        int count = 0;
        if (score > 100) {
            ++count;
        }

        if (score > 500) {
            ++count;
        }

        if (score > 1000) {
            ++count;
        }

        if (count > 3) {
            count = 3;
        }

        for(int i = 0; i < count; ++i) {
            graphics.drawImage(bonuses[i], screenWidth - iconWidth - 2 - (iconWidth + 4) * i, screenHeight - iconHeight - 2, Graphics.TOP | Graphics.LEFT);
        }

    }

    private void drawBackground(Graphics graphics) {
        int tileWidth = floorImage.getWidth();
        int tileHeight = floorImage.getHeight();
        int screenWidth = super.app.width;
        int screenHeight = super.app.height;

        // Tiling starts 8 pixels above and left of the origin. The two extra rows and columns
        // cover the right and bottom edges despite that offset.
        for(int col = 0; col < screenWidth / tileWidth + 2; col++) {
            for(int row = 0; row < screenHeight / tileHeight + 2; row++) {
                graphics.drawImage(floorImage, col * tileWidth - 8, row * tileHeight - 8, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Layers are drawn back to front: floor, score, bonus icons, robots, the player while alive,
     * shots, then explosions on top.
     */
    public final void paintScreen(Graphics graphics) {
        drawBackground(graphics);
        drawScore(graphics);
        drawBonusIcons(graphics);

        for(int i = 0; i < 20; i++) {
            if(robots[i].alive) {
                Image robotImage = robotFrames[robots[i].frame];
                // Sprites are centred on their x and y by subtracting half the image size.
                graphics.drawImage(robotImage, robots[i].x - robotImage.getWidth() / 2, robots[i].y - robotImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            }
        }

        if(deathTimer == 0) {
            Image playerImage = playerFrames[lastMoveX + 1 + (lastMoveY + 1) * 3];
            graphics.drawImage(playerImage, playerX - playerImage.getWidth() / 2, playerY - playerImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }

        for(int i = 0; i < 25; i++) {
            if(shots[i].active) {
                graphics.drawImage(bulletImage, shots[i].x - 2, shots[i].y - 2, Graphics.TOP | Graphics.LEFT);
            }
        }

        for(int i = 0; i < 20; i++) {
            if(explosions[i].active) {
                explosions[i].draw(graphics);
            }
        }

    }

    private void spawnRobot() {
        // The level rises by one for every 500 points, which gives new robots shorter move delays.
        // Nothing spawns while all 20 robots are alive.
        int level = score / 500;

        for(int i = 0; i < 20; i++) {
            if(!robots[i].alive) {
                robots[i].spawn(playerX, playerY, level);
                return;
            }
        }

    }

    /**
     * If all 25 slots are active, the shot is simply dropped.
     */
    private void spawnShot(int x, int y, int dx, int dy) {
        for(int i = 0; i < 25; i++) {
            if(!shots[i].active) {
                shots[i].setMotion(x, y, dx, dy);
                return;
            }
        }

    }
    /**
     * Fires eight shots in the four straight and four diagonal directions. Diagonals move 2 per
     * axis, about 2.8 pixels per tick, close to the straight speed of 3.
     */
    private void spawnBurst(int x, int y) {
        spawnShot(x, y, 0, 3);
        spawnShot(x, y, 0, -3);
        spawnShot(x, y, 3, 0);
        spawnShot(x, y, -3, 0);
        spawnShot(x, y, 2, -2);
        spawnShot(x, y, 2, 2);
        spawnShot(x, y, -2, 2);
        spawnShot(x, y, -2, -2);
    }

    private void spawnExplosion(int x, int y) {
        for(int i = 0; i < 20; i++) {
            if(!explosions[i].active) {
                explosions[i].show(x, y);
                return;
            }
        }
    }

    // Encodes the score as a string of letters, one per decimal digit
    private void buildCode() {
        String[] letters = {"Z", "L", "S", "K", "D", "E", "O", "P", "B", "R"};
        // For a score of 7 the value is 7 + 700 = 707 before the XOR mask is applied.
        int value = score % 100 + score * 100;
        value ^= 0x55aa55;
        String result = "";

        // The digits are read least significant first and prepended, so the letters come out most
        // significant first. A value of zero gives an empty code.
        for(int rest = value; rest > 0; rest /= 10) {
            result = letters[rest % 10] + result;
        }

        code = result;
    }
    /**
     * Steps run in a fixed order: death countdown, player and robot movement, shots against
     * robots, explosions, then spawning and automatic fire.
     */
    public final void tick() {
        super.tick();
        if(deathTimer > 0) {
            --deathTimer;
        }
        // The code is built one tick before END is sent, so it is already set when that command
        // goes out.
        if(deathTimer == 2) {
            buildCode();
        }
        if(deathTimer == 1) {
            super.app.sendCommand(AppContext.END);
        }

        // Player movement and robot contact run only while the player is alive. Shots, explosions
        // and spawning keep running during the countdown.
        if(deathTimer == 0) {
            playerX += moveX * 2;
            playerY += moveY * 2;
            if(playerX < 0) {
                playerX = 0;
            }

            // The clamp applies to the player's centre, so up to half the sprite can leave the
            // screen.
            if(playerX > super.width) {
                playerX = super.width;
            }

            if(playerY < 0) {
                playerY = 0;
            }

            if(playerY > super.height) {
                playerY = super.height;
            }

            if(moveX != 0 || moveY != 0) {
                animToggle ^= 1;
            }

            if(moveX != 0 || moveY != 0) {
                lastMoveX = moveX;
                lastMoveY = moveY;
            }

            for(int i = 0; i < 20; ++i) {
                if(robots[i].alive) {
                    robots[i].update(playerX, playerY);
                    int dx = robots[i].x - playerX;
                    if(dx < 0) {
                        dx = -dx;
                    }

                    int dy = robots[i].y - playerY;
                    if(dy < 0) {
                        dy = -dy;
                    }

                    // Contact means less than 15 pixels on both axes. Starting the countdown also
                    // drops an explosion and an eight-shot burst at the player's position.
                    if(dx < 15 && dy < 15) {
                        deathTimer = 50;
                        spawnExplosion(playerX, playerY);
                        spawnBurst(playerX, playerY);
                    }
                }
            }
        }

        for(int shot = 0; shot < 25; shot++) {
            if(shots[shot].active) {
                shots[shot].update();

                for(int robot = 0; robot < 20; robot++) {
                    if(robots[robot].alive) {
                        robots[robot].hit(shots[shot].x, shots[shot].y);
                        if(!robots[robot].alive) {
                            shots[shot].active = false;
                            spawnExplosion(robots[robot].x, robots[robot].y);
                            // Slower robots are worth less. A moveDelay of 3 gives 9 points,
                            // multiplied by 1 plus the thousands already scored, so at 2300 points
                            // that kill adds 27.
                            int points = 12 - robots[robot].moveDelay;
                            score += points * (1 + score / 1000);
                        }
                    }
                }
            }
        }

        for(int i = 0; i < 20; i++) {
            if(explosions[i].active) {
                explosions[i].tick();
            }
        }

        // At low scores robots appear every 30 - score/10 ticks, so every 20 ticks at 100 points,
        // with a floor of 5. Above 500, 1000 and 5000 points the interval is forced to 5, 3 and 2.
        int spawnInterval = 30 - score / 10;
        if(spawnInterval < 5) {
            spawnInterval = 5;
        }

        if(score > 500) {
            spawnInterval = 5;
        }

        if(score > 1000) {
            spawnInterval = 3;
        }

        if(score > 5000) {
            spawnInterval = 2;
        }

        if(ticks % spawnInterval == 0) {
            spawnRobot();
        }

        // Past 100 points the player fires automatically every 8 ticks, and past 1000 also every 4
        // ticks. Past 500 points a burst surrounds the player every 100 ticks.
        if(score > 100 && ticks % 8 == 0) {
            fire();
        }

        if(score > 500 && ticks % 100 == 0) {
            spawnBurst(playerX, playerY);
        }

        if(score > 1000 && ticks % 4 == 0) {
            fire();
        }

    }

    /**
     * Shots start 8 pixels ahead in the last movement direction and travel 3 pixels per tick.
     * Nothing fires during the death countdown.
     */
    private void fire() {
        if(deathTimer == 0) {
            spawnShot(playerX + lastMoveX * 8, playerY + lastMoveY * 8, lastMoveX * 3, lastMoveY * 3);
            return;
        }
    }

    /**
     * Each direction key sets only its own axis, so holding two keys moves diagonally.
     */
    public final void onAction(int key) {
        switch(key) {
            case BaseCanvas.KUP:
                moveY = -1;
                return;
            case BaseCanvas.KLEFT:
                moveX = -1;
                return;
            case BaseCanvas.KRIGHT:
                moveX = 1;
                return;
            case BaseCanvas.KDOWN:
                moveY = 1;
                return;
            case BaseCanvas.KFIRE:
                fire();
                return;
            case BaseCanvas.KPOUND:
                return;
            case BaseCanvas.KSTAR:
                return;
            default:
                return;
        }
    }

    /**
     * Releasing either key of an axis zeroes that axis, even if the opposite key is still held.
     */
    public final void onRelease(int key) {
        switch(key) {
            case BaseCanvas.KUP:
                moveY = 0;
                return;
            case BaseCanvas.KLEFT:
                moveX = 0;
                return;
            case BaseCanvas.KRIGHT:
                moveX = 0;
                return;
            case BaseCanvas.KDOWN:
                moveY = 0;
                return;
            case BaseCanvas.KPOUND:
                return;
            case BaseCanvas.KSTAR:
                return;
            default:
                return;
        }


    }
}
