/*
 * Static helpers for attachments. They turn a picked URI string into a local path and an
 * Attachment record, classify extensions for icons and type checks, and map extensions to MIME
 * types for uploads. They also open files through FileProvider view intents, split names and
 * extensions, and rotate photos by their EXIF orientation before saving. The extension helpers
 * disagree on the dot. getFileExtension and getExtension strip it, getExtensionWithDot and
 * getSuffixFrom keep it, the is*Extension checks expect the dotted form (some also accept bare),
 * and getMimeType expects bare lower case.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.exifinterface.media.ExifInterface;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;

import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {

    /**
     * pathUri keeps the original string as a Uri. localPath may equal that string or be null, per
     * resolveLocalPath, and the upload flag starts at 0.
     */
    public static Attachment createAttachment(String choosePath, Context context){
        Attachment attachment = new Attachment();
        String localPath = resolveLocalPath(context, choosePath);
        attachment.setPathUri(Uri.parse(choosePath));
        attachment.setLocalPath(localPath);
        attachment.setIsUploaded(0);
        return attachment;
    }



    public static String resolveLocalPath(final Context context, final String chooseFilePath) {
        String path = null;
        try {
            final Uri uri = Uri.parse(chooseFilePath);

            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else {
                path = ContentUriUtils.INSTANCE.getFilePath(context, uri);
            }

            if (path != null) return path;

            return chooseFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getFileIconRes(String extension) {
        // Kept only when the extension matched nothing earlier and is contained in ".m4a" or
        // ".mp4".
        int icon = R.drawable.ic_attachment_audio;

        // Each test asks whether the literal contains the argument, so "pdf" and ".pdf" both
        // match. Tests run in order and the first hit wins; for example, "xls" fails the txt test
        // and hits ".xlsx". Matching is case-sensitive, so "PDF" reaches the last test and gets
        // ic_unknown_file.
        if (".txt".contains(extension))
            icon = R.drawable.ic_txt;
        else if (".xlsx".contains(extension) || ".xls".contains(extension))
            icon = R.drawable.ic_excel;
        else if (".ppt".contains(extension) || ".pptx".contains(extension))
            icon = R.drawable.ic_ppt;
        else if (".doc".contains(extension) || ".docx".contains(extension))
            icon = R.drawable.ic_word;
        else if (".pdf".contains(extension))
            icon = R.drawable.ic_pdf;
        else if (".zip".contains(extension))
            icon = R.drawable.ic_zip;
        else if (".jpg".contains(extension) || ".jpeg".contains(extension) || ".png".contains(extension))
            icon = R.drawable.ic_image_orange;
        else if (!".m4a".contains(extension) && !".mp4".contains(extension))
            icon = R.drawable.ic_unknown_file;

        return icon;
    }

    /**
     * The switch on a String is case-sensitive and expects no dot. "pdf" gives application/pdf,
     * while "PDF" or ".pdf" falls to the default, and a null extension throws
     * NullPointerException.
     */
    public static String getMimeType(String extension) {

        // Default for any extension not listed below.
        String filetype = "application/octet-stream";

        switch (extension) {
            case "jardiff":
                filetype = "application/x-java-archive-diff";
                break;

            case "kar":
            case "midi":
            case "mid":
                filetype = "audio/midi";
                break;

            case "ps":
            case "eps":
            case "ai":
                filetype = "application/postscript";
                break;

            case "eot":
                filetype = "application/vnd.ms-fontobject";
                break;

            case "wmlc":
                filetype = "application/vnd.wap.wmlc";
                break;

            case "kml":
                filetype = "application/vnd.google-earth.kml+xml";
                break;

            case "kmz":
                filetype = "application/vnd.google-earth.kmz";
                break;

            case "7z":
                filetype = "application/x-7z-compressed";
                break;

            case "cco":
                filetype = "application/x-cocoa";
                break;

            case "jnlp":
                filetype = "application/x-java-jnlp-file";
                break;

            case "run":
                filetype = "application/x-makeself";
                break;

            case "pl":
            case "pm":
                filetype = "application/x-perl";
                break;

            case "tcl":
            case "tk":
                filetype = "application/x-tcl";
                break;

            case "crt":
            case "der":
            case "pem":
                filetype = "application/x-x509-ca-cert";
                break;

            case "xpi":
                filetype = "application/x-xpinstall";
                break;

            case "xhtml":
                filetype = "application/xhtml+xml";
                break;

            case "xspf":
                filetype = "application/xspf+xml";
                break;

            case "zip":
                filetype = "application/zip";
                break;

            case "doc":
                filetype = "application/msword";
                break;

            case "xls":
                filetype = "application/vnd.ms-excel";
                break;

            case "ppt":
                filetype = "application/vnd.ms-powerpoint";
                break;

            case "3gpp":
            case "3gp":
                filetype = "video/3gpp";
                break;

            case "avi":
                filetype = "video/x-msvideo";
                break;

            case "mpeg":
            case "mpg":
                filetype = "video/mpeg";
                break;

            case "ts":
                filetype = "video/mp2t";
                break;

            case "mov":
                filetype = "video/quicktime";
                break;

            case "asf":
            case "asx":
                filetype = "video/x-ms-asf";
                break;

            case "flv":
                filetype = "video/x-flv";
                break;

            case "mng":
                filetype = "video/x-mng";
                break;

            case "wmv":
                filetype = "video/x-ms-wmv";
                break;

            case "mp4":
                filetype = "video/mp4";
                break;

            case "m4v":
                filetype = "video/x-m4v";
                break;

            case "m3u8":
                filetype = "application/vnd.apple.mpegurl";
                break;

            case "webm":
                filetype = "video/webm";
                break;

            case "txt":
                filetype = "text/plain";
                break;

            case "atom":
                filetype = "application/atom+xml";
                break;

            case "jad":
                filetype = "text/vnd.sun.j2me.app-descriptor";
                break;

            case "wml":
                filetype = "text/vnd.wap.wml";
                break;

            case "htc":
                filetype = "text/x-component";
                break;

            case "css":
                filetype = "text/css";
                break;

            case "htm":
            case "shtml":
            case "html":
                filetype = "text/html";
                break;

            case "js":
                filetype = "application/javascript";
                break;

            case "mml":
                filetype = "text/mathml";
                break;

            case "rss":
                filetype = "application/rss+xml";
                break;

            case "xml":
                filetype = "text/xml";
                break;

            case "jng":
                filetype = "image/x-jng";
                break;

            case "tiff":
            case "tif":
                filetype = "image/tiff";
                break;

            case "wbmp":
                filetype = "image/vnd.wap.wbmp";
                break;

            case "png":
                filetype = "image/png";
                break;

            case "webp":
                filetype = "image/webp";
                break;

            case "svg":
            case "svgz":
                filetype = "image/svg+xml";
                break;

            case "bmp":
                filetype = "image/x-ms-bmp";
                break;

            case "ico":
                filetype = "image/x-icon";
                break;

            case "woff":
                filetype = "application/font-woff";
                break;

            case "ogg":
                filetype = "audio/ogg";
                break;

            case "mp3":
                filetype = "audio/mpeg";
                break;

            case "ra":
                filetype = "audio/x-realaudio";
                break;

            case "m4a":
                filetype = "audio/x-m4a";
                break;

            case "swf":
                filetype = "application/x-shockwave-flash";
                break;

            case "hqx":
                filetype = "application/mac-binhex40";
                break;

            case "jar":
                filetype = "application/java-archive";
                break;

            case "war":
                filetype = "application/java-archive";
                break;

            case "ear":
                filetype = "application/java-archive";
                break;

            case "rpm":
                filetype = "application/x-redhat-package-manager";
                break;

            case "pdb":
            case "prc":
                filetype = "application/x-pilot";
                break;

            case "rtf":
                filetype = "application/rtf";
                break;

            case "sea":
                filetype = "application/x-sea";
                break;

            case "sit":
                filetype = "application/x-stuffit";
                break;

            case "pdf":
                filetype = "application/pdf";
                break;

            case "gif":
                filetype = "image/gif";
                break;

            case "jpeg":
            case "jpg":
                filetype = "image/jpeg";
                break;

            case "json":
                filetype = "application/json";
                break;

            case "rar":
                filetype = "application/x-rar-compressed";
                break;

            case "docx":
                filetype = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;

            case "xlsx":
                filetype = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;

            case "pptx":
                filetype = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;

        }
        return filetype;
    }

    /**
     * ".PNG" passes through equalsIgnoreCase and bare "png" passes through contains, but "PNG"
     * fails both.
     */
    public static boolean isImageExtension(String extension) {
        return extension.equalsIgnoreCase(".jpg") ||
                extension.equalsIgnoreCase(".jpeg") ||
                extension.equalsIgnoreCase(".png") ||
                ".jpg".contains(extension) ||
                ".jpeg".contains(extension) ||
                ".png".contains(extension);
    }

    public static boolean isPdfExtension(String extension) {
        return extension.equalsIgnoreCase(".pdf");
    }

    /**
     * Both sides of each pair test the same thing, so only dotted forms match, in any case. Bare
     * "m4a" returns false, unlike in isImageExtension.
     */
    public static boolean isAudioExtension(String extension) {
        return extension.equalsIgnoreCase(".m4a") || ".m4a".equalsIgnoreCase(extension) ||
                extension.equalsIgnoreCase(".mp4") || ".mp4".equalsIgnoreCase(extension);
    }

    /**
     * Only dotted forms, in any case, match. ".pdf" is both a document here and true for
     * isPdfExtension.
     */
    public static boolean isDocumentExtension(String extension) {
        return extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx") ||
                extension.equalsIgnoreCase(".ppt") || extension.equalsIgnoreCase(".pptx") ||
                extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx") ||
                extension.equalsIgnoreCase(".pdf") || extension.equalsIgnoreCase(".txt");
    }

    public static boolean isValidFileSize(File singleFile) {
        // Integer division gives whole KiB, and the range is 2 through 39999 KiB. 2047 bytes gives
        // 1 and is rejected, while 2048 bytes gives 2 and is accepted.
        long size = (singleFile.length() / 1024);
        return size > 1 && size < 40000;
    }

    public static boolean isGifExtension(String extension) {
        // Accepts ".gif" in any case, or a bare lowercase "gif".
        return extension.equalsIgnoreCase(".gif") || ".gif".contains(extension);
    }

    /**
     * This would loop through all the attachments and return the uris of those with a local path
     */
    public static ArrayList<Uri> getAttachmentUris(ArrayList<Attachment> attachments) {
        ArrayList<Uri> pathsToUpload = new ArrayList<>();
        for (Attachment attachment : attachments) {
            // Attachments with a null or empty local path are skipped. The value collected is
            // pathUri, not the local path.
            if (attachment.getLocalPath() != null && !attachment.getLocalPath().isEmpty()) {
                pathsToUpload.add(attachment.getPathUri());
            }
        }
        return pathsToUpload;
    }

    public static void openFile(Context context, File file) {
        // The authority comes from a string resource. FileProvider.getUriForFile throws
        // IllegalArgumentException for a file outside the paths configured for that provider.
        Uri fileUri = FileProvider.getUriForFile(context, context.getString(R.string.valmera_provider_authority), file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setDataAndType is used because setData alone clears the type and setType alone clears
        // the data. The MIME type is whatever the content resolver reports for the provider URI.
        intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));

        // Checking for a handler first avoids ActivityNotFoundException from startActivity. When
        // none exists, the user gets a toast.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.no_app_found_to_open_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same intent as openFile, but it returns null instead of showing a toast when no app can
     * handle it.
     */
    public static Intent createViewIntent(Context context, File file) {
        Uri fileUri = FileProvider.getUriForFile(context, context.getString(R.string.valmera_provider_authority), file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        } else {
            return null;
        }
    }

    /**
     * "photo.JPG" gives "JPG" with case kept, so getMimeType returns octet-stream for it.
     * "archive" gives "" and ".hidden" gives "hidden".
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int lastPos = name.lastIndexOf(".");
        if (lastPos == -1) {
            return "";
        } else {
            return name.substring(lastPos).replace(".", "");
        }
    }

    /**
     * Same result as getFileExtension, but from a name string, and it returns "" for null.
     */
    public static String getExtension(String name) {
        if (name == null) return "";

        int lastPos = name.lastIndexOf(".");
        if (lastPos == -1)
            return "";
        else
            return name.substring(lastPos).replace(".", "");
    }

    //including dot
    public static String getExtensionWithDot(String name) {
        // "a.tar.gz" gives ".gz". Null or a name without a dot gives "".
        if (name == null) return "";

        int lastPos = name.lastIndexOf(".");
        if (lastPos == -1)
            return "";
        else
            return name.substring(lastPos);
    }

    /**
     * "dir/sub/report.pdf" gives "report.pdf". Input without a slash comes back unchanged, and a
     * trailing slash gives "".
     */
    public static String getFileName(String filePath) {
        String fileName = filePath;
        int lastPos = filePath.lastIndexOf("/");
        if (lastPos != -1 && lastPos < filePath.length()) {
            fileName = fileName.substring(lastPos + 1);
        }
        return fileName;
    }

    public static String getSuffixFrom(String url) {
        // A url with no dot gives an empty string.
        int dot = url.lastIndexOf(".");
        // ".../photo.png" gives ".png", keeping the dot, unlike getExtension.
        return dot < 0 ? "" : url.substring(dot);
    }

    /**
     * Only the last extension is removed, so "a.tar.gz" gives "a.tar". A name without a dot is
     * returned as is.
     */
    public static String removeExtension(String fileName) {
        int lastPos = fileName.lastIndexOf(".");
        if (lastPos == -1) {
            return fileName;
        } else {
            return fileName.substring(0, lastPos);
        }
    }

    /**
     * Orientation is read from the file at photoPath, not from bm, so bm should be that file's
     * pixels. A missing tag reads as 0 and leaves bm unrotated. The ExifInterface IOException
     * propagates. Returns null when saving yields no Uri.
     */
    public static String correctOrientationAndSave(Context context, Bitmap bm, String photoPath) throws IOException {
        ExifInterface exif = new ExifInterface(photoPath);
        int orientation = exif.getAttributeInt("Orientation", 0);
        // EXIF orientation values: 6 = rotated 90, 3 = rotated 180, 8 = rotated 270 degrees
        switch (orientation) {
            case 6:
                bm = rotateBitmap(bm, 90);
                break;
            case 3:
                bm = rotateBitmap(bm, 180);
                break;
            case 8:
                bm = rotateBitmap(bm, 270);
                break;
            default:
                break;
        }

        // The saved image's Uri is resolved back to a local path through resolveLocalPath below.
        Uri saved = ImageSaver.INSTANCE.saveBitmap(context, bm);

        if (saved != null)
            return resolveLocalPath(context, saved.toString());

        return null;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, final float angle) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap fits the output to the rotated bounds, so 90 or 270 degrees swaps the
        // sides; for example, 4000x3000 becomes 3000x4000. The true flag enables filtering, and a
        // new bitmap is returned.
        Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmRotated;
    }
}
