// Stand-in for the outside file filter: accepts folders and files with one of the extensions.
package rma.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class yd extends FileFilter
{
    protected String[] _extensions;
    protected String _description;

    public yd(String extension, String description)
    {
        this(new String[] {extension}, description);
    }

    public yd(String[] extensions, String description)
    {
        _extensions = extensions;
        _description = description;
    }

    public boolean accept(File f)
    {
        if (f.isDirectory())
        {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (String ext : _extensions)
        {
            if (ext != null && name.endsWith("." + ext.toLowerCase()))
            {
                return true;
            }
        }
        return false;
    }

    public String getDescription()
    {
        return _description;
    }
}
