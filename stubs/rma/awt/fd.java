// Stand-in for the outside image helper: loads images from the class path by path.
package rma.awt;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class fd
{
    /** Returns null when no resource has that path. */
    public static ImageIcon getImageIcon(String path)
    {
        URL url = fd.class.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    public static Image loadURLImage(Component comp, String path)
    {
        ImageIcon icon = getImageIcon(path);
        return icon == null ? null : icon.getImage();
    }
}
