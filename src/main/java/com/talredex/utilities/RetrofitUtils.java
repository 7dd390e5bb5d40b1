/*
 * Wraps a local file or a string as OkHttp request bodies for multipart requests. createFilePart
 * makes a form-data part that carries the file's own name and the given media type, and
 * createPartFromString makes a plain-text body.
 */
package com.talredex.utilities;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of multipart requests.
 */
public class RetrofitUtils {

    public static final String MEDIA_TYPE_IMAGE_PNG = "image/png";

    /**
     * The file at filePath as a form-data part named partName, with the file's own name.
     */
    public static MultipartBody.Part createFilePart(String partName, String filePath, String mediaType) {
        File file = new File(filePath);
        // The media type is parsed from a string such as MEDIA_TYPE_IMAGE_PNG. OkHttp reads the
        // file when the request is written, not when the body is created.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * A text part.
     */
    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
