package com.minovex.pp.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Sends every request on as https: an http one is changed, an https one stays as it is.
public class UrlSchemeModifier implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(request.url().newBuilder().scheme("https").build()).build());
    }
}
