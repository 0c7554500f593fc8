// Replacement for Fast Android Networking (not served): download(url, dirPath, fileName) gives a
// builder of a request that really downloads the URL into dirPath/fileName (see ANRequest).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
