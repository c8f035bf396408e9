/*
 * Converts between a ZIP blob of e-mail images and attachments and either in-memory attachments or
 * files on disk. buildAttachmentContainer reads each entry into memory and flags entries under the
 * image prefix as images. buildImagesAndAttachmentsFileContainer writes each entry below a target
 * directory, rejects entries that resolve outside it, and sorts the written files by prefix. zip
 * does the reverse, storing image files under "images/" and the other files under "attachments/".
 * Both readers rely on the same two prefix constants, so changing either one stops archives built
 * with the old prefix from being sorted.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.util.EmailAttachment;
import com.gallabex.util.FileHelper;
import com.gallabex.util.MimeTypeHelper;
import com.gallabex.util.StreamHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Contains some utilities to extract the e-mail attachments into a List of {@link EmailAttachment}
 */
public class EmailAttachmentContainerHelper {
    
    /**
     * Entry-name prefix marking images; zip writes it and both readers test it with startsWith.
     */
    static final String IMAGE_DIR = "images/";
    
    /**
     * Only the file-extracting reader tests this prefix; the in-memory reader treats every entry
     * without the image prefix as a non-image.
     */
    static final String ATTACHMENT_DIR = "attachments/";
    
    
    /**
     * Puts all the ZIP file entries of the email attachments blob property in an {@link AttachmentContainer}.
     * @param emailTemplate
     * @return never null
     * @throws Exception
     */
    public static AttachmentContainer buildAttachmentContainer(EmailTemplate emailTemplate) throws Exception {
        // A template without an attachment blob yields an empty container, which keeps the
        // never-null contract.
        byte[] attachments = emailTemplate.getAttachments();
        if (attachments != null) {
            return buildAttachmentContainer( attachments );
        }
        else {
            return new AttachmentContainer();
        }
    }
    
    
    private static AttachmentContainer buildAttachmentContainer(byte[] zipData) throws Exception {
        AttachmentContainer attachmentContainer = new AttachmentContainer();
        
        if (zipData != null) {
            // Attachments are stored in a zip archive.
            ZipInputStream zipInputStream = new ZipInputStream( new ByteArrayInputStream(zipData) );
            
            ZipEntry zipEntry;
            // getNextEntry positions the stream at that entry's content, and copy reads only until
            // that entry ends, so each pass handles exactly one file.
            while( (zipEntry = zipInputStream.getNextEntry()) != null ) {
                // zipInputStream now returns the content of a file inside the zip
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                StreamHelper.copy(zipInputStream, byteArrayOutputStream);
                byteArrayOutputStream.close();
                byte[] data = byteArrayOutputStream.toByteArray();
                
                String name = zipEntry.getName();
                // The directory is dropped only from the display name, so "images/logo.png"
                // becomes "logo.png". The MIME type and the image flag still use the full entry
                // name.
                String nameSansDir = FileHelper.getName(name);
                String mimeType = MimeTypeHelper.getMimeType(name);
                boolean isImage = name.startsWith(IMAGE_DIR);
                
                EmailAttachment emailAttachment = new EmailAttachment(data, nameSansDir, mimeType, isImage);
                attachmentContainer.addAttachment(emailAttachment);
            }
        }
        
        return attachmentContainer;
    }
    
    
    public static ImagesAndAttachmentsFileContainer buildImagesAndAttachmentsFileContainer(File dir, byte[] zipData) throws Exception {
        ImagesAndAttachmentsFileContainer imagesAndAttachmentsFileContainer = new ImagesAndAttachmentsFileContainer();
        
        if (zipData != null) {
            
            File imageDirFile = new File(dir, IMAGE_DIR);
            imageDirFile.mkdir();
            // deleteOnExit deletes in reverse order of registration, so files registered later are
            // removed before their now-empty directories.
            imageDirFile.deleteOnExit();
            
            File attachmentDirFile = new File(dir, ATTACHMENT_DIR);
            attachmentDirFile.mkdir();
            attachmentDirFile.deleteOnExit();
            
            
            // Attachments are stored in a zip archive.
            ZipInputStream zipInputStream = new ZipInputStream( new ByteArrayInputStream(zipData) );
            
            ZipEntry zipEntry;
            while( (zipEntry = zipInputStream.getNextEntry()) != null ) {
                // zipInputStream now returns the content of a file inside the zip
                String name = zipEntry.getName();
                File file = new File(dir + File.separator + name);
                // Canonicalization resolves ".." segments, so an entry such as "images/../../x"
                // fails this check before any file is opened.
                if ( !isInsideDir(dir, file) ) {
                    throw new IOException("Zip entry is outside of the target directory: " + name);
                }
                file.deleteOnExit();
                
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    StreamHelper.copy(zipInputStream, fos);
                }
                finally {
                    fos.close();
                }

                // Entries under neither prefix are still written to disk but are added to neither
                // list.
                if (name.startsWith(IMAGE_DIR)) {
                    imagesAndAttachmentsFileContainer.images.add(file);
                }
                else if (name.startsWith(ATTACHMENT_DIR)) {
                    imagesAndAttachmentsFileContainer.attachments.add(file);
                }
            }
        }
        
        return imagesAndAttachmentsFileContainer;
    }
    
    
    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Appending the separator stops a sibling directory from matching. For example, with a
        // base of "/tmp/dir/", the path "/tmp/dir2/a" is rejected.
        String basePath = new File(dir + File.separator).getCanonicalPath();
        if ( !basePath.endsWith(File.separator) ) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
    
    
    public static byte[] zip(
        List<File> images,
        List<File> attachments
    )
    throws Exception {
        byte[] zipData = null;
        
        // If both lists are null or empty, the method returns null rather than an empty archive.
        if (images != null && images.size() != 0 || attachments != null && attachments.size() != 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            
            ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
            
            if (images != null) {
                for (File file : images) {
                    // Only the base name is stored, so two files in one list with the same name
                    // produce a duplicate entry, which ZipOutputStream rejects with a
                    // ZipException.
                    ZipEntry zipEntry = new ZipEntry(IMAGE_DIR + file.getName());
                    zipOutputStream.putNextEntry(zipEntry);
                    zipOutputStream.write( FileHelper.readFile(file) );
                    zipOutputStream.closeEntry();
                }
            }
            
            if (attachments != null) {
                for (File file : attachments) {
                    ZipEntry zipEntry = new ZipEntry(ATTACHMENT_DIR + file.getName());
                    zipOutputStream.putNextEntry(zipEntry);
                    zipOutputStream.write( FileHelper.readFile(file) );
                    zipOutputStream.closeEntry();
                }
            }
            
            // Closing writes the archive's central directory. Reading the bytes before this would
            // give an incomplete ZIP.
            zipOutputStream.close();
            
            zipData = byteArrayOutputStream.toByteArray();
        }
        
        return zipData;
    }

}
