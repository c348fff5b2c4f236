/*
 * Stand-in for xUtils' RequestParams (xUtils is not served on Maven Central): the form fields of a
 * POST sent as multipart/form-data by the small HttpURLConnection client in
 * com.lidroid.xutils.HttpUtils. A File value becomes a file part.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /**
     * Name and value pairs in the order added; a value is a String or a File.
     */
    final List<Object[]> bodyParams = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
    }

    public List<Object[]> getBodyParams() {
        return bodyParams;
    }
}
