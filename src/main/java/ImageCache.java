/*
 * Keeps three parallel lists (names, resource paths and loaded images) in which index i of each
 * list refers to the same image. loadAll only registers names and paths. loadImage then appends
 * one image per call, so it must run once for each index in order for getImage to return the
 * matching image. Names that were never registered are read straight from /name.png on every
 * request.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private Vector names = new Vector();
    private Vector paths = new Vector();
    private Vector images = new Vector();

    public final void loadAll() {
        this.register("r0");
        this.register("r1");
        this.register("blt");

        int i;
        for(i = 0; i < 4; ++i) {
            // Numbered images live in subfolders, so b2 is registered with path b/2 and loads from
            // /b/2.png.
            this.registerWithPath("b" + i, "b/" + i);
        }

        for(i = 0; i < 9; ++i) {
            this.registerWithPath("h" + i, "h/" + i);
        }

        for(i = 0; i < 10; ++i) {
            this.registerWithPath("d" + i, "d/" + i);
        }

        for(i = 0; i < 3; ++i) {
            this.registerWithPath("bns" + i, "bns/" + i);
        }

    }

    public final int size() {
        return this.names.size();
    }

    private void register(String name) {
        this.names.addElement(name);
        this.paths.addElement(name);
    }

    private void registerWithPath(String name, String path) {
        this.names.addElement(name);
        this.paths.addElement(path);
    }

    /**
     * The image is appended rather than stored at index, so calls must go from 0 upward. A failed
     * load still appends null to keep the lists aligned.
     */
    public final void loadImage(int index) {
        String path = (String)this.paths.elementAt(index);
        Image image = null;

        try {
            image = Image.createImage("/" + path + ".png");
        } catch (IOException e) {
        }

        this.images.addElement(image);
    }

    private static Image loadImageLocal(String name) {
        Image image = null;

        try {
            image = Image.createImage("/" + name + ".png");
        } catch (IOException e) {
        }

        return image;
    }

    /**
     * Linear search by name. Unregistered names fall through to a fresh load each time, with no
     * caching.
     */
    public final Image getImage(String name) {
        for(int i = 0; i < this.size(); ++i) {
            if(name.equals(this.names.elementAt(i))) {
                return (Image)this.images.elementAt(i);
            }
        }

        return loadImageLocal(name);
    }
}
