package com.velroto.mobilapp.uyelik;

import t1.e;

public final class RegisterProgressListener implements e {

    @Override
    public void a(long bytesSent, long totalBytes) {
    }

}
