// Stands in for the host upgrade framework's file copy utility.
package oracle.ias.upgrade.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.ias.upgrade.exception.CopyFileException;

/**
 * Copies a file to dest (into the folder dest when intoFolder is true), or the files of a folder
 * and its sub-folders into the folder dest. A non-null filter keeps only names ending in
 * "." + filter. Missing destination folders are made.
 */
public class CopyFile
{
    public void copyFile(String src, String dest, String filter, boolean intoFolder)
        throws CopyFileException
    {
        copy(src, dest, filter, intoFolder, true);
    }

    /**
     * Same as copyFile, but files that already exist at the destination are left alone.
     */
    public void copyFileNotOverwrite(String src, String dest, String filter, boolean intoFolder)
        throws CopyFileException
    {
        copy(src, dest, filter, intoFolder, false);
    }

    private void copy(String src, String dest, String filter, boolean intoFolder, boolean overwrite)
        throws CopyFileException
    {
        File source = new File(src);
        if (!source.exists())
        {
            throw new CopyFileException("Cannot copy " + src + ": it does not exist");
        }
        try
        {
            if (source.isDirectory())
            {
                copyFolder(source, new File(dest), filter, overwrite);
            }
            else
            {
                copyOne(source, intoFolder ? new File(dest, source.getName()) : new File(dest), overwrite);
            }
        }
        catch (IOException e)
        {
            throw new CopyFileException("Cannot copy " + src + ": " + e);
        }
    }

    private void copyFolder(File folder, File dest, String filter, boolean overwrite) throws IOException
    {
        File[] files = folder.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];
            if (file.isDirectory())
            {
                copyFolder(file, new File(dest, file.getName()), filter, overwrite);
            }
            else if (filter == null || file.getName().endsWith("." + filter))
            {
                copyOne(file, new File(dest, file.getName()), overwrite);
            }
        }
    }

    private void copyOne(File from, File to, boolean overwrite) throws IOException
    {
        if (!overwrite && to.exists())
        {
            return;
        }
        to.getAbsoluteFile().getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
