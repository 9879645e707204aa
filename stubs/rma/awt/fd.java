// Stand-in for the outside image helper: loads images from the class path (or a file) by path.
package rma.awt;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

public class fd
{
    /** Returns null when no resource or file has that path. */
    public static ImageIcon getImageIcon(String path)
    {
        if (path == null)
        {
            return null;
        }
        String name = path.replace('\\', '/');
        while (name.startsWith("/"))
        {
            name = name.substring(1);
        }
        URL url = fd.class.getClassLoader().getResource(name);
        if (url != null)
        {
            return new ImageIcon(url);
        }
        File file = new File(path);
        if (file.isFile())
        {
            return new ImageIcon(file.getPath());
        }
        return null;
    }

    public static Image loadURLImage(Component comp, String path)
    {
        ImageIcon icon = getImageIcon(path);
        return icon == null ? null : icon.getImage();
    }
}
