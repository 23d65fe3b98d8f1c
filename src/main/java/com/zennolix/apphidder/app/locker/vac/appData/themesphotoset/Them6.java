package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;

public class Them6 extends BaseActivity {
}
