package org.jy.driving.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/**
 * Volley request sent as multipart/form-data (text fields, then files), its reply parsed by Gson
 * into the given class like GsonRequest.
 */
public class MultipartRequest<T> extends Request<T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson mGson = new Gson();
    private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final MultipartRequestParams mParams;
    private final Class<T> mClass;
    private final Response.Listener<T> mListener;

    public MultipartRequest(int method, String url, MultipartRequestParams params, Class<T> clazz,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mClass = clazz;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> field : mParams.getStringParams().entrySet()) {
                write(out, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                        + field.getValue() + "\r\n");
            }
            for (Map.Entry<String, File> file : mParams.getFileParams().entrySet()) {
                write(out, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                        + file.getValue().getName() + "\"\r\n"
                        + "Content-Type: " + contentType(file.getValue()) + "\r\n\r\n");
                try (InputStream in = new FileInputStream(file.getValue())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                write(out, "\r\n");
            }
            write(out, "--" + mBoundary + "--\r\n");
        } catch (IOException e) {
            throw new AuthFailureError("cannot read the upload: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(UTF_8));
    }

    private static String contentType(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(mGson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
