package com.zennolix.apphidder.app.locker.vac.appData.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LockService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
