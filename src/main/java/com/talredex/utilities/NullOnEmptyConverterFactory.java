/*
 * Retrofit calls responseBodyConverter once per response type, and the result wraps the next
 * factory's converter. For that reason this factory must be registered ahead of Gson so that it
 * sees the bodies first.
 */
package com.talredex.utilities;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gives a null body for an empty response instead of a parse error; any other body goes to the
 * next converter (Gson).
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // also covers a chunked reply with no data, whose length is unknown (-1)
                if (body.source().exhausted()) {
                    return null;
                }
                // exhausted only buffers and does not consume, so the delegate still reads the
                // whole body.
                return delegate.convert(body);
            }
        };
    }
}
