/*
 * Writes a collection of files and directories into one zip archive. zipFiles opens the output and
 * passes each top-level item to addToZip, which recurses into directories. Each entry is named by
 * its path below the item passed in, and file contents are copied in 1 MiB chunks. If any step
 * throws, the stream is closed and the partial archive is deleted before the exception is
 * rethrown.
 */
package com.jaltatro.groups.support;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    private static void addToZip(File file, ZipOutputStream zipOutputStream, String dir)
            throws IOException {
        // Top-level items get no prefix: zipping a directory "docs" that holds "a.txt" yields the
        // entry docs/a.txt where the separator is '/'.
        String entry = dir + (dir.trim().length() == 0 ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            // listFiles returns null on an I/O error, which stops the whole archive.
            if (files == null) {
                throw new IOException("Cannot list " + file);
            }

            for (File f : files) {
                addToZip(f, zipOutputStream, entry);
            }

            // Directories get no entry of their own, so an empty directory leaves nothing in the
            // archive.
            return;
        }
        byte buf[] = new byte[1048576];
        BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file), 1048576);
        try {
            zipOutputStream.putNextEntry(new ZipEntry(entry));

            int len;
            while ((len = origin.read(buf)) != -1) {
                zipOutputStream.write(buf, 0, len);
            }
        } finally {
            origin.close();
        }
        zipOutputStream.flush();
        zipOutputStream.closeEntry();
        return;
    }

    public static void zipFiles(Collection files, File dest) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(dest), 1048576));

        try {
            try {
                Iterator iterators = files.iterator();
                while (iterators.hasNext()) {
                    File file = (File) iterators.next();
                    addToZip(file, zipOutputStream, "");
                }
            } finally {
                zipOutputStream.close();
            }
        } catch (IOException e) {
            // 不留下不完整的压缩包
            dest.delete();
            throw e;
        }
    }
}
