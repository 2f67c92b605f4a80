package velox.gui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class IconHelper {

    /**
     * Reads the image at a class-path location (no leading slash). The icons are drawn for the light
     * theme; with isBlack the colors are inverted for the dark theme, keeping the alpha.
     *
     * @throws IOException if there is no image at that location or it cannot be read
     */
    public static Image loadHighDpiImageBw(String path, boolean isBlack) throws IOException {
        // A class loader lookup takes no leading slash, unlike Class.getResource.
        URL url = IconHelper.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new IOException("No image at " + path);
        }
        BufferedImage image = ImageIO.read(url);
        // ImageIO.read returns null when no installed reader knows the format.
        if (image == null) {
            throw new IOException("Unknown image format: " + path);
        }
        if (!isBlack) {
            return image;
        }
        // ARGB so the source alpha survives. For example, 0x80FF0000 becomes 0x8000FFFF.
        BufferedImage inverted = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Flips the red, green and blue bytes; the alpha byte stays.
                inverted.setRGB(x, y, image.getRGB(x, y) ^ 0x00FFFFFF);
            }
        }
        return inverted;
    }
}
