package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;

public class LockActivity_Round extends BaseActivity {
}
