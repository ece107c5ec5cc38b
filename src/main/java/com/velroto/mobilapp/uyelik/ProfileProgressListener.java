package com.velroto.mobilapp.uyelik;

import t1.e;

public final class ProfileProgressListener implements e {

    @Override
    public void a(long bytesSent, long totalBytes) {
    }

}
