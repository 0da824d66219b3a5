/**
 * Moves one enemy toward a target by at most one pixel per axis every moveDelay updates. spawn
 * places it just outside the screen edge farther from the player and picks a random speed that
 * gets faster with the level. hit kills it when a shot lands within 10 pixels on both axes.
 */
public final class Enemy extends ContextHolder {
    public boolean alive = false;
    public int x;
    public int y;
    public int moveDelay = 8;
    public int frame = 0;
    public int tick = 0;

    /**
     * Each axis moves by -1, 0 or 1, so a diagonal step covers one pixel on both axes. frame flips
     * between 0 and 1 to alternate the two robot images.
     */
    private void stepToward(int targetX, int targetY) {
        int dx = 0;
        int dy = 0;
        if(targetX < x) {
            dx = -1;
        }

        if(targetX > x) {
            dx = 1;
        }

        if(targetY < y) {
            dy = -1;
        }

        if(targetY > y) {
            dy = 1;
        }

        x += dx;
        y += dy;
        frame ^= 1;
    }

    public final void update(int targetX, int targetY) {
        ++tick;
        // The enemy steps only once tick reaches moveDelay, so a delay of 3 gives one step every 3
        // updates.
        if(tick >= moveDelay) {
            tick = 0;
            stepToward(targetX, targetY);
        }
    }

    public final void spawn(int playerX, int playerY, int level) {
        int side = super.app.random.nextInt(0, 100);
        // Values above 49 put the enemy beyond the left or right edge, and the rest put it beyond
        // the top or bottom. The side chosen is always the half of the screen away from the
        // player.
        if(side > 49) {
            x = -8;
            if(playerX < super.app.width / 2) {
                x = super.app.width + 8;
            }

            y = super.app.random.nextInt(0, super.app.height);
        } else {
            y = -8;
            if(playerY < super.app.height / 2) {
                y = super.app.height + 8;
            }

            x = super.app.random.nextInt(0, super.app.width);
        }

        // Both bounds shrink as the level rises and never go below 1. For example, level 2 gives
        // bounds 5 and 9.
        int minDelay = 7 - level;
        if(minDelay < 1) {
            minDelay = 1;
        }

        int maxDelay = 10 - level / 2;
        if(maxDelay < 1) {
            maxDelay = 1;
        }

        moveDelay = super.app.random.nextInt(minDelay, maxDelay);
        tick = 0;
        alive = true;
    }

    public final void hit(int shotX, int shotY) {
        int dx = shotX - x;
        int dy = shotY - y;
        if(dx < 0) {
            dx = -dx;
        }

        if(dy < 0) {
            dy = -dy;
        }

        // The test is a square of less than 10 pixels on each axis, not a circle.
        if(dx < 10 && dy < 10) {
            alive = false;
        }

    }
}
