package com.zennolix.apphidder.app.locker.vac.appData.themesphotoset;

import com.zennolix.apphidder.app.locker.vac.appData.activity.BaseActivity;

public class Round_Round_Activity extends BaseActivity {
}
